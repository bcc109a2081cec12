/*
 * Lets the user pick an audio, subtitle or video track on the given player adapter; the
 * "track_type" argument decides which kind. onCreateActions builds one radio group, and onStart
 * moves the selection to the checked action. A click applies the choice through
 * player.selectTrack. For Off and for audio or subtitle tracks it also enqueues a
 * TrackSelectionWorker job with the language and both ids from the arguments. Every click ends by
 * popping this step off the back stack.
 */
package app.tv.ui;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;
import androidx.work.Data;

import analytics.Screen;

import br.darkflix.darkflixplus.tv.R;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.Lazy;

import eu.obvano.data.utils.TrackSelectionWorker;

import functions.Function0;

import internal.Intrinsics;

import app.player.youtube.BasePlayerAdapter;

import app.player.AmlogicSubtitleTrack;
import app.player.MediaTrack;

import eu.obvano.data.model.TrackType;

import util.Extensions;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import androidx.work.impl.WorkManagerImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import androidx.work.NetworkType;

public final class TrackSelectionStep extends BaseGuidedStepFragment {
    public final BasePlayerAdapter<?> player;
    /**
     * This is lazy because invoke reads the arguments, which are available only after
     * construction. A missing "track_type" fails checkNotNull, and an unknown name makes valueOf
     * throw.
     */
    public final Lazy trackType;
    /**
     * Holds player.isSeekable(), read once on first use. It decides whether Auto starts checked
     * and whether video tracks can show as checked.
     */
    public final Lazy trackEnabled;
    /**
     * This is lazy because WorkManagerImpl.getInstance needs requireContext, which works only once
     * the fragment is attached.
     */
    public final Lazy workManager;

