/*
 * Returns the error of a Failure and null for every other state, including Idle.
 */
package analytics;

public final class ResourceKt {
    public static final <T> Throwable errorOrNull(Resource<? extends T> resource) {
        se.i_2.f(resource, "<this>");
        if (resource instanceof Resource.Failure) {
            return ((Resource.Failure) resource).error;
        }
        return null;
    }
}
