/*
 * Builds java.lang.reflect proxies that let code call an object whose class may come from a
 * different class loader. createProxy makes a proxy for one interface in this class's loader. A
 * DelegatingInvocationHandler wrapping an f_2 then routes each call on that proxy to its delegate.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import s2.f_2;

public final class ProxyFactory {

    // Forwards each call to the method of the same name and signature on the delegate, resolved in the delegate's class loader.
    public static final class DelegatingInvocationHandler implements InvocationHandler {

        public final Object delegate;

        public DelegatingInvocationHandler(f_2 target) {
            this.delegate = target;
        }

        @Override
        public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
            Object obj2 = this.delegate;
            ClassLoader classLoader = obj2.getClass().getClassLoader();
            try {
                // The declaring type is looked up by name in the delegate's loader, so a
                // same-named type loaded there is used. getDeclaredMethod finds only methods
                // declared on that type itself.
                Class<?> cls = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
                Class<?>[] parameterTypes = method.getParameterTypes();
                return cls.getDeclaredMethod(method.getName(), parameterTypes).invoke(obj2, objArr);
            } catch (InvocationTargetException e) {
                // Unwraps the delegate's own exception, so callers see it instead of the
                // reflection wrapper.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e2) {
                throw new RuntimeException("Reflection failed for method " + method, e2);
            }
        }
    }

    public static <T> T createProxy(Class<T> cls, InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            // A null handler yields a null proxy instead of an exception.
            return null;
        }
        Object newProxyInstance = Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class[]{cls}, invocationHandler);
        return cls.cast(newProxyInstance);
    }
}
