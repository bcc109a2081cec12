/*
 * Reports user actions to analytics. Each call writes a Timber debug line and logs a Firebase
 * Analytics event. A content selection also enqueues a one-off background work request for
 * MotvAnalyticsWorker. Selection and screen events read the profile store on every call, so the
 * current profile's id rides along when a profile is set. onPlaybackEvent maps the source to a
 * Detail or Play kind and packs the same fields, plus a wall-clock timestamp, into WorkManager
 * input data. That request needs a connected network and goes to the work manager held by the
 * scheduler field, while screen and search events go to Firebase only.
 */
package app.tv;

import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsSource;
import analytics.PlaybackTracker;
import analytics.ProfileStore;
import analytics.Screen;
import analytics.TimeSourceHolder;
import app.model.ItemType;
import eu.obvano.data.model.Profile;
import eu.obvano.data.model.RecommendationRowType;
import eu.obvano.data.utils.MotvAnalyticsWorker;
import app.model.SelectionKind;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

public final class AnalyticsTracker implements PlaybackTracker {
    public final ProfileStore profileRepository;
    public final TimeSourceHolder scheduler;

    public AnalyticsTracker(TimeSourceHolder scheduler, ProfileStore profileRepository) {
        this.scheduler = scheduler;
        this.profileRepository = profileRepository;
    }

