/*
 * Background for a radio channel: setting channelLogo loads the image twice through Coil, once
 * as-is into the logo view and once resolved and blurred into the full background view. The
 * constructor resolves both image views from view_radio_background and throws if either is
 * missing.
 */
package app.tv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.GroupBinding;
import app.tv.BlurTransformation;
import br.darkflix.darkflixplus.tv.R;
import kotlin.collections.ArraysKt;
import coil.ImageLoader;
import coil.Coil;
import coil.request.ImageRequest;
import coil.transform.Transformation;
import util.AppUtilsKt;

public final class RadioBackgroundView extends FrameLayout {
    public final GroupBinding binding;
    /**
     * Last value passed to setChannelLogo; null until then.
     */
    public String channelLogo;
    public RadioBackgroundView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_radio_background, this, false);
        this.addView(view);
        int missingId = R.id.imageViewBackground;
        ImageView imageViewBackground = (ImageView) AppUtilsKt.findChildViewById(view, R.id.imageViewBackground);
        if (imageViewBackground != null) {
            missingId = R.id.imageViewChannelLogo;
            ImageView imageViewChannelLogo = (ImageView) AppUtilsKt.findChildViewById(view, R.id.imageViewChannelLogo);
            if (imageViewChannelLogo != null) {
                // The layout root must be a ConstraintLayout; otherwise this cast fails with
                // ClassCastException.
                this.binding = new GroupBinding((ConstraintLayout) view, imageViewBackground, imageViewChannelLogo);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final String getChannelLogo() {
        return this.channelLogo;
    }

    /**
     * Both requests are enqueued and load asynchronously, so the images appear after this method
     * returns, while getChannelLogo reports the new value at once.
     */
    public final void setChannelLogo(String value) {
        this.channelLogo = value;
        GroupBinding groupBinding = this.binding;
        ImageView logoView = (ImageView) groupBinding.imageViewChannelLogo;
        ImageLoader logoLoader = Coil.imageLoader(logoView.getContext());
        Context logoContext = logoView.getContext();
        ImageRequest.Builder logoRequest = new ImageRequest.Builder(logoContext);
        // The logo request uses the raw value, whereas the background below passes it through
        // resolveUrl first.
        logoRequest.data(value);
        logoLoader.enqueue(logoRequest.target(logoView).build());
        ImageView backgroundView = groupBinding.image;
        String url;
        // A null logo skips resolveUrl and gives the background request null data.
        if (value != null) {
            url = AppUtilsKt.resolveUrl(value);
        } else {
            url = null;
        }

        ImageLoader imageLoader = Coil.imageLoader(backgroundView.getContext());
        Context backgroundContext = backgroundView.getContext();
        ImageRequest.Builder request = new ImageRequest.Builder(backgroundContext);
        request.data(url);
        request.target(backgroundView);
        Transformation[] transformations = new Transformation[1];
        Context viewContext = this.getContext();
        // Each call builds a new BlurTransformation with the same fixed arguments, applied to the
        // background image only.
        transformations[0] = new BlurTransformation(viewContext, 25.0F, 4);
        request.transformations(transformations);
        imageLoader.enqueue(request.build());
    }
}
