/*
 * Library sections; ordinals follow declaration order, so Cache is 0 and Recordings is 2.
 */
package analytics;

public enum LibrarySection {
    Cache,
    MyList,
    Recordings;

}
