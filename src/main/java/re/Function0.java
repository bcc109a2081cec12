package re;

/**
 * The name under which first-commit files implement the Kotlin function type of arity 0; it is
 * that type.
 */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
}
