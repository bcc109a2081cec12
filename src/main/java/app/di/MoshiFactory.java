package app.di;

import app.viewmodel.NavigationAction;
import eu.obvano.data.network.utils.ColorHexAdapter;
import eu.obvano.data.network.utils.DeviceTypeAdapter;
import eu.obvano.data.network.utils.ForceBooleanAdapter;
import eu.obvano.data.network.utils.ForceOptionalBooleanAdapter;
import eu.obvano.data.network.utils.LocalDateAdapter;
import eu.obvano.data.network.utils.RecommendationRowTypeAdapter;
import enums.DeviceType;
import enums.ImageActionType;
import enums.ItemType;
import enums.PlayerType;
import enums.PortalSection;
import enums.RowStyle;
import enums.Status;
import id.ForceMapAdapter;
import internal.Intrinsics;
import internal.Lambda;
import parameters.ParametersHolder;
import functions.Function2;
import scopes.Scope;
import json.ImageDataSource;
import jsonadapters.DateJsonAdapter;
import jsonadapters.EnumJsonAdapter;
import jsonadapters.PolymorphicJsonAdapterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class MoshiFactory extends Lambda implements Function2 {
    public static final MoshiFactory INSTANCE = new MoshiFactory();

    public MoshiFactory() {
        super(2);
    }

    /**
     * Builds the shared ImageDataSource. DatabaseFactory also takes its Stream adapter from here,
     * so a change to this registry reaches stored data too.
     */
    @Override
    public Object invoke(Object o, Object o2) {
        ImageDataSource invoke;
        Scope single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        ImageDataSource.Builder builder = new ImageDataSource.Builder();
        // Each enum gets its own EnumJsonAdapter, given one constant of that same enum.
        // ImageActionType is the only one that also calls d().
        builder.addTypeAdapter(ImageActionType.class, EnumJsonAdapter.g(ImageActionType.class).h(ImageActionType.Unknown).d());
        builder.addTypeAdapter(Status.class, EnumJsonAdapter.g(Status.class).h(Status.Unknown));
        builder.addTypeAdapter(Date.class, new DateJsonAdapter());
        builder.addAdapter(new ColorHexAdapter());
        builder.addFactory(new ForceMapAdapter.Factory());
        builder.addAdapter(new ForceBooleanAdapter());
        builder.addAdapter(new ForceOptionalBooleanAdapter());
        builder.addTypeAdapter(DeviceType.class, EnumJsonAdapter.g(DeviceType.class).h(DeviceType.Unknown));
        builder.addAdapter(new DeviceTypeAdapter());
        builder.addAdapter(new LocalDateAdapter());
        builder.addTypeAdapter(PlayerType.class, EnumJsonAdapter.g(PlayerType.class).h(PlayerType.ExoPlayer));
        builder.addTypeAdapter(PortalSection.class, EnumJsonAdapter.g(PortalSection.class).h(PortalSection.Unknown));
        builder.addTypeAdapter(RowStyle.class, EnumJsonAdapter.g(RowStyle.class).h(RowStyle.Normal));
        builder.addAdapter(new RecommendationRowTypeAdapter());
        builder.addTypeAdapter(ItemType.class, EnumJsonAdapter.g(ItemType.class).h(ItemType.Unknown));
        // The next steps register NavigationAction subtypes under the "type" field. Labels and
        // classes are kept in two parallel lists, so the label at index i names the class at index
        // i, and each pair must be added together.
        Class<NavigationAction> cls = NavigationAction.class;
        List emptyList = Collections.emptyList();
        List emptyList2 = Collections.emptyList();
        // Every label is checked against all earlier ones before it is added. A repeated label
        // throws IllegalArgumentException when this factory runs, not when the code is compiled.
        if (emptyList.contains("deep_link")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        // Collections.emptyList() cannot be added to, so each step copies into a new list before
        // appending.
        ArrayList arrayList = new ArrayList(emptyList);
        arrayList.add("deep_link");
        ArrayList arrayList2 = new ArrayList(emptyList2);
        arrayList2.add(NavigationAction.DeepLink.class);
        if (arrayList.contains("open_web_view")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        ArrayList arrayList3 = new ArrayList(arrayList);
        arrayList3.add("open_web_view");
        ArrayList arrayList4 = new ArrayList(arrayList2);
        arrayList4.add(NavigationAction.OpenWebView.class);
        if (arrayList3.contains("play_channel")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        ArrayList arrayList5 = new ArrayList(arrayList3);
        arrayList5.add("play_channel");
        ArrayList arrayList6 = new ArrayList(arrayList4);
        arrayList6.add(NavigationAction.PlayChannel.class);
        // Final pairs are "deep_link" to DeepLink, "open_web_view" to OpenWebView and
        // "play_channel" to PlayChannel. The last argument is null.
        builder.addFactory(new PolymorphicJsonAdapterFactory(cls, "type", arrayList5, arrayList6, null));
        invoke = new ImageDataSource(builder);
        return invoke;
    }
}
