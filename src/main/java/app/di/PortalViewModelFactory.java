package app.di;

import app.viewmodel.PortalViewModel;
import analytics.DeviceIdentity;
import analytics.NetworkMonitor;
import app.repository.SyncTask;
import app.util.Utils;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.data.model.Portal;
import kotlinx.coroutines.l0_2;

/**
 * Builds PortalViewModel for a specific Portal.
 */
public final class PortalViewModelFactory extends se.j_2 implements re.p_2 {

    public static final PortalViewModelFactory INSTANCE = new PortalViewModelFactory();

    public PortalViewModelFactory() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 viewModel = (sg.b_2) scope;

        // The Portal comes from parameter 0, so callers must supply it when they request the view
        // model.
        Portal portal = (Portal) Utils.resolveService(viewModel, "$this$viewModel", (pg.a_2) args,
                "<name for destructuring parameter 0>", Portal.class, 0);
        // show_all_sections is read from the resources once, at creation; later resource changes
        // do not affect this instance.
        return new PortalViewModel((NetworkMonitor) viewModel.a(null, se.t_2.a(NetworkMonitor.class), null),
                (DeviceIdentity) viewModel.a(null, se.t_2.a(DeviceIdentity.class), null),
                (SyncTask) viewModel.a(null, se.t_2.a(SyncTask.class), null),
                portal, nb.h_2.b(viewModel).getResources().getBoolean(R.bool.show_all_sections), l0_2.a);

    }
}
