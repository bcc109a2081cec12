/*
 * A runtime exception that marks one required form field as empty and turns itself into a message
 * for display. The field is held as a string resource id, and that id is its whole identity:
 * equals and hashCode compare nothing else.
 */
package eu.obvano.tv.utils;

import android.content.Context;

import analytics.DeviceIdProvider;

import br.darkflix.darkflixplus.tv.R;

import internal.Intrinsics;

public final class FormValidationException extends RuntimeException implements DeviceIdProvider {
    public final int fieldNameResId;

    public FormValidationException(int fieldNameResId) {
        super();
        this.fieldNameResId = fieldNameResId;
    }

    @Override
    public String resolveId(Context context) {
        // The field's label is looked up first and then passed as the format argument of the
        // required-field template.
        String string = context.getString(R.string.message_required, context.getString(fieldNameResId));
        Intrinsics.e(string, "context.getString(R.stri…etString(fieldNameResId))");
        return string;
    }

    @Override
    public String toString() {
        return "FormValidationException(fieldNameResId=" + fieldNameResId + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FormValidationException)) return false;
        FormValidationException other = (FormValidationException) o;

        return fieldNameResId == other.fieldNameResId;
    }

    @Override
    public int hashCode() {
        // Returning the id itself keeps the hash consistent with equals, since two instances are
        // equal exactly when their ids match.
        return fieldNameResId;
    }
}
