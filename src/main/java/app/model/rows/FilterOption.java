/*
 * Models the options of a filter: AllOption and EmptyOption as shared, always unselected
 * instances, NoneOption for a selectable "none" choice, and RegionOption for one DvbRegion with
 * its selected state. The base class stores selected and answers isSelected from it; NoneOption
 * and RegionOption also keep their own isSelected field with the same value and override
 * isSelected to return it. Only NoneOption and RegionOption define value equality; AllOption and
 * EmptyOption compare by identity.
 */
package app.model.rows;

import eu.obvano.data.model.DvbRegion;

import se.i_2;

public abstract class FilterOption {
    public final boolean selected;

    public FilterOption(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public static final class AllOption
    extends FilterOption {
        public static final AllOption instance = new AllOption();
        static {
            // When this class is initialised first, the outer field was read before instance was set.
            FilterOption.AllOption = instance;
        }

        public AllOption() {
            // Always unselected, whichever instance is built.
            super(false);
        }
    }

    /** The shared AllOption, for callers that name it as a value. */
    public static AllOption AllOption = FilterOption.AllOption.instance;

    public static final class EmptyOption
    extends FilterOption {
        /**
         * Like AllOption, a shared always-unselected instance compared by identity.
         */
        public static final EmptyOption instance = new EmptyOption();

        public EmptyOption() {
            super(false);
        }
    }

    public static final class NoneOption
    extends FilterOption {
        public final boolean isSelected;

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof NoneOption)) {
                return false;
            }
            object = (NoneOption)object;
            return this.isSelected == ((NoneOption) object).isSelected;
        }

        public NoneOption(boolean isSelected) {
            super(isSelected);
            this.isSelected = isSelected;
        }

        @Override
        public final boolean isSelected() {
            return this.isSelected;
        }

        @Override
        public final int hashCode() {
            // The hash is 1 when selected and 0 otherwise, agreeing with equals, which compares
            // only isSelected.
            return this.isSelected ? 1 : 0;
        }

        @Override
        public final String toString() {
            return "None(isSelected=" + this.isSelected + ')';
        }
    }

    public static final class RegionOption
    extends FilterOption {
        public final boolean isSelected;
        public final DvbRegion region;

        public RegionOption(boolean isSelected, DvbRegion dvbRegion) {
            super(isSelected);
            i_2.f(dvbRegion, "region");
            this.isSelected = isSelected;
            this.region = dvbRegion;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof RegionOption)) {
                return false;
            }
            object = (RegionOption)object;
            if (this.isSelected != ((RegionOption) object).isSelected) {
                return false;
            }
            return i_2.a(this.region, ((RegionOption) object).region);
        }

        @Override
        public final boolean isSelected() {
            return this.isSelected;
        }

        @Override
        public final int hashCode() {
            // A selected region hashes to 31 + region.hashCode() and an unselected one to
            // region.hashCode(), matching equals, which compares both fields.
            return (this.isSelected ? 1 : 0) * 31 + this.region.hashCode();
        }

        @Override
        public final String toString() {
            return "Region(isSelected=" + this.isSelected + ", region=" + this.region + ')';
        }
    }
}
