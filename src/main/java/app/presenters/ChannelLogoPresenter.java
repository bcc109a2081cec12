/*
 * Draws a logo-only channel card from a HomeCardModel, loading the logo through Coil and
 * Utils.bindImage and showing a lock badge on locked cards. onCreateViewHolder builds a
 * ChannelCardView2, and onBindViewHolder writes to its HolderImageBinding.
 */
package app.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import app.common.AppUtilsKt;
import app.databinding.HolderImageBinding;
import app.model.rows.HomeCardModel;
import app.tv.cards.ChannelCardView2;
import app.util.Utils;

public final class ChannelLogoPresenter extends Presenter {

	@Override
	public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		// Holders or items of other types are skipped, and the view is left unchanged.
		if (!(viewHolder instanceof ChannelLogoViewHolder) || !(item instanceof HomeCardModel)) return;

		HolderImageBinding binding = ((ChannelLogoViewHolder) viewHolder).view.getBinding();

		ImageView imageViewChannelLogo = binding.imageViewChannelLogo;
		se.i_2.e(imageViewChannelLogo, "imageViewChannelLogo");
		HomeCardModel card = (HomeCardModel) item;
		String channelLogo = card.channelLogo;
		// A card without a logo passes null as the request data instead of building a URL, so the
		// same request path runs for every card.
		String url = channelLogo != null ? AppUtilsKt.channelLogoUrl(channelLogo) : null;

		coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageViewChannelLogo.getContext());
		coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageViewChannelLogo.getContext());
		requestBuilder.data(url);
		Utils.bindImage(requestBuilder, imageViewChannelLogo, imageLoader);

		View badgeItemLocked = binding.badgeItemLocked.root;
		se.i_2.e(badgeItemLocked, "badgeItemLocked.root");
		// Unlocked cards hide the badge, so a recycled card does not keep a badge from a previous
		// item.
		badgeItemLocked.setVisibility(card.isLocked ? View.VISIBLE : View.GONE);
	}

	@Override
	public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		se.i_2.f(viewGroup, "parent");
		Context context = viewGroup.getContext();
		se.i_2.e(context, "parent.context");
		return new ChannelLogoViewHolder(new ChannelCardView2(context));
	}

	@Override
	public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
	}

	public static final class ChannelLogoViewHolder extends Presenter.ViewHolder {
		public final ChannelCardView2 view;

		public ChannelLogoViewHolder(ChannelCardView2 channelCardView2) {
			super(channelCardView2);
			this.view = channelCardView2;
		}
	}
}
