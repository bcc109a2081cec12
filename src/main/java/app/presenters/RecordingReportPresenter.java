/*
 * Shows a single RecordingStats item as a report: a circular progress view, a percent text, and
 * remaining and total minutes. onCreateViewHolder inflates the report layout and looks up each
 * child by id itself, failing fast if one is missing. onBindViewHolder writes the stats into that
 * binding. Holders or items of other types are ignored.
 */
package app.presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.common.AppUtilsKt;
import app.databinding.RecordingReportBinding;
import app.model.RecordingStats;

import br.darkflix.darkflixplus.tv.R;

import eu.obvano.tv.views.ProviderTintedCircleProgressView;

import java.util.Arrays;

public final class RecordingReportPresenter extends Presenter {
    public static final class RecordingReportViewHolder extends Presenter.ViewHolder {
        /**
         * Children are looked up once at creation and kept here, so binding does no view searches.
         */
        public final RecordingReportBinding binding;

        public RecordingReportViewHolder(RecordingReportBinding recordingReportBinding) {
            super(recordingReportBinding.root);
            this.binding = recordingReportBinding;
        }
    }

    @Override // androidx.leanback.widget.Presenter
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if ((viewHolder instanceof RecordingReportViewHolder) && (item instanceof RecordingStats)) {
            RecordingReportBinding binding = ((RecordingReportViewHolder) viewHolder).binding;
            Context context = binding.root.getContext();
            binding.progressView.setProgress(((RecordingStats) item).progress);
            TextView textView = binding.textViewPercent;
            // progress times 100 goes through toPercent, and the resulting int is printed with a
            // percent sign, e.g. a result of 42 shows as '42%'.
            String format = String.format("%s%%", Arrays.copyOf(new Object[]{Integer.valueOf(AppUtilsKt.toPercent(((RecordingStats) item).progress * 100))}, 1));
            se.i_2.e(format, "format(this, *args)");
            textView.setText(format);
            TextView textView2 = binding.textViewRemaining;
            // The label comes from resources but ' min' is fixed text. For example, 15 remaining
            // minutes shows as the remaining label followed by ': 15 min'.
            String format2 = String.format("%s: %d min", Arrays.copyOf(new Object[]{context.getString(R.string.label_remaining), Integer.valueOf(((RecordingStats) item).remainingMinutes)}, 2));
            se.i_2.e(format2, "format(this, *args)");
            textView2.setText(format2);
            TextView textView3 = binding.textViewTotal;
            String format3 = String.format("%s: %d min", Arrays.copyOf(new Object[]{context.getString(R.string.label_total), Integer.valueOf(((RecordingStats) item).totalMinutes)}, 2));
            se.i_2.e(format3, "format(this, *args)");
            textView3.setText(format3);
        }
    }

    @Override // androidx.leanback.widget.Presenter
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    @Override // androidx.leanback.widget.Presenter
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        se.i_2.f(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_recordings_report, viewGroup, false);
        // i always holds the id being looked up, so the exception below names the first child not
        // found. E.g. if text_view_remaining is missing, progress_view and text_view_percent were
        // found and i is text_view_remaining.
        int i = R.id.progress_view;
        ProviderTintedCircleProgressView providerTintedCircleProgressView = (ProviderTintedCircleProgressView) AppUtilsKt.findChildView(inflate, R.id.progress_view);
        if (providerTintedCircleProgressView != null) {
            i = R.id.text_view_percent;
            TextView textView = (TextView) AppUtilsKt.findChildView(inflate, R.id.text_view_percent);
            if (textView != null) {
                i = R.id.text_view_remaining;
                TextView textView2 = (TextView) AppUtilsKt.findChildView(inflate, R.id.text_view_remaining);
                if (textView2 != null) {
                    i = R.id.text_view_total;
                    TextView textView3 = (TextView) AppUtilsKt.findChildView(inflate, R.id.text_view_total);
                    if (textView3 != null) {
                        // The layout's root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        return new RecordingReportViewHolder(new RecordingReportBinding((LinearLayout) inflate, providerTintedCircleProgressView, textView, textView2, textView3));
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
