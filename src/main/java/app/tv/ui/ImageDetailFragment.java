/*
 * Shows one image full-screen: the fragment inflates its layout, rounds the image's corners, loads
 * the image from the "image_url" argument with Coil and focuses its root view when started. The
 * view binding comes from a lifecycle-bound delegate keyed by the single entry of
 * delegatedProperties, so each use reads the binding for the current view. getScreen reports the
 * ImageDetail screen.
 */
package app.tv.ui;

import android.graphics.Outline;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import analytics.Screen;
import app.databinding.ImageOnlyBinding;
import br.darkflix.darkflixplus.tv.R;
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;

public final class ImageDetailFragment extends BaseLoginFragment {
    /**
     * Holds the one property reference the binding delegate is queried with, and index 0 is the
     * view binding.
     */
    public static final kotlin.reflect.KProperty<Object>[] delegatedProperties;
    /**
     * Built with ImageDetailBindingFactory, which creates the binding from requireView on first
     * access after the view exists.
     */
    public final LifecycleViewBindingProperty binding = (LifecycleViewBindingProperty) by.kirich1409.viewbindingdelegate.FragmentViewBindings.viewBindingFragment(this, new ImageDetailBindingFactory());
    public final Screen.ImageDetail guidanceStylist = Screen.ImageDetail.INSTANCE;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl viewBindingProperty = new kotlin.jvm.internal.PropertyReference1Impl(ImageDetailFragment.class, "viewBinding", "getViewBinding()Leu/obvano/tv/databinding/FragmentImageDetailBinding;", 0);
        kotlin.jvm.internal.Reflection.property1(viewBindingProperty);
        properties[0] = viewBindingProperty;
        delegatedProperties = properties;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_detail, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Focus moves to the root view each time the fragment starts, and nothing happens when it
        // has no view.
        View view = L();
        if (view != null) {
            view.requestFocus();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.reflect.KProperty<Object>[] delegatedProperties = ImageDetailFragment.delegatedProperties;
        kotlin.reflect.KProperty<Object> delegatedProperty = delegatedProperties[0];
        // Clipping to the outline together with the provider below makes the image draw inside a
        // rounded rectangle the size of the view.
        LifecycleViewBindingProperty binding = this.binding;
        ((ImageOnlyBinding) binding.getValue(this, delegatedProperty)).image.setClipToOutline(true);
        ((ImageOnlyBinding) binding.getValue(this, delegatedProperties[0])).image.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                if (view != null) {
                    // The radius is read on every outline query. For example, a 300x450 view with
                    // an 8 px radius gets a 300x450 rounded rect with 8 px corners.
                    int dimensionPixelSize = ImageDetailFragment.this.getResources().getDimensionPixelSize(R.dimen.card_corner_radius);
                    if (outline != null) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) dimensionPixelSize);
                    }
                }
            }
        });
        // requireArguments throws when the fragment was created without arguments, and getString
        // yields null if the key is absent.
        String imageUrl = ImageDetailFragment.this.requireArguments().getString("image_url");
        ImageView image = ((ImageOnlyBinding) binding.getValue(this, delegatedProperties[0])).image;
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(image.getContext());
        coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(image.getContext());
        request.data(imageUrl);
        // The request loads asynchronously on Coil's shared loader and sets the result on the
        // ImageView target.
        imageLoader.enqueue(request.target(image).build());
    }

    /**
     * The fragment's view, or null when it has none.
     */
    public final View L() {
        return getView();
    }

    @Override
    public final Screen getScreen() {
        return guidanceStylist;
    }
}
