/*
 * Builds a PortalViewModel from several inputs: three scope dependencies, the Portal passed by the
 * caller, a show-all-sections flag from resources, and the default dispatcher. Each call makes a
 * new view model.
 */
package app.di;

import app.viewmodel.PortalViewModel;
import analytics.DeviceIdentity;
import analytics.NetworkMonitor;
import app.repository.SyncTask;
import app.util.Utils;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.data.model.Portal;
import kotlinx.coroutines.Dispatchers;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PortalViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final PortalViewModelFactory INSTANCE = new PortalViewModelFactory();

    public PortalViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope viewModel = (Scope) scope;

        // The Portal is the first parameter supplied with the request, not a Koin binding, so each
        // caller chooses which portal the new view model serves.
        Portal portal = (Portal) Utils.resolveService(viewModel, "$this$viewModel", (ParametersHolder) args,
                "<name for destructuring parameter 0>", Portal.class, 0);
        // The flag is read from the app's boolean resource on every build. Resource qualifiers,
        // such as screen size or locale, can therefore give it different values on different
        // devices without code changes.
        return new PortalViewModel((NetworkMonitor) viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null),
                (DeviceIdentity) viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null),
                (SyncTask) viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SyncTask.class), null, null),
                portal, ModuleExtKt.androidContext(viewModel).getResources().getBoolean(R.bool.show_all_sections), Dispatchers.getDefault());

    }
}
