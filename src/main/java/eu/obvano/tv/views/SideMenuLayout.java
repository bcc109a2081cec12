package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.BrowseFrameLayout;

import br.darkflix.darkflixplus.tv.R;

/**
 * Root of the player's channel side menu. Like KeyInterceptFrameLayout it offers key events to
 * an intercept listener first. Its child R.id.textViewLoading shows the loading label while
 * progress is on, and otherwise the message last shown; a message that is not persistent hides
 * itself after MESSAGE_TIMEOUT_MS, counted again from every visible interaction.
 */
public final class SideMenuLayout extends BrowseFrameLayout {
    public static final long MESSAGE_TIMEOUT_MS = 5000L;

    /**
     * Null means no interception, and keys go straight to normal dispatch.
     */
    public OnKeyListener keyInterceptListener;

    public boolean progress;
    public CharSequence message;
    public boolean messagePersistent;

    public final Runnable hideMessageRunnable = new Runnable() {
        @Override
        public void run() {
            hideMessage();
        }
    };

    public SideMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean keyEventHandled = false;
        OnKeyListener listener = keyInterceptListener;
        if (listener != null) {
            keyEventHandled = listener.onKey(this, event != null ? event.getKeyCode() : 0, event);
        }
        return keyEventHandled || super.dispatchKeyEvent(event);
    }

    public final OnKeyListener getOnKeyInterceptListener() {
        return keyInterceptListener;
    }

    public final void setOnKeyInterceptListener(OnKeyListener newValue) {
        keyInterceptListener = newValue;
    }

    public final boolean getProgress() {
        return progress;
    }

    public final void setProgress(boolean progress) {
        this.progress = progress;
        updateText();
    }

    public final void showMessage(int messageRes, boolean persistent) {
        showMessage(getResources().getString(messageRes), persistent);
    }

    public final void showMessage(String message, boolean persistent) {
        this.message = message;
        this.messagePersistent = persistent;
        removeCallbacks(hideMessageRunnable);
        if (!persistent) {
            postDelayed(hideMessageRunnable, MESSAGE_TIMEOUT_MS);
        }
        updateText();
    }

    public final void hideMessage() {
        removeCallbacks(hideMessageRunnable);
        this.message = null;
        updateText();
    }

    /**
     * The user is looking at the menu: a shown message that hides itself waits a full timeout
     * again.
     */
    public final void onVisibleInteraction() {
        if (message != null && !messagePersistent) {
            removeCallbacks(hideMessageRunnable);
            postDelayed(hideMessageRunnable, MESSAGE_TIMEOUT_MS);
        }
    }

    private void updateText() {
        TextView textView = findViewById(R.id.textViewLoading);
        if (textView == null) return;
        if (progress) {
            textView.setText(R.string.label_loading);
            textView.setVisibility(View.VISIBLE);
        } else if (message != null) {
            textView.setText(message);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
