/*
 * Builds the item-type-to-presenter map that UiModuleDefinitions binds as PresenterMap under the
 * "HoverCard" qualifier, so an adapter can pick a card presenter by ItemType. Two presenters come
 * from the scope and two are created here, then eleven entries fill the map's HashMap. Because the
 * definition is a factory, every call produces a new map and new presenters.
 */
package app.di;

import app.presenters.BlankCardPresenter;
import app.presenters.HomeCardHoverPresenter;
import app.presenters.HomeCardModelChannelHoverPresenter;
import app.presenters.MoreCardPresenter;
import app.presenters.PresenterMap;
import app.model.ItemType;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import functions.Function2;
import org.koin.core.scope.Scope;

import java.util.HashMap;
import androidx.leanback.widget.Presenter;

public final class ContentAdapterMapFactory extends Lambda implements Function2 {
    public static final ContentAdapterMapFactory INSTANCE = new ContentAdapterMapFactory();

    public ContentAdapterMapFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        PresenterMap invoke;
        Scope factory = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        BlankCardPresenter blankCardPresenter = new BlankCardPresenter();
        // Both hover presenters are factory-bound in UiModuleDefinitions, so each map gets its own
        // instances rather than sharing them with other maps.
        HomeCardModelChannelHoverPresenter homeCardModelChannelHoverPresenter = (HomeCardModelChannelHoverPresenter) factory.get(Reflection.getOrCreateKotlinClass(HomeCardModelChannelHoverPresenter.class), null, null);
        MoreCardPresenter moreCardPresenter = new MoreCardPresenter();
        HomeCardHoverPresenter homeCardHoverPresenter = (HomeCardHoverPresenter) factory.get(Reflection.getOrCreateKotlinClass(HomeCardHoverPresenter.class), null, null);
        invoke = new PresenterMap();
        HashMap<ItemType, Presenter> hashMap = invoke.presenters;
        // Seven keys share the one homeCardHoverPresenter, and Image and Video share
        // blankCardPresenter. put replaces any value already stored for a key, and no entry is
        // added for ItemType.Unknown, so a lookup of Unknown finds nothing from this lambda.
        hashMap.put(ItemType.Category, homeCardHoverPresenter);
        hashMap.put(ItemType.Channel, homeCardModelChannelHoverPresenter);
        hashMap.put(ItemType.Image, blankCardPresenter);
        hashMap.put(ItemType.More, moreCardPresenter);
        hashMap.put(ItemType.Pornhub, homeCardHoverPresenter);
        hashMap.put(ItemType.Recording, homeCardHoverPresenter);
        hashMap.put(ItemType.TV, homeCardHoverPresenter);
        hashMap.put(ItemType.Video, blankCardPresenter);
        hashMap.put(ItemType.VOD, homeCardHoverPresenter);
        hashMap.put(ItemType.XVideos, homeCardHoverPresenter);
        hashMap.put(ItemType.Youtube, homeCardHoverPresenter);
        return invoke;
    }
}
