/*
 * Builds the LoginGoogleBinding for a fragment's view by looking up each required child in turn
 * and failing at the first one missing. The ids are checked in a fixed order: logo, progress bar,
 * error text, user code text, verification URL text, finish-in-mobile layout and instructions
 * layout. Only the last six reach the binding, since the logo is checked for presence only.
 */
package app.tv.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.databinding.LoginGoogleBinding;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.ProviderTintedProgressBar;
import androidx.viewbinding.ViewBindings;

public final class LoginGoogleBindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object o) {
        Fragment fragment = (Fragment) o;
        View root = fragment.requireView();
        // id always holds the id being looked up, so the exception names the view that failed. For
        // example, if the progress bar is missing, the nesting stops with id equal to
        // R.id.progressBar.
        int id = R.id.image_view_google_logo;
        if (((ImageView) ViewBindings.findChildViewById(root, R.id.image_view_google_logo)) != null) {
            id = R.id.progressBar;
            ProviderTintedProgressBar providerTintedProgressBar = (ProviderTintedProgressBar) ViewBindings.findChildViewById(root, R.id.progressBar);
            if (providerTintedProgressBar != null) {
                id = R.id.text_view_error;
                TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.text_view_error);
                if (textView != null) {
                    id = R.id.text_view_user_code;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.text_view_user_code);
                    if (textView2 != null) {
                        id = R.id.text_view_verification_url;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(root, R.id.text_view_verification_url);
                        if (textView3 != null) {
                            id = R.id.view_finish_in_mobile;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.view_finish_in_mobile);
                            if (linearLayout != null) {
                                id = R.id.view_instructions;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(root, R.id.view_instructions);
                                if (linearLayout2 != null) {
                                    FrameLayout rootLayout = (FrameLayout) root;
                                    return new LoginGoogleBinding(providerTintedProgressBar, textView, textView2, textView3, linearLayout, linearLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. Because requireView runs first, a fragment with no
        // view throws IllegalStateException before this point.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Arity 1, because it is invoked with the fragment whose view gets bound.
     */
    public LoginGoogleBindingFactory() {
        super(1);
    }
}
