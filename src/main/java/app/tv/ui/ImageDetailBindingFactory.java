/*
 * Builds the ImageOnlyBinding for a fragment's current view by finding its poster ImageView, and
 * is the factory that the view-binding delegate in ImageDetailFragment calls.
 */
package app.tv.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.databinding.ImageOnlyBinding;
import br.darkflix.darkflixplus.tv.R;
import androidx.viewbinding.ViewBindings;

public final class ImageDetailBindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public ImageDetailBindingFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Fragment fragment = (Fragment) o;
        // requireView throws if the fragment has no view, so this must run between onCreateView
        // and onDestroyView.
        View root = fragment.requireView();
        int id = R.id.imageViewPoster;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.imageViewPoster);
        if (imageView != null) {
            FrameLayout rootLayout = (FrameLayout) root;
            return new ImageOnlyBinding(imageView);
        }
        // Reached when the poster view is absent, and the message names it by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
