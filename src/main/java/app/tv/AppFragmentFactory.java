/*
 * Builds fragments for a FragmentManager by class name, passing constructor arguments that the
 * default reflective factory cannot supply. DetailFragment, NextPlaybackItemsFragment and
 * TvChannelsFragment receive the shared PlaybackActions. TrackSelectionStep receives the player
 * adapter, and every other class name goes to the default FragmentFactory.
 */
package app.tv;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.player.youtube.BasePlayerAdapter;
import app.tv.ui.TrackSelectionStep;
import eu.obvano.tv.fragments.DetailFragment;
import eu.obvano.tv.fragments.NextPlaybackItemsFragment;
import eu.obvano.tv.fragments.TvChannelsFragment;

import java.util.Objects;

public final class AppFragmentFactory extends FragmentFactory {
    public final BasePlayerAdapter<?> playerAdapter;
    public final PlaybackActions playerInteractor;

    public AppFragmentFactory(BasePlayerAdapter<?> playerAdapter, PlaybackActions playerInteractor) {
        this.playerAdapter = playerAdapter;
        this.playerInteractor = playerInteractor;
    }

    @Override
    public Fragment instantiate(ClassLoader classLoader, String className) {
        Fragment fragment;
        // Names are matched exactly, so a subclass of one of these fragments is not caught here
        // and falls through to the default path.
        if (Objects.equals(className, DetailFragment.class.getName())) {
            fragment = new DetailFragment(this.playerInteractor);
        } else if (Objects.equals(className, NextPlaybackItemsFragment.class.getName())) {
            fragment = new NextPlaybackItemsFragment(this.playerInteractor);
        } else if (Objects.equals(className, TrackSelectionStep.class.getName())) {
            BasePlayerAdapter<?> playerAdapter = this.playerAdapter;
            // Only TrackSelectionStep needs the adapter; requesting it from a factory built with a
            // null adapter throws IllegalStateException instead of creating the fragment.
            if (playerAdapter != null) {
                fragment = new TrackSelectionStep(playerAdapter);
            } else {
                throw new IllegalStateException("Player adapter is null".toString());
            }
        } else if (Objects.equals(className, TvChannelsFragment.class.getName())) {
            fragment = new TvChannelsFragment(this.playerInteractor);
        } else {
            Fragment instantiate = super.instantiate(classLoader, className);
            return instantiate;
        }
        return fragment;
    }
}
