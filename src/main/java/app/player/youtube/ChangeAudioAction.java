/*
 * Leanback Action with id 100 whose icon is set from the change-audio drawable through
 * ActionExtensions.setIcon.
 */
package app.player.youtube;

import android.content.Context;

import br.darkflix.darkflixplus.tv.R;

import util.ActionExtensions;
import androidx.leanback.widget.Action;

public final class ChangeAudioAction extends Action {
    public ChangeAudioAction(Context context) {
        super(100);
        ActionExtensions.setIcon(this, context, R.drawable.ic_change_audio);
    }
}
