/*
 * Models a loaded value as one of four states, Idle, Loading, Failure and Success, each readable
 * through getValue. Loading and Success store their value twice, in the base field through super
 * and in their own field, which getValue returns. Failure holds an error and a null value, and
 * Idle is one shared object of the raw type. asSuccess and ResourceKt.errorOrNull each pull out
 * the part that belongs to one state and give null for the others.
 */
package analytics;

public abstract class Resource<T> {
    /**
     * Hidden in Loading, Success and Failure by a field of the same name; their getValue reads
     * their own field, not this one.
     */
    public final T value;

    public Resource() {
        throw null;
    }

    /**
     * Unchecked cast: the argument is stored as T without a type test, so a wrong type fails only
     * where the value is used as T.
     */
    public Resource(Object value) {
        this.value = (T) value;
    }

    /**
     * The value of a Success, or null for any other state.
     */
    public final T asSuccess() {
        // Decided by the state, not the value: both Success(null) and Loading(data) give null.
        return this instanceof Success ? getValue() : null;
    }

    public T getValue() {
        return this.value;
    }

    /**
     * Raw subclass, so its single instance serves as Idle for any T; its value is always null.
     */
    public static final class Idle extends Resource {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Loading<T> extends Resource<T> {
        public final T value;

        public Loading() {
            this(null);
        }

        @Override
        public T getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            T t = this.value;
            if (t == null) {
                return 0;
            }
            return t.hashCode();
        }

        @Override
        public String toString() {
            return "Loading(value=" + this.value + ')';
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof Loading) {
                return se.i_2.a(this.value, ((Loading) obj).value);
            }
            return false;
        }

        public Loading(T t) {
            super(t);
            this.value = t;
        }
    }

    public static final class Failure<T> extends Resource<T> {
        public final Throwable error;
        public final T value;

        /**
         * The only constructor, so a Failure never carries a value, and its equals and hashCode
         * turn on the error alone.
         */
        public Failure(Throwable error) {
            super(null);
            this.error = error;
            this.value = null;
        }

        @Override
        public T getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            Throwable th = this.error;
            int i = 0;
            // Error hash times 31 plus value hash, with null counting as 0; with value null, an
            // error hashing to 2 gives 62.
            int hashCode = (th == null ? 0 : th.hashCode()) * 31;
            T t = this.value;
            if (t != null) {
                i = t.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            // Prints as Fail, not under the class name.
            return "Fail(error=" + this.error + ", value=" + this.value + ')';
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) obj;
            return se.i_2.a(this.error, failure.error) && se.i_2.a(this.value, failure.value);
        }
    }

    public static final class Success<T> extends Resource<T> {
        public final T value;

        public Success() {
            this(null);
        }

        @Override
        public T getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            T t = this.value;
            if (t == null) {
                return 0;
            }
            return t.hashCode();
        }

        @Override
        public String toString() {
            return "Success(value=" + this.value + ')';
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof Success) {
                return se.i_2.a(this.value, ((Success) obj).value);
            }
            return false;
        }

        public Success(T t) {
            super(t);
            this.value = t;
        }
    }
}
