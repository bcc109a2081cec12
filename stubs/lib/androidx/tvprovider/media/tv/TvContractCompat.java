/*
 * Stand-in for androidx.tvprovider.media.tv.TvContractCompat (artifact androidx.tvprovider:tvprovider),
 * which no registry here serves. Only the members the app uses: the preview programs table and the
 * program type and poster aspect ratio constants, all taken from the platform's
 * android.media.tv.TvContract.
 */
package androidx.tvprovider.media.tv;

import android.media.tv.TvContract;
import android.net.Uri;

public final class TvContractCompat {

    private TvContractCompat() {
    }

    /** The columns of the preview programs table the app names. */
    public interface PreviewProgramColumns {
        int TYPE_MOVIE = TvContract.PreviewPrograms.TYPE_MOVIE;
        int TYPE_TV_SERIES = TvContract.PreviewPrograms.TYPE_TV_SERIES;
        int TYPE_TV_EPISODE = TvContract.PreviewPrograms.TYPE_TV_EPISODE;
        int TYPE_CHANNEL = TvContract.PreviewPrograms.TYPE_CHANNEL;

        int ASPECT_RATIO_1_1 = TvContract.PreviewPrograms.ASPECT_RATIO_1_1;
        int ASPECT_RATIO_2_3 = TvContract.PreviewPrograms.ASPECT_RATIO_2_3;
    }

    /** The table of programs shown in the preview channels on the home screen. */
    public static final class PreviewPrograms implements PreviewProgramColumns {
        public static final Uri CONTENT_URI = TvContract.PreviewPrograms.CONTENT_URI;

        private PreviewPrograms() {
        }
    }
}
