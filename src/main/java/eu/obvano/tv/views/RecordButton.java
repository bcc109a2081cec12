/*
 * Shows the record action for a program as a details button whose start icon and label follow a
 * RecordingState. Two lazily built maps, one of drawables and one of strings, are keyed by state,
 * and the constructor and setState both look the current state up in them and push the results
 * onto the button. The state starts at Add, and the first lookup in the constructor forces both
 * maps to be built.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import br.darkflix.darkflixplus.tv.R;

import kotlin.Lazy;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

import app.model.RecordingState;

import kotlin.jvm.internal.Lambda;

public final class RecordButton extends DetailsActionButton {

    /**
     * Built on first getValue from IconsSupplier, it holds entries only for Add and Remove, so
     * Adding or Removing looks up null and leaves the button with no start drawable.
     */
    public final Lazy icons;
    public final Lazy titles;
    public RecordingState state;

    public RecordButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        IconsSupplier iconSupplier = new IconsSupplier(context);
        icons = kotlin.LazyKt.lazy(iconSupplier);
        TitlesSupplier titlesSupplier = new TitlesSupplier();
        titles = kotlin.LazyKt.lazy(titlesSupplier);
        state = RecordingState.Add;

        setCompoundDrawablesRelativeWithIntrinsicBounds(getIcons().get((Object) state), (Drawable) null, (Drawable) null, (Drawable) null);
        setText(getTitles().get((Object) state));
    }

    private final HashMap<RecordingState, Drawable> getIcons() {
        return (HashMap<RecordingState, Drawable>) icons.getValue();
    }

    private final HashMap<RecordingState, String> getTitles() {
        return (HashMap<RecordingState, String>) titles.getValue();
    }

    /**
     * Stores the new state before redrawing so getState matches what is shown; passing the current
     * state again just re-applies the same icon and label.
     */
    public final void setState(RecordingState v) {
        state = v;
        setCompoundDrawablesRelativeWithIntrinsicBounds(getIcons().get(v), null, null, null);
        setText(getTitles().get(v));
    }

    public final RecordingState getState() {
        return state;
    }

    public static final class IconsSupplier extends Lambda implements Function0 {
        public final Context context;

        public IconsSupplier(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final Object invoke() {
            HashMap<RecordingState, Drawable> hashMap = new HashMap<>();

            hashMap.put(RecordingState.Add, ContextCompat.getDrawable(context, R.drawable.ic_record));
            hashMap.put(RecordingState.Remove, ContextCompat.getDrawable(context, R.drawable.ic_remove_from_recordings));
            return hashMap;
        }
    }

    /**
     * Left non-static so invoke can reach the enclosing view's getResources; it maps Add, Adding,
     * Remove and Removing, unlike the icon map.
     */
    public final class TitlesSupplier extends Lambda implements Function0 {
        public TitlesSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            HashMap<RecordingState, String> hashMap = new HashMap<>();

            hashMap.put(RecordingState.Add, getResources().getString(R.string.label_record));
            hashMap.put(RecordingState.Adding, getResources().getString(R.string.label_adding));
            hashMap.put(RecordingState.Remove, getResources().getString(R.string.label_event_remove_recording));
            hashMap.put(RecordingState.Removing, getResources().getString(R.string.label_removing));
            return hashMap;
        }
    }
}
