/*
 * Shows a reminder toggle as a details button whose start icon and label depend on one boolean.
 * Two lazily built maps keyed by false and true hold the drawables and strings; setReminderSet
 * stores the flag, and applyState looks both values up and sets them on the button. The
 * constructor applies the field's default of false, so a new button shows the not-set icon and the
 * set-reminder label.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import br.darkflix.darkflixplus.tv.R;

import kotlin.Pair;
import kotlin.Lazy;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class ReminderButton extends DetailsActionButton {

    public final Lazy icons;
    public final Lazy titles;
    public boolean reminderSet;

    public ReminderButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        IconsSupplier iconsSupplier = new IconsSupplier(context);
        icons = kotlin.LazyKt.lazy(iconsSupplier);
        TitlesSupplier titlesSupplier = new TitlesSupplier();
        titles = kotlin.LazyKt.lazy(titlesSupplier);

        applyState(reminderSet);
    }

    /**
     * Changes only what is displayed and leaves reminderSet as it was, so callers that want the
     * field kept in step go through setReminderSet.
     */
    public final void applyState(boolean v) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(getIcons().get(v), null, null, null);
        setText(getTitles().get(v));
    }

    public final void setReminderSet(boolean v) {
        reminderSet = v;
        applyState(v);
    }

    private final Map<Boolean, Drawable> getIcons() {
        return (Map<Boolean, Drawable>) icons.getValue();
    }

    private final Map<Boolean, String> getTitles() {
        return (Map<Boolean, String>) titles.getValue();
    }

    public static final class IconsSupplier extends Lambda implements Function0 {
        public final Context context;

        public IconsSupplier(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final Object invoke() {
            // The booleans are boxed as map keys, so applyState's lookups with a primitive are
            // boxed the same way and find both entries.
            return MapsKt.mapOf(new Pair[]{
                    new Pair<>(false, ContextCompat.getDrawable(context, R.drawable.ic_reminder_not_set)),
                    new Pair<>(true, ContextCompat.getDrawable(context, R.drawable.ic_reminder_set))
            });
        }
    }

    public final class TitlesSupplier extends Lambda implements Function0 {
        public TitlesSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return MapsKt.mapOf(new Pair[]{
                    new Pair<>(false, getResources().getString(R.string.label_set_reminder)),
                    new Pair<>(true, getResources().getString(R.string.label_cancel_reminder))
            });
        }
    }
}
