/*
 * Shows a poster card for a HomeCardModel. It sizes the ImageCardView by the image's aspect ratio,
 * applies the row style and loads the image with Coil, showing a placeholder drawable until the
 * image arrives. Unbinding does nothing, and holders or items of other types are skipped.
 */
package app.presenters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import br.darkflix.darkflixplus.tv.R;

import app.model.rows.HomeCardModel;
import app.tv.cards.ImageCardView;

public class PosterPresenter extends Presenter {

	@Override
	public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		if (!(viewHolder instanceof PosterViewHolder) || !(item instanceof HomeCardModel)) return;

		ImageCardView view = ((PosterViewHolder) viewHolder).view;
		HomeCardModel card = (HomeCardModel) item;
		Integer width = card.imageWidth;
		Float aspectRatio = null;
		if (width != null) {
			Integer height = card.imageHeight;
			if (height != null) {
				int heightValue = height.intValue();
				// The ratio is width over height, so 1920 by 1080 gives about 1.78. A missing
				// width or height, or a height of zero or less, leaves the ratio null, which
				// avoids dividing by zero.
				if (heightValue > 0) {
					aspectRatio = Float.valueOf((float) width.intValue() / heightValue);
				}
			}
		}
		view.setImageAspectRatio(aspectRatio);
		view.setStyle(card.rowStyle);

		ImageView imageViewPoster = view.getBinding().imageViewPoster;
		coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageViewPoster.getContext());
		coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageViewPoster.getContext());
		requestBuilder.data(card.image);
		requestBuilder.target(imageViewPoster);
		requestBuilder.placeholder(R.drawable.ic_advert_placeholder);
		imageLoader.enqueue(requestBuilder.build());
	}

	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		Context context = viewGroup.getContext();
		se.i_2.e(context, "parent!!.context");
		return new PosterViewHolder(new ImageCardView(context));
	}

	@Override
	public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
	}

	public static class PosterViewHolder extends Presenter.ViewHolder {
		public final ImageCardView view;
		/**
		 * This is the same object as view; both fields point at the one card view.
		 */
		public final ImageCardView cardView;

		public PosterViewHolder(ImageCardView imageCardView) {
			super(imageCardView);
			this.view = imageCardView;
			this.cardView = imageCardView;
		}
	}
}
