/*
 * Builds the shared Moshi instance, which DatabaseFactory also uses for its Stream converter. It
 * adds tolerant enum adapters with fallbacks, date and custom value adapters, a polymorphic
 * NavigationAction adapter keyed on a type field, and reflective Kotlin support. Moshi consults
 * added adapters in insertion order before its built-ins, so the explicit entries here win over
 * KotlinJsonAdapterFactory, which is added last as the catch-all for Kotlin classes.
 */
package app.di;

import app.viewmodel.NavigationAction;
import eu.obvano.data.network.utils.ColorHexAdapter;
import eu.obvano.data.network.utils.DeviceTypeAdapter;
import eu.obvano.data.network.utils.ForceBooleanAdapter;
import eu.obvano.data.network.utils.ForceOptionalBooleanAdapter;
import eu.obvano.data.network.utils.LocalDateAdapter;
import eu.obvano.data.network.utils.RecommendationRowTypeAdapter;
import app.model.DeviceType;
import app.model.ImageActionType;
import app.model.ItemType;
import eu.obvano.data.model.PlayerType;
import eu.obvano.data.model.PortalSection;
import app.model.RowStyle;
import eu.obvano.data.model.Status;
import id.ForceMapAdapter;
import internal.Intrinsics;
import internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import functions.Function2;
import org.koin.core.scope.Scope;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class MoshiFactory extends Lambda implements Function2 {
    public static final MoshiFactory INSTANCE = new MoshiFactory();

    public MoshiFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Moshi invoke;
        Scope single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Moshi.Builder builder = new Moshi.Builder();
        // nullSafe turns a JSON null into null; the other enum adapters here are not wrapped, so a
        // null reaching them is rejected. withUnknownFallback maps a string that matches no
        // constant to the fallback, so an unlisted action string becomes ImageActionType.Unknown
        // instead of throwing.
        builder.add(ImageActionType.class, EnumJsonAdapter.create(ImageActionType.class).withUnknownFallback(ImageActionType.Unknown).nullSafe());
        builder.add(Status.class, EnumJsonAdapter.create(Status.class).withUnknownFallback(Status.Unknown));
        // Dates are read and written as RFC 3339 timestamps.
        builder.add(Date.class, new Rfc3339DateJsonAdapter());
        builder.add(new ColorHexAdapter());
        builder.add(new ForceMapAdapter.Factory());
        builder.add(new ForceBooleanAdapter());
        builder.add(new ForceOptionalBooleanAdapter());
        builder.add(DeviceType.class, EnumJsonAdapter.create(DeviceType.class).withUnknownFallback(DeviceType.Unknown));
        builder.add(new DeviceTypeAdapter());
        builder.add(new LocalDateAdapter());
        // Not every fallback is Unknown: an unrecognised player type becomes ExoPlayer and an
        // unrecognised row style becomes Normal.
        builder.add(PlayerType.class, EnumJsonAdapter.create(PlayerType.class).withUnknownFallback(PlayerType.ExoPlayer));
        builder.add(PortalSection.class, EnumJsonAdapter.create(PortalSection.class).withUnknownFallback(PortalSection.Unknown));
        builder.add(RowStyle.class, EnumJsonAdapter.create(RowStyle.class).withUnknownFallback(RowStyle.Normal));
        builder.add(new RecommendationRowTypeAdapter());
        builder.add(ItemType.class, EnumJsonAdapter.create(ItemType.class).withUnknownFallback(ItemType.Unknown));
        Class<NavigationAction> cls = NavigationAction.class;
        List emptyList = Collections.emptyList();
        List emptyList2 = Collections.emptyList();
        if (emptyList.contains("deep_link")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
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
        // Chooses the NavigationAction subtype from the type field, so
        // {"type":"open_web_view",...} decodes as OpenWebView. No default is set, so an unlisted
        // label or a missing type field fails decoding.
        builder.add(PolymorphicJsonAdapterFactory.of(cls, "type").withSubtype(NavigationAction.DeepLink.class, "deep_link").withSubtype(NavigationAction.OpenWebView.class, "open_web_view").withSubtype(NavigationAction.PlayChannel.class, "play_channel"));
        // This must stay last; as a reflective catch-all it would otherwise claim Kotlin classes
        // before the specific adapters above.
        builder.add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory());
        invoke = builder.build();
        return invoke;
    }
}
