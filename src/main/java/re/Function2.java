package re;

/**
 * The name under which first-commit files implement the Kotlin function type of arity 2; it is
 * that type.
 */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
