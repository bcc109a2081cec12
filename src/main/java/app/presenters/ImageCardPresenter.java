package app.presenters;

import androidx.leanback.widget.Presenter;

/**
 * The name under which the home card presenters are registered: with a preview player
 * HomeCardModelPresenterWithPreview, without one HomeCardModelPresenter.
 */
public abstract class ImageCardPresenter extends Presenter {
}
