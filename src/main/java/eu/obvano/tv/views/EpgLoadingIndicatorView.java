/*
 * A card that inflates the EPG loading-indicator layout into itself and owns a helper built around
 * this view.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import br.darkflix.darkflixplus.tv.R;

public class EpgLoadingIndicatorView extends CardView {
	/**
	 * Field initializers run before the constructor body, so the helper exists before the layout
	 * is inflated.
	 */
	public final EpgLoadingIndicatorAnimationHelper animationHelper = new EpgLoadingIndicatorAnimationHelper(this);

	public EpgLoadingIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		inflate(context, R.layout.epg_loading_indicator, this);
	}
}
