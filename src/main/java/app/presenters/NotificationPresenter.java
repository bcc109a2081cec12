/*
 * Binds notification entries to NotificationCardView cards. Binding picks a card style from the
 * optional parts the notification has and loads its image with Coil into two image views. It also
 * resolves the title, text and subtitle from string resource names with fallbacks, and formats the
 * timestamp for non-system notifications.
 */
package app.presenters;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import app.model.AppNotification;
import app.databinding.NotificationCardBinding;
import app.model.rows.HomeListItem;
import app.tv.cards.NotificationCardView;
import app.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class NotificationPresenter extends Presenter {

    public static final class NotificationViewHolder extends ViewHolder {

        public final NotificationCardView cardView;

        public NotificationViewHolder(NotificationCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }

    /**
     * Looks up key as a string resource name in the app package. If the name resolves, args fill
     * its format placeholders; otherwise fallback is returned. A null key or an unknown name (id
     * 0) yields fallback, which may itself be null. args is read only when the key resolves, and
     * must then be non-null.
     */
    public static String resolveString(Context context, String fallback, String key, List<String> args) {
        if (key != null) {
            int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
            if (id > 0) {
                String[] argsArray = new String[args.size()];
                argsArray = args.toArray(argsArray);
                return context.getString(id, (Object[]) argsArray);
            }
        }
        return fallback;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        se.i_2.c(parent);
        Context context = parent.getContext();

        // Formatters are created once and reused for all holders; the EEE skeleton yields the
        // locale's pattern for an abbreviated weekday.
        if (dateFormat == null) {
            String bestPattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEE");
            dateFormat = new SimpleDateFormat(bestPattern, Locale.getDefault());
        }
        if (timeFormat == null) {
            // getTimeFormat follows the device's 12 or 24 hour setting as it stands when first
            // created; later changes are not picked up, because the result is cached.
            timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        }

        NotificationCardView cardView = new NotificationCardView(parent.getContext());
        return new NotificationViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (viewHolder instanceof NotificationViewHolder
            && item instanceof HomeListItem.NotificationItem) {
            NotificationViewHolder cardViewHolder = (NotificationViewHolder) viewHolder;

            Context context = cardViewHolder.cardView.getContext();
            AppNotification notification = ((HomeListItem.NotificationItem) item).notification;

            boolean dismissable = notification.dismissable;

            cardViewHolder.cardView.setDismissable(dismissable);

            String subtitleFallback = notification.subtitleFallback;
            String imageUrl = notification.imageUrl;

            // Whitespace-only strings count as absent, so they neither select BigTextStyle nor
            // trigger image loading.
            boolean hasSubtitle = subtitleFallback != null && !kotlin.text.StringsKt.isBlank(subtitleFallback);
            boolean hasImage = imageUrl != null && !kotlin.text.StringsKt.isBlank(imageUrl);
            boolean isSystem = notification.system;

            NotificationCardView.NotificationStyle style;

            // Style precedence is subtitle, then image, then system, then empty. Example: a
            // subtitle with an image gives BigTextStyle(true); an image alone gives
            // BigPictureStyle; a system notification with neither gives DismissedStyle.
            if (hasSubtitle) {
                style = new NotificationCardView.NotificationStyle.BigTextStyle(hasImage);
            } else if (hasImage) {
                style = NotificationCardView.NotificationStyle.BigPictureStyle.INSTANCE;
            } else if (isSystem) {
                style = NotificationCardView.NotificationStyle.DismissedStyle.INSTANCE;
            } else {
                style = NotificationCardView.NotificationStyle.EmptyStyle.INSTANCE;
            }

            cardViewHolder.cardView.setStyle(style);

            NotificationCardBinding binding = cardViewHolder.cardView.getBinding();

            ImageView imageView = binding.image;
            se.i_2.e(imageView, "imageViewImage");

            // System notifications keep this image view hidden even when they have an image URL.
            imageView.setVisibility(!isSystem && hasImage ? View.VISIBLE : View.GONE);

            ImageView systemIconImage = binding.systemIcon;
            se.i_2.e(systemIconImage, "imageViewSystemIcon");

            Icon icon = notification.icon;

            systemIconImage.setVisibility(isSystem && icon != null ? View.VISIBLE : View.GONE);
            // The same URL is requested twice, once per target view, each time with a loader taken
            // from that view's context.
            if (hasImage) {
                ImageView image = binding.image;
                se.i_2.e(image, "imageViewImage");
                coil.ImageLoader imageLoader = coil.Coil.imageLoader(image.getContext());
                coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(image.getContext());
                builder.data(imageUrl);
                Utils.bindImage(builder, image, imageLoader);

                image = binding.bigPicture;
                se.i_2.e(image, "imageViewBigPicture");
                imageLoader = coil.Coil.imageLoader(image.getContext());
                builder = new coil.request.ImageRequest.Builder(image.getContext());
                builder.data(imageUrl);
                Utils.bindImage(builder, image, imageLoader);
            } else if (icon != null) {
                // ImageView.setImageIcon exists only from API 23, so older devices skip setting
                // the icon.
                if (Build.VERSION.SDK_INT >= 23) {
                    systemIconImage.setImageIcon(icon);
                }
            }
            binding.title.setText(
                    resolveString(context, notification.titleFallback, notification.titleKey, notification.titleArgs));

            binding.text.setText(
                    resolveString(context, notification.textFallback, notification.textKey, notification.textArgs));

            binding.subtitle.setText(
                    resolveString(context, subtitleFallback, notification.subtitleKey, notification.subtitleArgs));

            // System notifications get a null time, which also clears any text left behind by a
            // recycled card.
            String formattedDate = null;
            if (!isSystem) {
                Date date = notification.date;

                // Today and yesterday show only the time; older dates also show the day
                if (DateUtils.isToday(date.getTime())
                        || DateUtils.isToday(date.getTime() + TimeUnit.DAYS.toMillis(1))) {
                    // Reached for yesterday because adding one day to a yesterday timestamp makes
                    // isToday true. For example, a date three days ago fails both tests and takes
                    // the else branch, which shows weekday, comma and time.
                    formattedDate = timeFormat.format(date);
                } else {
                    formattedDate = Utils.joinStrings(dateFormat.format(date), ", ", timeFormat.format(date));
                }
            }

            binding.time.setText(formattedDate);
        }
    }

    /**
     * Both formatters stay null until the first onCreateViewHolder, so a bind that runs before any
     * create would fail on the format calls.
     */
    public DateFormat timeFormat;
    public SimpleDateFormat dateFormat;

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {}
}
