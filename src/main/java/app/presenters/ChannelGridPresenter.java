/*
 * Fills channel cards in a grid from ChannelCardModel: logo, name, channel number, current event
 * title and progress, plus badges for locked, PIN-protected and radio channels. The presenter
 * holds a provider, passed in by the channels grid fragment, that reports the id of the channel
 * now playing. Each bind asks the provider again, so the now-playing label follows its latest
 * value. onCreateViewHolder makes a TvChannelCardView, and onBindViewHolder writes to its binding.
 * Unbinding leaves the views as they are.
 */
package app.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.common.AppUtilsKt;
import app.databinding.CardBinding;
import app.model.rows.ChannelCardModel;
import app.tv.ProgressSource;
import app.tv.cards.TvChannelCardView;
import app.util.Utils;

import eu.obvano.tv.fragments.TvChannelsFragment;

public final class ChannelGridPresenter extends Presenter {

	/**
	 * Queried on every bind and never cached, so rebinding a card after the playing channel
	 * changes moves the now-playing label.
	 */
	public final ProgressSource channelIdProvider;

	public ChannelGridPresenter(TvChannelsFragment.GridFragment.SelectedChannelIdProvider currentChannelIdProvider) {
		se.i_2.f(currentChannelIdProvider, "currentChannelIdProvider");
		this.channelIdProvider = currentChannelIdProvider;
	}

	@Override
	public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		se.i_2.f(viewHolder, "viewHolder");
		se.i_2.f(item, "item");
		// Mismatched holder or item types are ignored, and the card keeps whatever it showed
		// before.
		if (!(viewHolder instanceof ChannelGridViewHolder) || !(item instanceof ChannelCardModel)) return;

		CardBinding binding = ((ChannelGridViewHolder) viewHolder).view.getBinding();

		View badgeItemLocked = binding.badgeItemLocked.root;
		se.i_2.e(badgeItemLocked, "badgeItemLocked.root");
		ChannelCardModel card = (ChannelCardModel) item;
		badgeItemLocked.setVisibility(card.isChannelLocked ? View.VISIBLE : View.GONE);

		ImageView imageViewChannelLogo = binding.imageViewChannelLogo;
		se.i_2.e(imageViewChannelLogo, "imageViewChannelLogo");
		String url = AppUtilsKt.channelLogoUrl(card.channelLogo);
		coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageViewChannelLogo.getContext());
		coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageViewChannelLogo.getContext());
		requestBuilder.data(url);
		Utils.bindImage(requestBuilder, imageViewChannelLogo, imageLoader);

		View imageViewChannelPinProtected = binding.imageViewChannelPinProtected;
		se.i_2.e(imageViewChannelPinProtected, "imageViewChannelPinProtected");
		imageViewChannelPinProtected.setVisibility(card.isChannelPinProtected ? View.VISIBLE : View.GONE);

		View imageViewRadio = binding.imageViewRadio;
		se.i_2.e(imageViewRadio, "imageViewRadio");
		imageViewRadio.setVisibility(card.isChannelRadio ? View.VISIBLE : View.GONE);

		binding.progress.setProgress(card.eventProgress);
		binding.titleText.setText(card.channelName);

		TextView subtitleText = binding.subtitleText;
		String channelNumber = card.channelNumber;
		subtitleText.setText(channelNumber);
		// channelNumber must be non-null because length() is called on it. An empty number such as
		// "" hides the subtitle, while "12" shows it.
		boolean isNotEmpty = channelNumber.length() > 0;
		subtitleText.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);

		binding.descriptionText.setText(card.eventTitle);

		View textViewNowPlaying = binding.textViewNowPlaying;
		se.i_2.e(textViewNowPlaying, "textViewNowPlaying");
		// Marks the card whose channel is the one currently playing.
		Long position = channelIdProvider.getPosition();
		// A null position means no card shows the label. Otherwise only the card whose channelId
		// equals the position shows it.
		boolean isPlayerListening = position != null && position == card.channelId;
		textViewNowPlaying.setVisibility(isPlayerListening ? View.VISIBLE : View.GONE);
	}

	@Override
	public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
		se.i_2.f(parent, "parent");
		Context context = parent.getContext();
		se.i_2.e(context, "parent.context");
		return new ChannelGridViewHolder(new TvChannelCardView(context));
	}

	@Override
	public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
		se.i_2.f(viewHolder, "viewHolder");
	}

	public static final class ChannelGridViewHolder extends Presenter.ViewHolder {
		public final TvChannelCardView view;

		public ChannelGridViewHolder(TvChannelCardView tvChannelCardView) {
			super(tvChannelCardView);
			this.view = tvChannelCardView;
		}
	}
}
