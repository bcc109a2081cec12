/*
 * A frame that shows an in-app notification card, with an optional image, a title and a subtitle,
 * sliding in from the side and back out. The constructor inflates the card and binds its three
 * children, failing at once if any is absent. bind fills the card and, when the view is not
 * visible, animates it in and schedules the hide runnable seven seconds later; animateOut plays
 * the reverse with a listener attached and cancels that schedule.
 */
package eu.obvano.tv.views;

import kotlin.text.StringsKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.darkflix.darkflixplus.tv.R;

import app.tv.cards.NotificationWidthProvider;
import app.tv.cards.NotificationAnimatorListener;

import app.model.AppNotification;

import kotlin.Lazy;

import coil.Coil;

import app.util.Utils;


import app.databinding.ImageTwoTextBinding;

import coil.request.ImageRequest;

import app.tv.ui.ActionRunnable;

import internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class NotificationView extends FrameLayout {
	public final ImageTwoTextBinding binding;

	public final NotificationAnimatorListener animatorListener;
	public final Lazy animationDx;
	public final ActionRunnable hideRunnable;

	public NotificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.f(context, "context");

		// Inflated without attaching and then added by hand, so contentView is the layout's own
		// root rather than this frame.
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_notification, this, false);
		addView(contentView);

		// Holds the id last looked up, so the exception below names the first required child that
		// was missing.
		int viewId = R.id.imageViewImage;
		ImageView imageViewImage = (ImageView) ViewBindings.findChildViewById(contentView, R.id.imageViewImage);
		if(imageViewImage != null) {
			LinearLayout root = (LinearLayout) contentView;
			TextView textViewSubtitle = (TextView) ViewBindings.findChildViewById(contentView, R.id.textViewSubtitle);
			if(textViewSubtitle != null) {
				TextView textViewTitle = (TextView) ViewBindings.findChildViewById(contentView, R.id.textViewTitle);
				if(textViewTitle != null) {
					this.binding = new ImageTwoTextBinding(imageViewImage, root, textViewSubtitle, textViewTitle);
					// Clips children to the root's outline so nothing draws outside the card's
					// shape.
					root.setClipToOutline(true);

					this.animationDx = kotlin.LazyKt.lazy(new NotificationWidthProvider(this));
					this.hideRunnable = new ActionRunnable(this, 7);
					this.animatorListener = new NotificationAnimatorListener(this);
					return;
				}
				viewId = R.id.textViewTitle;
			}
			else {
				viewId = R.id.textViewSubtitle;
			}
		}

		String name = contentView.getResources().getResourceName(viewId);
		throw new NullPointerException("Missing required view with ID: ".concat(name));
	}

	public final void bind(AppNotification notification) {
		Intrinsics.f(notification, "notification");

		ImageTwoTextBinding $this$with = binding;
		ImageView imageViewImage = $this$with.image;
		Intrinsics.e(imageViewImage, "imageViewImage");
		String imageUrl = notification.imageUrl;
		// A null or blank URL hides the image (8 is GONE, 0 is VISIBLE); the request is built with
		// the URL either way.
		imageViewImage.setVisibility((imageUrl == null || StringsKt.isBlank(imageUrl)) ? 8 : 0);
		ImageView imageViewImage2 = $this$with.image;
		Intrinsics.e(imageViewImage2, "imageViewImage");
		coil.ImageLoader imageLoader = Coil.imageLoader(imageViewImage2.getContext());
		ImageRequest.Builder request = new ImageRequest.Builder(imageViewImage2.getContext());
		request.data(imageUrl);
		Utils.bindImage(request, imageViewImage2, imageLoader);
		$this$with.title.setText(notification.title);
		$this$with.subtitle.setText(notification.subtitle);

		// Only a hidden card animates in; a notification arriving while one is shown just swaps
		// text and image, and the hide timer is not restarted.
		if(getVisibility() != 0) {
			setAlpha(0);
			// Starts transparent and offset by the slide distance, then after a 200 ms delay fades
			// in and slides to 0 over 200 ms.
			setTranslationX(getAnimationDx());
			setVisibility(0);
			animate()
					.setDuration(200L)
					.setInterpolator(new DecelerateInterpolator())
					.setListener(null)
					.setStartDelay(200L)
					.alpha(1.0f)
					.translationX(0)
					.start();

			ActionRunnable hideRunnable = this.hideRunnable;
			// Removing before posting leaves at most one hide pending.
			removeCallbacks(hideRunnable);
			postDelayed(hideRunnable, 7000L);
		}
	}

	public static void animateOut(NotificationView this$0) {
		Intrinsics.f(this$0, "this$0");
		// Only a visible card animates out; unlike bind, which clears the listener, this attaches
		// one that is told when the exit animation ends.
		if(this$0.getVisibility() == 0) {
			this$0.animate()
					.setDuration(200L)
					.setInterpolator(new AccelerateInterpolator())
					.setListener(this$0.animatorListener)
					.setStartDelay(200L)
					.alpha(0.0f)
					.translationX(this$0.getAnimationDx())
					.start();
			// Drops any hide still scheduled by bind.
			this$0.removeCallbacks(this$0.hideRunnable);
		}
	}

	private final float getAnimationDx() {
		return ((Number) animationDx.getValue()).floatValue();
	}

	public final ImageTwoTextBinding getBinding() {
		return binding;
	}
}