    public TrackSelectionStep(BasePlayerAdapter<?> player) {
        this.player = player;
        trackType = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public TrackType invoke() {
                String typeName = TrackSelectionStep.this.requireArguments().getString("track_type");
                Intrinsics.checkNotNull(typeName);
                return TrackType.valueOf(typeName);
            }
        });
        trackEnabled = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public Boolean invoke() {
                return TrackSelectionStep.this.player.isSeekable();
            }
        });
        workManager = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return WorkManagerImpl.getInstance(TrackSelectionStep.this.requireContext());
            }
        });
    }

    @Override
    public final void onCreateActions(List actions, android.os.Bundle savedInstanceState) {
        Iterable trackList;
        String label;
        GuidedAction action;
        int flags;
        // Ordinals 0, 1 and 2 are audio, subtitles and video, as onCreateGuidance's titles show.
        // Action ids are 1 for each track, 2 Auto, 3 Off, 4 Cancel and 5 the divider.
        switch (this.getTrackType().ordinal()) {
            case 0 :
                trackList = this.player.getAudioTracks();
                break;
            case 1 :
                this.requireContext();
                // Off (id 3) starts checked when player.isLive() returns false.
                boolean offChecked = !this.player.isLive();
                // Bit 0 marks the action as checked.
                flags = (offChecked ? 1 : 0) & 1 | 0x70 & ~1;
                label = this.getResources().getString(R.string.label_off);
                // Because & binds tighter than |, the flags are the checked bit | 0x70: a checked
                // action gives 0x71 and an unchecked one 0x70, and both are enabled, focusable and
                // auto-saved. checkSetId(1) puts the action in one radio group with the tracks.
                action = new GuidedAction.Builder(requireContext()).id(3L).title(label).checkSetId(1).checked((flags & 0x1) != 0).multilineDescription((flags & 0x2) != 0).hasNext((flags & 0x4) != 0).infoOnly((flags & 0x8) != 0).enabled((flags & 0x10) != 0).focusable((flags & 0x20) != 0).autoSaveRestoreEnabled((flags & 0x40) != 0).build();
                actions.add(action);
                trackList = this.player.getSubtitleTracks();
                break;
            case 2 :
                this.requireContext();
                // Auto (id 2) starts checked when trackEnabled is true.
                boolean autoChecked = ((Boolean) this.trackEnabled.getValue()).booleanValue();
                flags = (autoChecked ? 1 : 0) & 1 | 0x70 & ~1;
                label = this.getResources().getString(R.string.label_auto);
                action = new GuidedAction.Builder(requireContext()).id(2L).title(label).checkSetId(1).checked((flags & 0x1) != 0).multilineDescription((flags & 0x2) != 0).hasNext((flags & 0x4) != 0).infoOnly((flags & 0x8) != 0).enabled((flags & 0x10) != 0).focusable((flags & 0x20) != 0).autoSaveRestoreEnabled((flags & 0x40) != 0).build();
                actions.add(action);
                trackList = this.player.getVideoTracks();
                break;
            default :
                throw new NoWhenBranchMatchedException();
        }

        Iterable tracks = trackList;
        // The list is sized to the track count when tracks is a Collection, and to 10 otherwise.
        Collection trackActions = new ArrayList(CollectionsKt.collectionSizeOrDefault(tracks, 10));

        for (Object item : tracks) {
            MediaTrack track = (MediaTrack) item;
            // An AmlogicSubtitleTrack is replaced by a copy that has "Enable" as its third
            // constructor argument and keeps its other fields. The action shows and carries the
            // copy.
            if (track instanceof AmlogicSubtitleTrack) {
                AmlogicSubtitleTrack subtitleTrack = (AmlogicSubtitleTrack) track;
                track = new AmlogicSubtitleTrack(subtitleTrack.bitrate, subtitleTrack.selected, "Enable",
                        subtitleTrack.language, subtitleTrack.order, subtitleTrack.trackType);
            }

            this.requireContext();
            // With Auto on, no video track is checked, which leaves Auto as the only checked video
            // action. For audio and subtitles, only isSelected counts.
            boolean checked = track.isSelected() && (!((Boolean) this.trackEnabled.getValue()).booleanValue() || this.getTrackType() != TrackType.Video);
            int trackFlags = (checked ? 1 : 0) & 1 | 0x70 & ~1;
            Intent intent = new Intent();
            // Every track action shares id 1, so the track itself travels in this extra;
            // onGuidedActionClicked reads it back under the same "track" key.
            intent.putExtra("track", track);
            String trackLabel = track.getLabel();
            GuidedAction trackAction = new GuidedAction.Builder(requireContext()).id(1L).title(trackLabel).intent(intent).checkSetId(1).checked((trackFlags & 0x1) != 0).multilineDescription((trackFlags & 0x2) != 0).hasNext((trackFlags & 0x4) != 0).infoOnly((trackFlags & 0x8) != 0).enabled((trackFlags & 0x10) != 0).focusable((trackFlags & 0x20) != 0).autoSaveRestoreEnabled((trackFlags & 0x40) != 0).build();
            trackActions.add(trackAction);
        }

        actions.addAll(trackActions);
        this.requireContext();
        // Divider flags: 2 | 80 = 82, and & -3 gives 80 (0x50). The divider is enabled and
        // auto-saved but not focusable, and it has no title.
        int dividerFlags = 2;
        dividerFlags |= 80;
        dividerFlags = dividerFlags & -3 | 0;
        GuidedAction divider = new GuidedAction.Builder(requireContext()).id(5L).checked((dividerFlags & 0x1) != 0).multilineDescription((dividerFlags & 0x2) != 0).hasNext((dividerFlags & 0x4) != 0).infoOnly((dividerFlags & 0x8) != 0).enabled((dividerFlags & 0x10) != 0).focusable((dividerFlags & 0x20) != 0).autoSaveRestoreEnabled((dividerFlags & 0x40) != 0).build();
        actions.add(divider);
        this.requireContext();
        // Cancel flags: 2 | 112 = 114, and & -3 gives 112 (0x70), so Cancel is enabled, focusable,
        // auto-saved and unchecked.
        int cancelFlags = 2;
        cancelFlags |= 112;
        cancelFlags = cancelFlags & -3 | 0;
        String cancelLabel = this.getResources().getString(R.string.label_cancel);
        GuidedAction cancel = new GuidedAction.Builder(requireContext()).id(4L).title(cancelLabel).checked((cancelFlags & 0x1) != 0).multilineDescription((cancelFlags & 0x2) != 0).hasNext((cancelFlags & 0x4) != 0).infoOnly((cancelFlags & 0x8) != 0).enabled((cancelFlags & 0x10) != 0).focusable((cancelFlags & 0x20) != 0).autoSaveRestoreEnabled((cancelFlags & 0x40) != 0).build();
        actions.add(cancel);
    }

    @Override
    public final GuidanceStylist.Guidance onCreateGuidance() {
        String title;
        switch (this.getTrackType().ordinal()) {
            case 0 :
                title = this.getResources().getString(R.string.label_audio);
                break;
            case 1 :
                title = this.getResources().getString(R.string.label_closed_captions);
                break;
            case 2 :
                title = this.getResources().getString(R.string.label_video_quality);
                break;
            default :
                throw new NoWhenBranchMatchedException();
        }

        return new GuidanceStylist.Guidance(title, null, null, null);
    }

    @Override
    public final GuidedActionsStylist onCreateActionsStylist() {
        // TrackActionPresenter draws the actions and gives the id 5 divider its own view type.
        Context context = new FragmentContext(this);
        return new TrackSelectionStep.TrackActionPresenter(context);
    }

    @Override
    public final int onProvideTheme() {
        return R.style.BaseGuidedStep2Transparent;
    }

    @Override
    public final Screen getScreenInfo() {
        Screen screen;
        switch (this.getTrackType().ordinal()) {
            case 0 :
                screen = Screen.AudioSelection.INSTANCE;
                break;
            case 1 :
                screen = Screen.ClosedCaptionsSelection.INSTANCE;
                break;
            case 2 :
                screen = Screen.BitrateSelection.INSTANCE;
                break;
            default :
                throw new NoWhenBranchMatchedException();
        }

        return screen;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Move the selection to the first checked action, or -1 when none is checked.
        List<GuidedAction> actionList = this.getActions();
        Iterator<GuidedAction> iterator = actionList.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                // This is reached only when no action is checked, for example video with Auto off
                // and no selected track.
                index = -1;
                break;
            }
            if (iterator.next().isChecked()) {
                break;
            }
            index++;
        }

        // GuidedStep builds the actions in onCreate, so by onStart getActions holds the full list.
        this.getGuidedActionsStylist().getActionsGridView().setSelectedPosition(index);
    }

    @Override
    public final void onGuidedActionClicked(GuidedAction action) {
        Long actionId;
        if (action != null) {
            actionId = action.getId();
        } else {
            actionId = null;
        }

        // Auto (id 2) passes null to selectTrack and enqueues nothing. Off (id 3) passes null and
        // also enqueues work with a null language.
        if (actionId == null || actionId.longValue() != 2L) {
            if (actionId != null && actionId.longValue() == 3L) {
                this.player.selectTrack(this.getTrackType(), null);
                this.enqueueTrackSelection(null);
            } else if (actionId != null && actionId.longValue() == 1L) {
                Intent data = action.getIntent();
                if (data != null) {
                    Serializable extra;
                    // From API 33, the typed getSerializableExtra overload is used. Before that,
                    // the untyped value is kept only if it is a MediaTrack, and anything else
                    // becomes null, so nothing is applied.
                    if (Build.VERSION.SDK_INT >= 33) {
                        extra = data.getSerializableExtra("track", MediaTrack.class);
                    } else {
                        Serializable legacyExtra = data.getSerializableExtra("track");
                        extra = legacyExtra instanceof MediaTrack ? legacyExtra : null;
                    }

                    MediaTrack selectedTrack = (MediaTrack) extra;
                    if (selectedTrack != null) {
                        this.player.selectTrack(this.getTrackType(), selectedTrack);
                        // Only audio (0) and subtitle (1) choices enqueue work; a video track is
                        // only applied to the player.
                        switch (this.getTrackType().ordinal()) {
                            case 0 :
                            case 1 :
                                this.enqueueTrackSelection(selectedTrack.getLanguage());
                        }
                    }
                }
            }
        } else {
            this.player.selectTrack(this.getTrackType(), null);
        }

        // Every path ends here, including Cancel (4), a null action and unknown ids.
        Extensions.findNavController(this).popBackStack();
    }

    // Schedules TrackSelectionWorker with the chosen language for the current channel or VOD.
    public final void enqueueTrackSelection(String language) {
        BaseBundle args = this.requireArguments();
        // getLong reads an absent key as 0, so the request always carries both ids.
        long channelId = args.getLong("channel_id");
        long vodId = args.getLong("vod_id");
        WorkRequest.Builder request = new OneTimeWorkRequest.Builder(TrackSelectionWorker.class);
        LinkedHashSet uriTriggers = new LinkedHashSet<>();
        // The content URI trigger set is always empty; below API 24, an empty Kotlin set is used
        // instead of a copy.
        Set contentUriTriggers = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(uriTriggers) : SetsKt.emptySet();
        // The job waits for a connected network. The false values turn off the charging, idle,
        // battery-not-low and storage-not-low requirements, and -1 leaves both content-trigger
        // delays unset.
        Constraints constraints = new Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, contentUriTriggers);
        request.setConstraints(constraints);
        HashMap inputValues = new HashMap<>();
        inputValues.put("channel_id", channelId);
        // The worker has to read these exact keys: "channel_id", "vodId", "language" and
        // "track_type". For Off, language is null.
        inputValues.put("vodId", vodId);
        inputValues.put("language", language);
        inputValues.put("track_type", this.getTrackType().name());
        Data inputData = new Data(inputValues);
        // Serializing here makes Data apply its size limit before the request is built; the
        // returned bytes are not used.
        Data.toByteArrayInternal(inputData);
        request.setInputData(inputData);
        request.addTag("eu.obvano.data.utils.TrackSelectionWorker");
        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) request.build();
        ((WorkManager) this.workManager.getValue()).enqueue(workRequest);
    }

    public final TrackType getTrackType() {
        // The first call parses the argument, and later calls return the cached TrackType.
        return (TrackType) this.trackType.getValue();
    }

    /**
     * Gives the action with id 5 its own view type, 3, and the divider layout. All other actions
     * keep the parent presenter's view types and layouts.
     */
    public static final class TrackActionPresenter extends BaseGuidedStepFragment.ProviderGuidedActionPresenter {
        public TrackActionPresenter(Context context) {
            super(context);
        }

        @Override
        public final int getItemViewType(GuidedAction action) {
            Long actionId;
            if (action != null) {
                actionId = action.getId();
            } else {
                actionId = null;
            }

            if (actionId != null && actionId.longValue() == 5L) {
                return 3;
            } else {
                return super.getItemViewType(action);
            }
        }

        @Override
        public final int onProvideItemLayoutId(int viewType) {
            // View type 3 comes only from getItemViewType above, for the divider.
            return viewType == 3 ? R.layout.guided_item_divider : super.onProvideItemLayoutId(viewType);
        }
    }
}
