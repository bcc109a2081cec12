/*
 * Builds the card's view tree in code: a vertical, horizontally centred column holding a frame
 * with a fixed-size icon and a single-line label below it. The image, frame and text are then
 * handed to the binding for callers. Sizes are given in dp and converted to pixels with the
 * display density.
 */
package app.tv.cards;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.BaseCardView;

import app.databinding.ImageFrameTextBinding;

/**
 * Leanback card showing an icon in a frame above a one-line label (an installed app's icon and
 * name). Its views are built in code.
 */
public final class ImageFrameTextCardView extends BaseCardView {
    public final ImageFrameTextBinding binding;

    public final ImageFrameTextBinding getBinding() {
        return this.binding;
    }

    public ImageFrameTextCardView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // The cast truncates toward zero: density 2.0 gives 16 px, and density 1.33 gives 10.64,
        // stored as 10.
        int padding = (int) (8 * density);
        content.setPadding(padding, padding, padding, padding);

        FrameLayout frame = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Density 1.33 gives 127.68, stored as 127 px; the icon is centred in its frame and scaled
        // to fit without cropping.
        int iconSize = (int) (96 * density);
        frame.addView(image, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        content.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView text = new TextView(context);
        text.setSingleLine(true);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The label is exactly as wide as the icon, so a long name stays on one line no wider than
        // the icon instead of widening the card.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(iconSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = padding;
        content.addView(text, textParams);

        addView(content);
        this.binding = new ImageFrameTextBinding(image, frame, text);
        setBackgroundColor(ContextCompat.getColor(context, 17170445));
        setFocusable(true);
    }
}
