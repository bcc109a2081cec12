/*
 * Wraps a list of DVB region names as a settings action whose id is always
 * R.id.action_dvb_regions_selection. equals and hashCode cover the list and the id, so two actions
 * are equal exactly when their lists are equal.
 */
package app.model.rows;

import br.darkflix.darkflixplus.tv.R;

import java.util.List;

import se.i_2;

public final class DvbRegionsSettingsActionModel
implements ActionModel {
    public final List<String> dvbRegions;
    public final int id;

    public DvbRegionsSettingsActionModel(List dvbRegions) {
        i_2.f(dvbRegions, "dvbRegions");
        // The list is kept as passed in, typed only by the raw List parameter, so later changes to
        // it show through dvbRegions and change hashCode.
        this.dvbRegions = dvbRegions;
        this.id = R.id.action_dvb_regions_selection;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DvbRegionsSettingsActionModel)) {
            return false;
        }
        object = (DvbRegionsSettingsActionModel)object;
        if (!i_2.a(this.dvbRegions, ((DvbRegionsSettingsActionModel) object).dvbRegions)) {
            return false;
        }
        return this.id == ((DvbRegionsSettingsActionModel) object).id;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final int hashCode() {
        return this.dvbRegions.hashCode() * 31 + this.id;
    }

    @Override
    public final String toString() {
        return "DvbRegionsSettingsActionModel(dvbRegions=" + this.dvbRegions + ", id=" + this.id + ')';
    }
}
