/*
 * A stateless Function0 that returns a new empty HashMap on each call; FACTORY is the single
 * shared instance.
 */
package app.repository;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HashMapFactory extends Lambda implements Function0 {
    public static final HashMapFactory FACTORY = new HashMapFactory();

    public HashMapFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new HashMap<>();
    }
}
