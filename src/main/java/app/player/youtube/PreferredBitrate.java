/*
 * Stores one nullable preferred bitrate behind the TrackHost interface: setSelectedIndex saves and
 * logs it with Timber, getSelectedIndex returns it, and the listener and reset methods do nothing.
 */
package app.player.youtube;

import eu.obvano.player.ExoPlayerAdapter;

import app.player.TrackHost;

public final class PreferredBitrate implements TrackHost {
    public Integer bitrate;

    @Override
    public void setSelectedIndex(Integer num) {
        this.bitrate = num;
        timber.log.Timber.d("preferred bitrate set to %s", num);
    }

    @Override
    public Integer getSelectedIndex() {
        return this.bitrate;
    }

    @Override
    public void addListener(ExoPlayerAdapter.AdsLifecycleObserver listener) {
    }

    @Override
    public void removeListener(ExoPlayerAdapter.AdsLifecycleObserver listener) {
    }

    @Override
    public void reset() {
    }
}
