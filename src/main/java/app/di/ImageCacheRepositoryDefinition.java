/*
 * Koin definition that assembles a LauncherAppSource from three inputs: the Android context, a
 * LazyServiceProvider wrapping the resolving scope, and the IO dispatcher. The parameters holder
 * is checked for null but otherwise unused.
 */
package app.di;

import app.repository.LauncherAppSource;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the single LauncherAppSource; the AppApi is looked up lazily through the scope.
 */
public final class ImageCacheRepositoryDefinition extends Lambda<LauncherAppSource> implements Function2<Scope, ParametersHolder, LauncherAppSource> {
    public static final ImageCacheRepositoryDefinition INSTANCE = new ImageCacheRepositoryDefinition();

    public ImageCacheRepositoryDefinition() {
        super(2);
    }

    @Override
    public LauncherAppSource invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Android context is the only thing resolved here; the scope itself is passed on
        // unresolved inside LazyServiceProvider, and the source is handed the IO dispatcher.
        return new LauncherAppSource(ModuleExtKt.androidContext(single), new LazyServiceProvider(single), Dispatchers.getIO());
    }
}
