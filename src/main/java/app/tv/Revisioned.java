/*
 * Pairs a value with a revision number. Two holders of equal values with different revisions
 * compare unequal, so a consumer that drops equal consecutive values still sees a repeated value
 * with a new revision.
 */
package app.tv;

import se.i_2;

public final class Revisioned<T> {

    public final int revision;

    public final T value;

    public Revisioned(int revision, T t) {
        this.revision = revision;
        this.value = t;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Revisioned)) {
            return false;
        }
        Revisioned revisioned = (Revisioned) obj;
        // Both parts must match, so the same value at revisions 1 and 2 is treated as a change.
        return this.revision == revisioned.revision && i_2.a(this.value, revisioned.value);
    }

    @Override
    public final int hashCode() {
        // For example, revision 3 with a null value hashes to 93.
        int i = this.revision * 31;
        T t = this.value;
        return i + (t == null ? 0 : t.hashCode());
    }

    public final String toString() {
        return "Revisioned(revision=" + this.revision + ", value=" + this.value + ")";
    }

    /**
     * The value, under the name the TV guide's edge listener reads it.
     */
    public final T getSelected() {
        return this.value;
    }
}
