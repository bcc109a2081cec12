/*
 * Builds a FragmentPlaybackTimeoutBinding from a fragment's view. It looks up the back-to-menu
 * button, the continue button and the countdown text, in that order. Before each lookup it records
 * the id being sought, so a missing view produces a NullPointerException naming that view's
 * resource. The fragment's view must exist, since requireView throws otherwise.
 */
package app.tv.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import eu.obvano.tv.views.DetailsActionButton;

import databinding.FragmentPlaybackTimeoutBinding;
import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;
import utils.AppUtilsKt;
import br.darkflix.darkflixplus.tv.R;

public final class PlaybackTimeoutBinder extends Lambda implements Function1 {
   
    public PlaybackTimeoutBinder() {
        super(1);
    }
   
    @Override
    public final Object invoke(Object o) {
        Fragment fragment = (Fragment) o;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        View view = fragment.requireView();
        int id = R.id.buttonBackToMenu;
        DetailsActionButton buttonBackToMenu = (DetailsActionButton) AppUtilsKt.findChildViewById(view, R.id.buttonBackToMenu);
        if (buttonBackToMenu != null) {
            id = R.id.buttonContinue;
            DetailsActionButton buttonContinue = (DetailsActionButton) AppUtilsKt.findChildViewById(view, R.id.buttonContinue);
            if (buttonContinue != null) {
                id = R.id.textViewCountDown;
                TextView textViewCountDown = (TextView) AppUtilsKt.findChildViewById(view, R.id.textViewCountDown);
                if (textViewCountDown != null) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    return new FragmentPlaybackTimeoutBinding(buttonBackToMenu, buttonContinue, textViewCountDown);
                }
            }
        }
        // For example, if the continue button is absent, id still holds R.id.buttonContinue and
        // the message ends with that view's full resource name.
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
