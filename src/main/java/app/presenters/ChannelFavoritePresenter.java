/*
 * Shows a channel as a Leanback card with its logo, name and one of two favourite-state icons.
 * onCreateViewHolder wraps a new FavoriteChannelCardView in ChannelFavoriteViewHolder, and
 * onBindViewHolder fills that view's binding from a FavoriteChannelCardModel. The logo URL is
 * built from the card's logo value, then handed to Utils.bindImage together with a Coil request
 * builder and Coil's image loader. Unbinding does nothing, so a recycled card keeps its old
 * content until the next bind overwrites it.
 */
package app.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import app.common.AppUtilsKt;
import app.databinding.FavoriteChannelBinding;
import app.tv.cards.FavoriteChannelCardView;
import app.util.Utils;
import app.viewmodel.FavoriteChannelCardModel;

public final class ChannelFavoritePresenter extends Presenter {

	@Override
	public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		se.i_2.f(viewHolder, "viewHolder");
		se.i_2.f(item, "item");
		// Any other holder or item type leaves the view untouched instead of failing with a
		// ClassCastException.
		if (!(viewHolder instanceof ChannelFavoriteViewHolder) || !(item instanceof FavoriteChannelCardModel)) return;

		FavoriteChannelBinding binding = ((ChannelFavoriteViewHolder) viewHolder).view.getBinding();
		ImageView imageViewChannelLogo = binding.imageViewChannelLogo;
		se.i_2.e(imageViewChannelLogo, "imageViewChannelLogo");
		FavoriteChannelCardModel card = (FavoriteChannelCardModel) item;
		String url = AppUtilsKt.channelLogoUrl(card.channelLogo);

		coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageViewChannelLogo.getContext());
		coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageViewChannelLogo.getContext());
		requestBuilder.data(url);
		Utils.bindImage(requestBuilder, imageViewChannelLogo, imageLoader);

		View imageViewIsInFavorites = binding.imageViewIsInFavorites;
		se.i_2.e(imageViewIsInFavorites, "imageViewIsInFavorites");
		boolean isInFavorites = card.isInFavorites;
		// Exactly one of the two icons is visible: true shows the in-favourites icon and hides the
		// other one, and false does the reverse.
		imageViewIsInFavorites.setVisibility(isInFavorites ? View.VISIBLE : View.GONE);

		View imageViewIsNotInFavorites = binding.imageViewIsNotInFavorites;
		se.i_2.e(imageViewIsNotInFavorites, "imageViewIsNotInFavorites");
		imageViewIsNotInFavorites.setVisibility(isInFavorites ? View.GONE : View.VISIBLE);
		binding.channelName.setText(card.channelName);
	}

	@Override
	public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
		se.i_2.f(parent, "parent");
		Context context = parent.getContext();
		se.i_2.e(context, "parent.context");
		return new ChannelFavoriteViewHolder(new FavoriteChannelCardView(context));
	}

	@Override
	public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
		se.i_2.f(viewHolder, "viewHolder");
	}

	public static final class ChannelFavoriteViewHolder extends Presenter.ViewHolder {
		public final FavoriteChannelCardView view;

		public ChannelFavoriteViewHolder(FavoriteChannelCardView favoriteChannelCardView) {
			super(favoriteChannelCardView);
			this.view = favoriteChannelCardView;
		}
	}
}
