/*
 * AutoValue value type holding a code, a name and a timestamp.
 */
package app.util;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Result {
    public abstract int getCode();

    public abstract String getName();

    public abstract long getTimestamp();
}
