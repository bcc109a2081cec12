package ab;

import app.util.Utils;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Shared helpers the definitions and screens call by this short name: the Koin parameter lookup
 * of app.util.Utils and two string joins.
 */
public final class d {
    private d() {
    }

    /**
     * The parameter at index kind of the given type (see Utils.resolveService), or null when
     * fewer parameters were passed: an optional trailing parameter may be left out.
     */
    public static Object f(Scope registry, String name, ParametersHolder factory, String factoryName, Class type, int kind) {
        if (kind >= factory.size()) {
            return null;
        }
        return Utils.resolveService(registry, name, factory, factoryName, type, kind);
    }

    public static String h(String first, String second, String third) {
        return Utils.concat3(first, second, third);
    }

    public static String j(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }
}
