/*
 * Supplies the NavController of the activity hosting a RecordingsFragment, looked up fresh on each
 * invoke, or null while the fragment has no activity.
 */
package app.tv.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import eu.obvano.tv.fragments.RecordingsFragment;

import internal.Lambda;
import navigation.NavUtils;
import functions.Function0;

public final class NavControllerProvider2 extends Lambda implements Function0 {
    public final RecordingsFragment recordingsFragment;

    public NavControllerProvider2(@NonNull RecordingsFragment recordingsFragment) {
        super(0);
        this.recordingsFragment = recordingsFragment;
    }

    @Override
    @Nullable
    public final Object invoke() {
        FragmentActivity activity = recordingsFragment.getActivity();
        // getActivity is null before attach and after detach, and null is returned then instead of
        // failing.
        return activity != null ? NavUtils.findNavController(activity) : null;
    }
}