    @Override
    public final void onPlaybackEvent(ItemType contentType, final long id, final AnalyticsSource source, final String searchTerm, final Long rowId, final RecommendationRowType recommendationRow) {
        SelectionKind selectionKind;
        Profile profile = this.profileRepository.getProfile();
        // Null when no profile is loaded; the debug line then prints null, while the Firebase
        // bundle leaves out profiles_id entirely.
        final Long profileId = profile != null ? Long.valueOf(profile.id) : null;
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        String selectionName = "select_content";
        // The debug line always lists all seven keys, including null ones that the Firebase bundle
        // below skips.
        logger.d("%s: { %s: %s, %s: %s, %s: %s, %s: %s, %s: %s, %s: %s }", selectionName, "content_type", contentType.name(), "item_id", Long.valueOf(id),
                "selection_type", source.name, "search_term", searchTerm, "row_type", recommendationRow != null ? recommendationRow.getType() : null, "row_id", rowId, "profiles_id", profileId);
        FirebaseAnalytics firebaseAnalytics = com.google.firebase.analytics.AnalyticsKt.getAnalytics(com.google.firebase.Firebase.INSTANCE);
        com.google.firebase.analytics.ParametersBuilder parameters = new com.google.firebase.analytics.ParametersBuilder();
        parameters.param("content_type", contentType.name());
        ((Bundle) parameters.getBundle()).putLong("item_id", id);
        parameters.param("selection_type", source.name);
        if (searchTerm != null) {
            parameters.param("search_term", searchTerm);
        }
        // row_type is sent only when both the row and its type are non-null.
        if (recommendationRow != null) {
            String rowType = recommendationRow.getType();
            if (rowType != null) {
                parameters.param("row_type", rowType);
            }
        }
        // row_id and profiles_id are added only when present, so Firebase never sees a placeholder
        // value for them.
        if (rowId != null) {
            ((Bundle) parameters.getBundle()).putLong("row_id", rowId.longValue());
        }
        if (profileId != null) {
            ((Bundle) parameters.getBundle()).putLong("profiles_id", profileId.longValue());
        }
        firebaseAnalytics.logEvent(selectionName, parameters.getBundle());
        // The seven detail sources give Detail, and the six playback sources plus YouTube playback
        // give Play.
        if (se.i_2.a(source, AnalyticsSource.CategoryDetail.INSTANCE) || se.i_2.a(source, AnalyticsSource.EventDetail.INSTANCE) || se.i_2.a(source, AnalyticsSource.GenreDetail.INSTANCE) || se.i_2.a(source, AnalyticsSource.ImageDetailSource.INSTANCE) || se.i_2.a(source, AnalyticsSource.RecordingDetail.INSTANCE) || se.i_2.a(source, AnalyticsSource.VodDetail.INSTANCE) || se.i_2.a(source, AnalyticsSource.WebDetail.INSTANCE)) {
            selectionKind = SelectionKind.Detail;
        } else if (!se.i_2.a(source, AnalyticsSource.ChannelPlayback.INSTANCE) && !se.i_2.a(source, AnalyticsSource.EventPlayback.INSTANCE) && !se.i_2.a(source, AnalyticsSource.PornhubPlayback.INSTANCE) && !se.i_2.a(source, AnalyticsSource.RecordingPlayback.INSTANCE) && !se.i_2.a(source, AnalyticsSource.VodPlayback.INSTANCE) && !se.i_2.a(source, AnalyticsSource.XvideosPlayback.INSTANCE)) {
            if (!se.i_2.a(source, AnalyticsSource.YoutubePlaybackSource.INSTANCE)) {
                // A source in neither list ends here with an exception, after the Firebase event
                // has already been logged but before any work is enqueued.
                throw new NoWhenBranchMatchedException();
            }
            selectionKind = SelectionKind.Play;
        } else {
            selectionKind = SelectionKind.Play;
        }
        TimeSourceHolder timeSourceHolder = this.scheduler;
        WorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(MotvAnalyticsWorker.class);
        Set contentTriggersSet = new LinkedHashSet();
        // Both branches leave the trigger set empty, so the work has no content-URI triggers.
        if (Build.VERSION.SDK_INT >= 24) {
            contentTriggersSet = kotlin.collections.CollectionsKt.toSet(contentTriggersSet);
        } else {
            contentTriggersSet = kotlin.collections.SetsKt.emptySet();
        }
        // The only requirement set is a connected network, so the worker waits until one is
        // available.
        Constraints constraints = new Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, contentTriggersSet);
        requestBuilder.setConstraints(constraints);
        HashMap hashMap = new HashMap();
        hashMap.put("content_id", Long.valueOf(id));
        hashMap.put("content_type", contentType.name());
        // A missing row id is sent to the worker as 0, unlike the Firebase event, which omits it.
        hashMap.put("row_id", Long.valueOf(rowId != null ? rowId.longValue() : 0L));
        hashMap.put("row_type", recommendationRow != null ? recommendationRow.getType() : null);
        hashMap.put("search_term", searchTerm);
        // The worker receives the coarse Detail or Play kind here, not source.name as in the
        // Firebase event.
        hashMap.put("selection_type", selectionKind.name());
        // Taken at enqueue time, so the timestamp records the selection itself even if the work
        // runs much later.
        hashMap.put("timestamp", Long.valueOf(System.currentTimeMillis()));
        Data inputData = new Data(hashMap);
        Data.toByteArrayInternal(inputData);
        requestBuilder.setInputData(inputData);
        // Tagging with the worker's class name lets this work be queried or cancelled by tag.
        requestBuilder.addTag("eu.obvano.data.utils.MotvAnalyticsWorker");
        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) requestBuilder.build();
        timeSourceHolder.workManager.enqueue(workRequest);
    }

    @Override
    public final void onScreenChanged(final Screen screenName) {
        Profile profile = this.profileRepository.getProfile();
        // Unlike selection events, the profile id is sent here as a string.
        String profileId = profile != null ? Long.valueOf(profile.id).toString() : null;
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        String screenViewText = "screen_view";
        logger.d("%s: { %s: %s, %s: %s }", screenViewText, "screen_name", screenName.name, "profiles_id", profileId);
        FirebaseAnalytics firebaseAnalytics = com.google.firebase.analytics.AnalyticsKt.getAnalytics(com.google.firebase.Firebase.INSTANCE);
        com.google.firebase.analytics.ParametersBuilder parameters = new com.google.firebase.analytics.ParametersBuilder();
        parameters.param("screen_name", screenName.name);
        if (profileId != null) {
            parameters.param("profiles_id", profileId);
        }
        firebaseAnalytics.logEvent(screenViewText, parameters.getBundle());
    }

    @Override
    public final void onErrorMessage(final String searchTerm) {
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        String searchEventName = "search";
        logger.d("%s: { %s: %s }", searchEventName, "search_term", searchTerm);
        FirebaseAnalytics firebaseAnalytics = com.google.firebase.analytics.AnalyticsKt.getAnalytics(com.google.firebase.Firebase.INSTANCE);
        com.google.firebase.analytics.ParametersBuilder parameters = new com.google.firebase.analytics.ParametersBuilder();
        parameters.param("search_term", searchTerm);
        firebaseAnalytics.logEvent(searchEventName, parameters.getBundle());
    }
}
