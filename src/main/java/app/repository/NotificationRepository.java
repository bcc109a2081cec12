package app.repository;

import android.content.ContentResolver;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.scheduling.b_2;
import kotlinx.coroutines.x_2;

public final class NotificationRepository {
    /**
     * Order matters. The query reads sbn_key, title, text, dismissible and small_icon by index 0
     * to 4, so reordering breaks the mapping.
     */
    public static final String[] PROJECTION = {"sbn_key", "title", "text", "dismissible", "small_icon"};
    public final ContentResolver resolver;
    public final x_2 ioDispatcher;
    public final fe.g_2 parserLazy;

    public NotificationRepository(ContentResolver contentResolver, b_2 ioDispatcher) {
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.resolver = contentResolver;
        this.ioDispatcher = ioDispatcher;
        NotificationParserFactory notificationParserFactory = NotificationParserFactory.FACTORY;
        this.parserLazy = new fe.g_2<>(notificationParserFactory);
    }
}
