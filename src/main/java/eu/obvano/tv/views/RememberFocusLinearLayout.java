/*
 * Makes a linear layout return focus to the child that last held it when focus moves in from
 * outside. requestChildFocus records the direct child that takes focus. While no child is focused,
 * addFocusables offers the focus search only that child, or the first focusable visible child when
 * the recorded one is gone, hidden or unfocusable. Once a child holds focus, focus search inside
 * the layout behaves as in a plain layout.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.view.ViewGroupKt;

import timber.log.Timber;

public final class RememberFocusLinearLayout extends LinearLayoutCompat {

    /**
     * Held weakly so a removed child can still be garbage collected; get then returns null, which
     * addFocusables treats like no record.
     */
    public WeakReference<View> lastFocused;

    public RememberFocusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (getFocusedChild() == null) {
            // Entering the layout: offer the last focused child, else the first focusable visible child
            WeakReference<View> lf = lastFocused;
            View view = null;
            View ret;
            if (lf != null) {
                ret = (View) lf.get();
                if (ret != null) {
                    if (!ret.isFocusable() || !(ret.getVisibility() == View.VISIBLE ? true : false)) ret = null;
                    view = ret;
                }
            }
            if (view == null) {
                Iterator<View> iterator = ViewGroupKt.iterator(this);
                while (iterator.hasNext()) {
                    View child = iterator.next();
                    if (child.isFocusable() && child.getVisibility() == View.VISIBLE) {
                        view = child;
                        break;
                    }
                }
            }
            // When no child qualifies nothing is added, so the layout offers no focus target while
            // unfocused.
            if (view != null) {
                if (views != null) views.add(view);
            }
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public final void clearChildFocus(View child) {
        super.clearChildFocus(child);
        Timber.d("clearChildFocus");
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        Timber.d("onFocusChanged");
    }

    @Override
    public final void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        Timber.d("requestChildFocus");
        // The record is the direct child holding or containing focus, replaced on every focus
        // change inside the layout.
        lastFocused = new WeakReference<>(child);
    }

    @Override
    public final View focusSearch(View focused, int direction) {
        View ret = super.focusSearch(focused, direction);
        return ret;
    }
}
