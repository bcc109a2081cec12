package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.tv.cards.PosterModel;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

/**
 * The full-screen poster behind a detail screen. A model with an image loads it, cropped to
 * fill the view; a see-through model, or none, leaves the poster hidden.
 */
public class DetailPosterView extends FrameLayout {

    public final PosterBinding binding;
    private PosterModel model;

    public DetailPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView imageViewPoster = new ImageView(context);
        imageViewPoster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageViewPoster, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.binding = new PosterBinding(imageViewPoster);
    }

    public final PosterBinding getBinding() {
        return binding;
    }

    public final PosterModel getModel() {
        return model;
    }

    public final void setModel(PosterModel model) {
        this.model = model;
        ImageView imageView = binding.imageViewPoster;
        String image = model != null ? model.image : null;
        if (image == null || model.isTransparent) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder request = new ImageRequest.Builder(imageView.getContext());
        request.data(image);
        imageLoader.enqueue(request.target(imageView).build());
    }

    /**
     * Shows the given poster; the same as setting the model.
     */
    public final void bind(PosterModel poster) {
        setModel(poster);
    }

    /**
     * The views of the poster, in the form the screens read them.
     */
    public static final class PosterBinding {
        public final ImageView imageViewPoster;
        /** Same view as {@link #imageViewPoster}, under the name the row-selection listener fades it by. */
        public final View details;

        public PosterBinding(ImageView imageViewPoster) {
            this.imageViewPoster = imageViewPoster;
            this.details = imageViewPoster;
        }
    }
}
