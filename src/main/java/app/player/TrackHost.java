/*
 * Contract for a holder of a nullable selected index that can be reset and that registers and
 * unregisters ad lifecycle observers.
 */
package app.player;

import eu.obvano.player.ExoPlayerAdapter;

public interface TrackHost {

    public Integer getSelectedIndex();

    public void setSelectedIndex(Integer index);

    public void reset();

    void addListener(ExoPlayerAdapter.AdsLifecycleObserver listener);

    void removeListener(ExoPlayerAdapter.AdsLifecycleObserver listener);
}
