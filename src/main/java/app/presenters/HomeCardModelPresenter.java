package app.presenters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.tv.cards.HomeCardView;

/**
 * Home card presenter used when no preview player is given: the cards show their poster, badges
 * and progress, and never play a preview.
 */
public class HomeCardModelPresenter extends HomeCardPresenterWithPreview {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        se.i_2.f(parent, "parent");
        Context context = parent.getContext();
        prepareDateFormats(context);
        return new HomeCardPresenterWithPreview.ViewHolder(new HomeCardView(context));
    }
}
