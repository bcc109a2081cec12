package app.presenters;

import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import app.model.ItemType;
import app.model.rows.HomeCardModel;
import app.repository.RecommendationRepository;
import app.tv.cards.HomeCardView;

import com.google.android.exoplayer2.ExoPlayer;

import eu.obvano.tv.views.ProviderTintedProgressBar;

/**
 * Card presenter of the rows that preview their items. Home cards (HomeCardView) get their poster,
 * badges, style and follow progress here, and subclasses add the preview; other holders are bound
 * as full-width cards by DetailCardPresenter. The player and repository are kept for the
 * subclasses and for the mute button of the card.
 */
public class HomeCardPresenterWithPreview extends DetailCardPresenter {
    public final ExoPlayer player;
    public final RecommendationRepository repository;

    public HomeCardPresenterWithPreview() {
        this(null, null);
    }

    public HomeCardPresenterWithPreview(ExoPlayer player, RecommendationRepository repository) {
        this.player = player;
        this.repository = repository;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (!(viewHolder instanceof ViewHolder) || !(item instanceof HomeCardModel)) {
            super.onBindViewHolder(viewHolder, item);
            return;
        }
        HomeCardView cardView = ((ViewHolder) viewHolder).cardView;
        HomeCardModel card = (HomeCardModel) item;
        cardView.setStyle(card.rowStyle);

        ImageView imageViewPoster = cardView.getBinding().image;
        coil.request.ImageRequest.Builder posterRequest = new coil.request.ImageRequest.Builder(imageViewPoster.getContext());
        posterRequest.data(card.image);
        app.util.Utils.bindImage(posterRequest, imageViewPoster, coil.Coil.imageLoader(imageViewPoster.getContext()));

        cardView.getBinding().holderOne.getRoot().setVisibility(card.isLocked ? View.VISIBLE : View.GONE);
        cardView.getBinding().holderTwo.getRoot().setVisibility(card.itemType == ItemType.Pornhub ? View.VISIBLE : View.GONE);
        cardView.getBinding().holderThree.getRoot().setVisibility(card.itemType == ItemType.XVideos ? View.VISIBLE : View.GONE);
        cardView.getBinding().holderFour.getRoot().setVisibility(card.itemType == ItemType.Youtube ? View.VISIBLE : View.GONE);

        // The follow progress shows only while the card is selected, and only for followed items.
        ProviderTintedProgressBar progressBarFollowProgress = cardView.getBinding().progress;
        cardView.setProgressBarVisibleWhenSelected(card.follow != null);
        progressBarFollowProgress.setProgress(card.follow != null ? card.follow.intValue() : 0);
    }

    public static class ViewHolder extends Presenter.ViewHolder {
        public final HomeCardView cardView;
        /**
         * Posted by a card a second after focus entered it; null while the holder has no preview.
         */
        public Runnable selectAction;

        public ViewHolder(HomeCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }

        /**
         * Called at once when focus leaves the card; a holder without a preview has nothing to stop.
         */
        public void onUnselected() {
        }
    }
}
