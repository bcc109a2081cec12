/*
 * A value holder pairing a numeric id with a name. It is compared and hashed on both fields, so
 * equal pairs behave as one key in maps and sets.
 */
package app.viewmodel;

public final class Genre2 {
    public final String name;
    public final long id;

    public Genre2(long id, String name) {
        se.i_2.f(name, "name");
        this.id = id;
        this.name = name;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Genre2)) {
            return false;
        }
        Genre2 other = (Genre2) object;
        if (this.id != other.id) {
            return false;
        }
        return se.i_2.a(this.name, other.name);
    }

    @Override
    public final int hashCode() {
        // The long id is folded to an int by xoring its high and low halves, so 1L<<32 gives 1. An
        // id of 5 with the name "A" then gives 5*31+65 = 220.
        return (((int) (this.id ^ (this.id >>> 32))) * 31) + this.name.hashCode();
    }

    @Override
    public final String toString() {
        return "GenreModel(id=" + this.id + ", name=" + this.name + ")";
    }
}
