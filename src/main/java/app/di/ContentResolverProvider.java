/*
 * Creates the NotificationRepository for Koin. It gives the repository the content resolver of the
 * context Koin was started with, plus the IO dispatcher. The scope is the only input used; the
 * request's parameters go unread.
 */
package app.di;

import android.content.ContentResolver;
import app.repository.NotificationRepository;
import kotlinx.coroutines.Dispatchers;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ContentResolverProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final ContentResolverProvider INSTANCE = new ContentResolverProvider();

    public ContentResolverProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) args;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        Object projection = NotificationRepository.PROJECTION;
        // Taken from the Android context registered with Koin at startup. androidContext() throws
        // when Koin was started without one.
        ContentResolver contentResolver = ModuleExtKt.androidContext(single).getContentResolver();
        se.i_2.e(contentResolver, "androidContext().contentResolver");
        // The repository runs on Dispatchers.getIO(), the same background value that the other repositories
        // receive.
        kotlinx.coroutines.CoroutineDispatcher background = Dispatchers.getIO();
        return new NotificationRepository(contentResolver, background);
    }

}
