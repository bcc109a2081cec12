/*
 * Five states a process can be in. Four of them are field-less singletons reached through
 * INSTANCE, and only Error carries data, a Throwable.
 */
package app.viewmodel;

import se.i_2;

public interface ProcessState {
    public static final class Dismissed implements ProcessState {
        /**
         * Has no equals override, so comparisons are by identity and hold only against the shared
         * INSTANCE; Idle, Loading and Success behave the same.
         */
        public static final Dismissed INSTANCE = new Dismissed();
    }

    public static final class Idle implements ProcessState {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Error implements ProcessState {
        public final Throwable error;

        public Error(Throwable error) {
            this.error = error;
        }

        @Override
        public final String toString() {
            return "Error(error=" + this.error + ")";
        }

        @Override
        public final int hashCode() {
            // Uses the Throwable's own hash, which Throwable inherits from Object; a null error
            // would throw NullPointerException here.
            return this.error.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            return i_2.a(this.error, ((Error) other).error);
        }
    }

    public static final class Loading implements ProcessState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Success implements ProcessState {
        public static final Success INSTANCE = new Success();
    }
}
