/*
 * Holds what NotificationQueryContinuation needs to list system notifications: a ContentResolver,
 * an IO dispatcher, the column projection and a lazily built IconConverter.
 */
package app.repository;

import android.content.ContentResolver;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class NotificationRepository {
    /**
     * The column order here fixes the cursor indices 0 to 4 that the query reads.
     */
    public static final String[] PROJECTION = {"sbn_key", "title", "text", "dismissible", "small_icon"};
    public final ContentResolver resolver;
    public final CoroutineDispatcher ioDispatcher;
    public final kotlin.Lazy parserLazy;

    public NotificationRepository(ContentResolver contentResolver, CoroutineDispatcher ioDispatcher) {
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.resolver = contentResolver;
        this.ioDispatcher = ioDispatcher;
        NotificationParserFactory notificationParserFactory = NotificationParserFactory.FACTORY;
        // Kotlin lazy is synchronized by default, so concurrent first reads still build only one
        // converter.
        this.parserLazy = kotlin.LazyKt.lazy(notificationParserFactory);
    }
}
