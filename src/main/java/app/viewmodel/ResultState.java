/*
 * Describes the outcome of a load in one of three forms: Empty, Loading, or Failure, which carries
 * a throwable. Empty and Loading each expose a shared instance and keep identity equality. Failure
 * compares by its error, and its toString labels it "Error(".
 */
package app.viewmodel;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultState {

    public static final class Empty extends ResultState {

        /**
         * Empty keeps a public constructor and does not override equals, so a separately built
         * Empty is not equal to this instance; instanceof checks match either.
         */
        public static final Empty instance = new Empty();

        public Empty() {
            super();
        }
    }

    public static final class Loading extends ResultState {

        /**
         * Shared instance; Loading does not override equals, so comparisons are by identity.
         */
        public static final Loading instance = new Loading();
    }

    public static final class Failure extends ResultState {

        @NotNull
        public final Throwable error;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            // Throwable does not override equals, so two Failures are equal only when they hold
            // the same exception object.
            if (!Intrinsics.areEqual(this.error, ((Failure) obj).error)) {
                return false;
            }
            return true;
        }

        public Failure(@NotNull Throwable error) {
            this.error = error;
        }

        @Override
        public int hashCode() {
            return this.error.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            // Prints "Error(" rather than the class name.
            return "Error(error=" + this.error + ")";
        }
    }
}
