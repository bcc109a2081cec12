/*
 * An image view that appears while more rows load, sliding to its resting place while fading in,
 * and sliding back toward its edge while fading out. Direction picks the edge: Bottom hides it
 * below its place, Top above. The icon is requested from Coil's loader at construction.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import br.darkflix.darkflixplus.tv.R;

import coil.Coil;
import coil.ImageLoader;

import coil.request.ImageRequest;

import internal.Intrinsics;

public final class LoadingMoreRowsIndicatorView extends AppCompatImageView {
	public final float translationYDistance;

	public Direction direction;

	public LoadingMoreRowsIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.f(context, "context");

		translationYDistance = getResources().getDimension(R.dimen.loading_more_translation_y);
		direction = Direction.Bottom;

		ImageLoader imageLoader = Coil.imageLoader(getContext());
		ImageRequest.Builder request = new ImageRequest.Builder(getContext());
		request.data(R.drawable.ic_loading_more);
		request.target(this);
		imageLoader.enqueue(request.build());

		setAlpha(0.0f);
		// Starts hidden, transparent and offset by the resource distance; if that distance is 40
		// px, Bottom starts at +40 and Top at -40.
		setTranslationY(direction != Direction.Bottom ? translationYDistance * -1 : translationYDistance);
	}

	public final void slideOut() {
		animate()
				.translationY(direction != Direction.Bottom ? translationYDistance * -1 : translationYDistance)
				.alpha(0.0f)
				.start();
	}

	public final void slideIn() {
		animate()
				.translationY(0.0f)
				.alpha(1.0f)
				.start();
	}

	public final void setDirection(Direction value) {
		Intrinsics.f(value, "value");
		direction = value;
		// Jumps straight to the new hidden offset without animating, even while the view is shown.
		setTranslationY(value != Direction.Bottom ? translationYDistance * -1 : translationYDistance);
	}

	public final Direction getDirection() {
		return direction;
	}

	public enum Direction {
		Top, Bottom
	}
}
