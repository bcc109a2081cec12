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
    public static final ye.e_2<Object>[] delegatedProperties;
    public final LifecycleViewBindingProperty binding = me.c_2.n0(this, new ImageDetailBindingFactory());
    public final Screen.ImageDetail guidanceStylist = Screen.ImageDetail.INSTANCE;

    static {
        ye.e_2[] properties = new ye.e_2[1];
        se.n viewBindingProperty = new se.n(ImageDetailFragment.class, "getViewBinding()Leu/obvano/tv/databinding/FragmentImageDetailBinding;");
        se.t_2.a.getClass();
        properties[0] = viewBindingProperty;
        delegatedProperties = properties;
    }

    @Override
    public final View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_detail, container, false);
    }

    @Override
    public final void l0() {
        super.l0();
        // Focus moves to the root view every time l0 runs, not only on first creation.
        View view = L();
        if (view != null) {
            view.requestFocus();
        }
    }

    @Override
    public final void n0(View view, Bundle bundle) {
        ye.e_2<Object>[] delegatedProperties = ImageDetailFragment.delegatedProperties;
        ye.e_2<Object> delegatedProperty = delegatedProperties[0];
        // The binding delegate is read through descriptor 0, built in the static block.
        ue.a_2 binding = this.binding;
        ((ImageOnlyBinding) binding.a(this, delegatedProperty)).image.setClipToOutline(true);
        ((ImageOnlyBinding) binding.a(this, delegatedProperties[0])).image.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                if (view != null) {
                    // The radius is read on every outline query, so it follows the current
                    // resources; a null view or outline leaves the outline unset.
                    int dimensionPixelSize = ImageDetailFragment.this.G().getDimensionPixelSize(R.dimen.card_corner_radius);
                    if (outline != null) {
                        // The outline covers the whole view with rounded corners, and the clipping
                        // set above applies it to the image.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) dimensionPixelSize);
                    }
                }
            }
        });
        // A missing image_url gives null, and the request is made with null data.
        String imageUrl = ImageDetailFragment.this.E0().getString("image_url");
        ImageView image = ((ImageOnlyBinding) binding.a(this, delegatedProperties[0])).image;
        i3.g_2 imageLoader = i3.a_2.h(image.getContext());
        s3.f_2.a_2 request = new s3.f_2.a_2(image.getContext());
        request.c = imageUrl;
        ab.d.s(request, image, imageLoader);
    }

    @Override
    public final Screen getScreen() {
        return guidanceStylist;
    }
}
