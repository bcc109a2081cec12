package re;

/**
 * The name under which first-commit files implement the Kotlin function type of arity 1; it is
 * that type.
 */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
