/*
 * Koin definition that assembles an ItemPresenterSelector for a given player. It obtains the
 * ExoPlayer from the call's parameters and resolves the channel-logo, poster and item card
 * presenters from the scope, passing the player on to the last two. It also creates a fresh
 * more-card presenter, then fills the selector's map so each listed ItemType is drawn by one of
 * these four presenters.
 */
package app.di;

import androidx.leanback.widget.Presenter;
import app.presenters.ChannelLogoPresenter;
import app.presenters.DetailCardPresenter;
import app.presenters.ItemPresenterSelector;
import app.presenters.MoreCardPresenter;
import app.presenters.PosterPresenter;
import app.util.Utils;
import com.google.android.exoplayer2.ExoPlayer;
import functions.Function2;
import internal.Lambda;
import internal.Reflection;
import app.model.ItemType;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import java.util.HashMap;

public final class CategoryMapFactoryDefinition extends Lambda<ItemPresenterSelector> implements Function2<Scope, ParametersHolder, ItemPresenterSelector> {
    public static final CategoryMapFactoryDefinition INSTANCE = new CategoryMapFactoryDefinition();

    public CategoryMapFactoryDefinition() {
        super(2);
    }

    @Override
    public final ItemPresenterSelector invoke(Scope scope, ParametersHolder parameters) {
        Scope factory = scope;
        ParametersHolder params = parameters;
        // Parameter position 0 holds the player, and the same object is handed on to both
        // player-aware presenters below.
        ExoPlayer exoPlayer = (ExoPlayer) Utils.resolveService(factory, "$this$factory", params, "<name for destructuring parameter 0>", ExoPlayer.class, 0);
        ChannelLogoPresenter channelLogoPresenter = (ChannelLogoPresenter) factory.get(Reflection.getOrCreateKotlinClass(ChannelLogoPresenter.class), null, null);
        // The poster presenter receives the player through PlayerHolder and serves the Image and
        // Video entries.
        PosterPresenter posterPresenter = (PosterPresenter) factory.get(Reflection.getOrCreateKotlinClass(PosterPresenter.class), null, new PlayerHolder(exoPlayer));
        MoreCardPresenter morePresenter = new MoreCardPresenter();
        // The home card presenter, registered as ImageCardPresenter, takes the player as its first
        // parameter (HomeCardModelPresenterWithPreview: focus starts the card's preview).
        DetailCardPresenter itemPresenter = (DetailCardPresenter) factory.get(Reflection.getOrCreateKotlinClass(app.presenters.ImageCardPresenter.class), null, new ExoPlayerHolderDefinition(exoPlayer));
        ItemPresenterSelector presenterSelector = new ItemPresenterSelector();
        // Filled in place through the selector's own map: eleven item types share four presenter
        // objects, seven of them the same card presenter instance, and types not put here have no
        // entry.
        HashMap<ItemType, Presenter> presenters = presenterSelector.presenters;
        presenters.put(ItemType.Category, itemPresenter);
        presenters.put(ItemType.Channel, channelLogoPresenter);
        presenters.put(ItemType.Image, posterPresenter);
        presenters.put(ItemType.More, morePresenter);
        presenters.put(ItemType.Pornhub, itemPresenter);
        presenters.put(ItemType.Recording, itemPresenter);
        presenters.put(ItemType.TV, itemPresenter);
        presenters.put(ItemType.Video, posterPresenter);
        presenters.put(ItemType.VOD, itemPresenter);
        presenters.put(ItemType.XVideos, itemPresenter);
        presenters.put(ItemType.Youtube, itemPresenter);
        return presenterSelector;
    }
}
