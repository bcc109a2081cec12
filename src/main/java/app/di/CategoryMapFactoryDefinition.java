package app.di;

import androidx.leanback.widget.l1_2;
import app.presenters.ChannelLogoPresenter;
import app.presenters.ItemPresenter;
import app.presenters.ItemPresenterSelector;
import app.presenters.MorePresenter;
import app.presenters.PosterPresenter;
import app.util.Utils;
import com.google.android.exoplayer2.j_2;
import functions.Function2;
import internal.Lambda;
import internal.Reflection;
import model.ItemType;
import parameter.DefinitionParameters;
import scope.Scope;

import java.util.HashMap;

public final class CategoryMapFactoryDefinition extends Lambda implements Function2<Scope, DefinitionParameters, ItemPresenterSelector> {
    public static final CategoryMapFactoryDefinition INSTANCE = new CategoryMapFactoryDefinition();

    public CategoryMapFactoryDefinition() {
        super(2);
    }

    @Override
    public final ItemPresenterSelector invoke(Scope scope, DefinitionParameters parameters) {
        Scope factory = scope;
        DefinitionParameters params = parameters;
        j_2 exoPlayer = (j_2) Utils.resolveService(factory, "$this$factory", params, "<name for destructuring parameter 0>", j_2.class, 0);
        ChannelLogoPresenter channelLogoPresenter = (ChannelLogoPresenter) factory.get(null, Reflection.getOrCreateKotlinClass(ChannelLogoPresenter.class), null);
        PosterPresenter posterPresenter = (PosterPresenter) factory.get(new PlayerHolder(exoPlayer), Reflection.getOrCreateKotlinClass(PosterPresenter.class), null);
        MorePresenter morePresenter = new MorePresenter();
        ItemPresenter itemPresenter = (ItemPresenter) factory.get(new ExoPlayerHolderDefinition(exoPlayer), Reflection.getOrCreateKotlinClass(ItemPresenter.class), null);
        ItemPresenterSelector presenterSelector = new ItemPresenterSelector();
        HashMap<ItemType, l1_2> presenters = presenterSelector.presenters;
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
