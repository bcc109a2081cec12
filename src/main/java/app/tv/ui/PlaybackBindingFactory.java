/*
 * Builds the player screen's view binding from a fragment's root view, which must be a
 * KeyInterceptFrameLayout. It checks three required children in a fixed order and returns the
 * binding only when all of them are present. If any is absent, it throws and names the first one
 * missing.
 */
package app.tv.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import bindings.ViewBindingUtils;
import br.darkflix.darkflixplus.tv.R;
import databinding.FragmentPlayerBinding;
import eu.obvano.tv.views.KeyInterceptFrameLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaybackBindingFactory extends Lambda implements Function1 {
    public PlaybackBindingFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object argument) {
        Fragment fragment = (Fragment)argument;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        View view = fragment.requireView();
        // The cast throws ClassCastException if the fragment's root is any other view type.
        KeyInterceptFrameLayout keyInterceptFrameLayout = (KeyInterceptFrameLayout)view;
        // viewId always holds the ID being checked, so the error names the first missing view. For
        // example, if the playback container is present but the nav host is absent, the message
        // names playerNavHostFragment.
        int viewId = R.id.playbackFragmentContainer;
        if(((FragmentContainerView)ViewBindingUtils.findChildViewById(view, R.id.playbackFragmentContainer)) != null) {
            viewId = R.id.playerNavHostFragment;
            if(((FragmentContainerView)ViewBindingUtils.findChildViewById(view, R.id.playerNavHostFragment)) != null) {
                viewId = R.id.textViewRcuNumber;
                TextView rcuNumberView = (TextView)ViewBindingUtils.findChildViewById(view, R.id.textViewRcuNumber);
                if(rcuNumberView != null) {
                    return new FragmentPlayerBinding(keyInterceptFrameLayout, rcuNumberView);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
