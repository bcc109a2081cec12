/*
 * Renders date-group headings between notifications. Each holder wraps a TextView inflated from
 * card_notification_date_divider. Binding maps the DateDivider's dateGroup to one of four labels:
 * system notifications, today, yesterday or before.
 */
package app.presenters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.databinding.CardTextBinding;
import app.model.EnumOrdinals;
import app.model.rows.HomeListItem;

import br.darkflix.darkflixplus.tv.R;

import kotlin.NoWhenBranchMatchedException;

public final class NotificationDateDividerPresenter extends Presenter {

    public static final class DateDividerViewHolder extends ViewHolder {

        public final CardTextBinding binding;

        public DateDividerViewHolder(CardTextBinding binding) {
            super(binding.title);
            this.binding = binding;
        }
    }
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        se.i_2.f(parent, "parent");

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_notification_date_divider, parent, false);

        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) view;

        // The TextView is passed twice because the inflated root serves as both the card and the
        // title of the binding.
        CardTextBinding binding = new CardTextBinding(textView, textView);

        return new DateDividerViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (viewHolder instanceof DateDividerViewHolder
                && item instanceof HomeListItem.DateDivider) {
            DateDividerViewHolder dateDividerViewHolder = (DateDividerViewHolder) viewHolder;

            Resources resources = dateDividerViewHolder.binding.title.getResources();
            // card and title are the same view, so either field reaches the text.
            TextView title = (TextView) dateDividerViewHolder.binding.card;

            int rId;
            // Labels are chosen by position, so these numbers must stay aligned with what
            // EnumOrdinals.ordinal returns for each dateGroup.
            switch (EnumOrdinals.ordinal(((HomeListItem.DateDivider) item).dateGroup)) {
                case 0: rId = R.string.label_system_notifications; break;
                case 1: rId = R.string.label_today; break;
                case 2: rId = R.string.label_yesterday; break;
                case 3: rId = R.string.label_before; break;
                // A value outside 0 to 3 throws NoWhenBranchMatchedException during bind, instead
                // of leaving the heading stale.
                default: throw new NoWhenBranchMatchedException();
            }

            title.setText(resources.getString(rId));
        }
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {}
}
