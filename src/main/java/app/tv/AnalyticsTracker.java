package app.tv;

import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsSource;
import analytics.PlaybackTracker;
import analytics.ProfileStore;
import analytics.Screen;
import analytics.TimeSourceHolder;
import content.ItemType;
import eu.obvano.data.model.Profile;
import eu.obvano.data.model.RecommendationRow;
import eu.obvano.data.utils.MotvAnalyticsWorker;
import selection.SelectionKind;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class AnalyticsTracker implements PlaybackTracker {
    public final ProfileStore profileRepository;
    public final TimeSourceHolder scheduler;

    public AnalyticsTracker(TimeSourceHolder scheduler, ProfileStore profileRepository) {
        this.scheduler = scheduler;
        this.profileRepository = profileRepository;
    }

    @Override
    public final void onPlaybackEvent(ItemType contentType, final long id, final AnalyticsSource source, final String searchTerm, final Long rowId, final RecommendationRow recommendationRow) {
        SelectionKind selectionKind;
        Profile profile = this.profileRepository.getProfile();
        final Long profileId = profile != null ? Long.valueOf(profile.id) : null;
        xg.a_2.b_2 logger = xg.a_2.a;
        String selectionName = "select_content";
        logger.a("%s: { %s: %s, %s: %s, %s: %s, %s: %s, %s: %s, %s: %s }", selectionName, "content_type", contentType.name(), "item_id", Long.valueOf(id),
                "selection_type", source.name, "search_term", searchTerm, "row_type", recommendationRow != null ? recommendationRow.getType() : null, "row_id", rowId, "profiles_id", profileId);
        FirebaseAnalytics firebaseAnalytics = x9.a_2.a();
        dd.e_2 parameters = new dd.e_2(19);
        parameters.I("content_type", contentType.name());
        ((Bundle) parameters.c).putLong("item_id", id);
        parameters.I("selection_type", source.name);
        if (searchTerm != null) {
            parameters.I("search_term", searchTerm);
        }
        if (recommendationRow != null) {
            String rowType = recommendationRow.getType();
            if (rowType != null) {
                parameters.I("row_type", rowType);
            }
        }
        if (rowId != null) {
            ((Bundle) parameters.c).putLong("row_id", rowId.longValue());
        }
        if (profileId != null) {
            ((Bundle) parameters.c).putLong("profiles_id", profileId.longValue());
        }
        firebaseAnalytics.a((Bundle) parameters.c, selectionName);
        if (se.i_2.a(source, AnalyticsSource.CategoryDetail.INSTANCE) || se.i_2.a(source, AnalyticsSource.EventDetail.INSTANCE) || se.i_2.a(source, AnalyticsSource.GenreDetail.INSTANCE) || se.i_2.a(source, AnalyticsSource.ImageDetailSource.INSTANCE) || se.i_2.a(source, AnalyticsSource.RecordingDetail.INSTANCE) || se.i_2.a(source, AnalyticsSource.VodDetail.INSTANCE) || se.i_2.a(source, AnalyticsSource.WebDetail.INSTANCE)) {
            selectionKind = SelectionKind.Detail;
        } else if (!se.i_2.a(source, AnalyticsSource.ChannelPlayback.INSTANCE) && !se.i_2.a(source, AnalyticsSource.EventPlayback.INSTANCE) && !se.i_2.a(source, AnalyticsSource.PornhubPlayback.INSTANCE) && !se.i_2.a(source, AnalyticsSource.RecordingPlayback.INSTANCE) && !se.i_2.a(source, AnalyticsSource.VodPlayback.INSTANCE) && !se.i_2.a(source, AnalyticsSource.XvideosPlayback.INSTANCE)) {
            if (!se.i_2.a(source, AnalyticsSource.YoutubePlaybackSource.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            selectionKind = SelectionKind.Play;
        } else {
            selectionKind = SelectionKind.Play;
        }
        TimeSourceHolder timeSourceHolder = this.scheduler;
        t2.r.a_2 requestBuilder = new t2.m_2.a_2(MotvAnalyticsWorker.class);
        Set contentTriggersSet = new LinkedHashSet();
        if (Build.VERSION.SDK_INT >= 24) {
            contentTriggersSet = ge.m_2.P0(contentTriggersSet);
        } else {
            contentTriggersSet = ge.q_2.a;
        }
        t2.b_2 constraints = new t2.b_2(2, false, false, false, false, -1L, -1L, contentTriggersSet);
        requestBuilder.b.j = constraints;
        HashMap hashMap = new HashMap();
        hashMap.put("content_id", Long.valueOf(id));
        hashMap.put("content_type", contentType.name());
        hashMap.put("row_id", Long.valueOf(rowId != null ? rowId.longValue() : 0L));
        hashMap.put("row_type", recommendationRow != null ? recommendationRow.getType() : null);
        hashMap.put("search_term", searchTerm);
        hashMap.put("selection_type", selectionKind.name());
        hashMap.put("timestamp", Long.valueOf(System.currentTimeMillis()));
        androidx.work.b_2 inputData = new androidx.work.b_2(hashMap);
        androidx.work.b_2.d(inputData);
        requestBuilder.b.e = inputData;
        requestBuilder.c.add("eu.obvano.data.utils.MotvAnalyticsWorker");
        t2.m_2 workRequest = (t2.m_2) requestBuilder.a();
        timeSourceHolder.workManager.c(workRequest);
    }

    @Override
    public final void onScreenChanged(final Screen screenName) {
        Profile profile = this.profileRepository.getProfile();
        String profileId = profile != null ? Long.valueOf(profile.id).toString() : null;
        xg.a_2.b_2 logger = xg.a_2.a;
        String screenViewText = "screen_view";
        logger.a("%s: { %s: %s, %s: %s }", screenViewText, "screen_name", screenName.name, "profiles_id", profileId);
        FirebaseAnalytics firebaseAnalytics = x9.a_2.a();
        dd.e_2 parameters = new dd.e_2(19);
        parameters.I("screen_name", screenName.name);
        if (profileId != null) {
            parameters.I("profiles_id", profileId);
        }
        firebaseAnalytics.a((Bundle) parameters.c, screenViewText);
    }

    @Override
    public final void onErrorMessage(final String searchTerm) {
        xg.a_2.b_2 logger = xg.a_2.a;
        String searchEventName = "search";
        logger.a("%s: { %s: %s }", searchEventName, "search_term", searchTerm);
        FirebaseAnalytics firebaseAnalytics = x9.a_2.a();
        dd.e_2 parameters = new dd.e_2(19);
        parameters.I("search_term", searchTerm);
        firebaseAnalytics.a((Bundle) parameters.c, searchEventName);
    }
}
