/*
 * Inflates the card that marks the current time and tints its two inner cards with the active
 * provider's color. The provider is read from the shared ProviderManager's flow when the holder is
 * created, so a later color change does not recolor holders already built; bind does nothing.
 */
package app.tvguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.darkflix.darkflixplus.tv.R;

import eu.obvano.data.model.Provider;
import eu.obvano.tv.utils.ProviderManager;

import internal.Intrinsics;

public final class NowBinder implements ItemBinder<Object> {
    @Override
    public final BaseViewHolder createViewHolder(RecyclerView parent) {
        Intrinsics.f(parent, "parent");

        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(
                R.layout.card_tvguide_now
                , parent
                , false
        );

        ProviderManager shared = ProviderManager.shared;
        // ProviderManager.shared must be set before any holder is created; otherwise an
        // uninitialized-property exception ends the call.
        if (shared == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shared");
            throw null;
        }

        Provider providerValue = (Provider) shared.providerFlow.getValue();

        // With no provider or no color, both cards keep the colors set in the layout.
        if (providerValue != null) {
            Number primaryColor = providerValue.color;

            if (primaryColor != null) {
                int colorInt = primaryColor.intValue();

                ((CardView) view.findViewById(R.id.now_rect)).setCardBackgroundColor(colorInt);
                ((CardView) view.findViewById(R.id.now_line)).setCardBackgroundColor(colorInt);
            }
        }

        Intrinsics.e(view, "view");
        return new NowViewHolder(view);
    }

    @Override
    public final void bind(BaseViewHolder holder, Object item) {}

    @Override
    public final Class<? extends BaseViewHolder> getViewHolderClass() {
        return NowViewHolder.class;
    }

    public static final class NowViewHolder extends BaseViewHolder {
        public NowViewHolder(View itemView) {
            super(itemView);
        }
    }
}
