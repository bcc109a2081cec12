package internal;

/**
 * The name under which many first-commit files extend the Kotlin runtime's lambda base class.
 */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {

    public Lambda(int arity) {
        super(arity);
    }
}
