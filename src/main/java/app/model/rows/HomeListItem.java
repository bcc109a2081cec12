/*
 * Defines the items of the home list, each with a stableId fixed when it is built: date dividers,
 * a shared placeholder and notifications. DateDivider takes its id from its dateGroup,
 * NotificationItem from the notification's id, and PlaceholderItem uses 0.
 */
package app.model.rows;

import app.model.AppNotification;
import app.model.DateGroups;
import app.model.EnumValues;
import app.util.Utils;

/** A list item with a stable id. */
public abstract class HomeListItem {
    public final long stableId;

    public HomeListItem(long stableId) {
        this.stableId = stableId;
    }

    /** A divider for a [dateGroup]. */
    public static final class DateDivider extends HomeListItem {
        public final int dateGroup;

        public DateDivider(int dateGroup) {
            // stableId is dateGroup minus one, so dateGroup 3 gets id 2. Java requires the super
            // call to come first, so it runs before requireNonZero.
            super(dateGroup - 1);
            Utils.requireNonZero(dateGroup, "dateGroup");
            this.dateGroup = dateGroup;
        }

        public final boolean equals(Object obj) {
            return this == obj ||
                    (obj instanceof DateDivider) && this.dateGroup == ((DateDivider) obj).dateGroup;
        }

        public final int hashCode() {
            // Hash and text form treat dateGroup as an enum-like value through EnumValues and
            // DateGroups, while equals compares the raw int.
            return EnumValues.hashCodeOf(this.dateGroup);
        }

        public final String toString() {
            return "DateDivider(dateGroup=" + DateGroups.nameOf(this.dateGroup) + ")";
        }
    }

    /** A placeholder item. */
    public static final class PlaceholderItem extends HomeListItem {
        /**
         * PlaceholderItem defines no equals, so it compares by identity; the public constructor
         * can still make instances that differ from this one.
         */
        public static final PlaceholderItem INSTANCE = new PlaceholderItem();

        public PlaceholderItem() {
            super(0L);
        }
    }

    public static final class NotificationItem extends HomeListItem {
        public final AppNotification notification;

        public NotificationItem(AppNotification appNotification) {
            // appNotification.id is read in the super call, before the se.i_2.f line, so a null
            // notification fails here with NullPointerException.
            super(appNotification.id);
            se.i_2.f(appNotification, "notification");
            this.notification = appNotification;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof NotificationItem &&
                    se.i_2.a(this.notification, ((NotificationItem) obj).notification);
        }

        public final int hashCode() {
            return this.notification.hashCode();
        }

        public final String toString() {
            return "Notification(notification=" + this.notification + ")";
        }
    }
}
