package app.presenters;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.Collection;
import java.util.HashMap;

import app.model.ItemType;
import app.model.rows.HomeCardModel;

/**
 * Picks a card's presenter by the item type of its HomeCardModel. The Koin definitions fill
 * presenters; items of a type with no entry, and items of any other class, get none.
 */
public class PresenterMap extends PresenterSelector {

    public final HashMap<ItemType, Presenter> presenters = new HashMap<>();

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof HomeCardModel) {
            return presenters.get(((HomeCardModel) item).itemType);
        }
        return null;
    }

    @Override
    public Presenter[] getPresenters() {
        Collection<Presenter> values = presenters.values();
        return values.toArray(new Presenter[0]);
    }
}
