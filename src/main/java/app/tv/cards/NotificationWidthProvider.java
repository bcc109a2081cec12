/*
 * Zero-argument function object that reports the notification view's configured width in pixels.
 */
package app.tv.cards;

import eu.obvano.tv.views.NotificationView;
import functions.Function0;
import internal.Lambda;

import br.darkflix.darkflixplus.tv.R;

public final class NotificationWidthProvider extends Lambda implements Function0 {
    public final NotificationView view;

    public NotificationWidthProvider(NotificationView view) {
        super(0);
        this.view = view;
    }

    // Width of the notification view in pixels, as a float.
    @Override
    public final Object invoke() {
        // getDimensionPixelSize rounds the dimension to whole pixels before the cast, and the
        // float is returned boxed as an Object.
        return (float) this.view.getResources().getDimensionPixelSize(R.dimen.notification_view_width);
    }
}
