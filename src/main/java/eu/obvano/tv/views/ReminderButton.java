package eu.obvano.tv.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import a0.b_2;

import br.darkflix.darkflixplus.tv.R;

import fe.d;
import fe.g_2;

import ge.v_2;

import re.a_2;

import se.j_2;

import java.util.Map;

/**
 * Two-state button driven by the reminderSet flag. The icon and label maps are keyed by Boolean.
 */
public final class ReminderButton extends DetailsActionButton {

    public final g_2 icons;
    public final g_2 titles;
    public boolean reminderSet;

    public ReminderButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        IconsSupplier iconsSupplier = new IconsSupplier(context);
        icons = new g_2<>(iconsSupplier);
        TitlesSupplier titlesSupplier = new TitlesSupplier();
        titles = new g_2<>(titlesSupplier);

        // reminderSet is still false here, so a new button starts in the not-set look.
        applyState(reminderSet);
    }

    /**
     * Only redraws and leaves reminderSet unchanged. Call setReminderSet to keep the flag and the
     * display in step.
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

    public static final class IconsSupplier extends j_2 implements a_2 {
        public final Context context;

        public IconsSupplier(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final Object r() {
            // false selects the not-set icon and true the set icon, matching the Boolean passed to
            // applyState.
            return v_2.Q0(new d[]{
                    new d<>(false, b_2.b_3.b(context, R.drawable.ic_reminder_not_set)),
                    new d<>(true, b_2.b_3.b(context, R.drawable.ic_reminder_set))
            });
        }
    }

    public final class TitlesSupplier extends j_2 implements a_2 {
        public TitlesSupplier() {
            super(0);
        }

        @Override
        public final Object r() {
            return v_2.Q0(new d[]{
                    new d<>(false, getResources().getString(R.string.label_set_reminder)),
                    new d<>(true, getResources().getString(R.string.label_cancel_reminder))
            });
        }
    }
}
