/*
 * Leanback Action with id 101 whose icon is set from the skip-to-live drawable through
 * ActionExtensions.setIcon.
 */
package app.player.youtube;

import android.content.Context;

import br.darkflix.darkflixplus.tv.R;

import util.ActionExtensions;
import androidx.leanback.widget.Action;

public final class SkipToLiveAction extends Action {
    public SkipToLiveAction(Context context) {
        super(101);
        ActionExtensions.setIcon(this, context, R.drawable.ic_skip_to_live);
    }
}
