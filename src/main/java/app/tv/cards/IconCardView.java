/*
 * Inflates the icon card layout into a leanback card, binds its image and text views, and makes
 * the card focusable. A missing view stops construction with an exception naming the resource that
 * was not found.
 */
package app.tv.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import br.darkflix.darkflixplus.tv.R;

import app.databinding.ImageTextBinding;

import util.AppUtilsKt;

/**
 * Leanback card showing an icon above its label.
 */
public final class IconCardView extends BaseCardView {
    public final ImageTextBinding binding;

    public final ImageTextBinding getBinding() {
        return this.binding;
    }

    public IconCardView(Context context) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.card_icon, this, false);
        addView(inflate);
        int i = R.id.image;
        View image = AppUtilsKt.findChildViewById(inflate, R.id.image);
        if (image != null) {
            // i moves to the text id only after the image was found, so the exception at the end
            // always names the first missing view.
            i = R.id.text;
            View text = AppUtilsKt.findChildViewById(inflate, R.id.text);
            if (text != null) {
                this.binding = new ImageTextBinding((ImageView) image, (TextView) text);
                setFocusable(true);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
