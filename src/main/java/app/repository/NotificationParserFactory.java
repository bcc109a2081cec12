/*
 * Initializer for NotificationRepository.parserLazy. Each invoke makes a new IconConverter, but
 * the lazy holder calls it at most once, on first use.
 */
package app.repository;

import app.epg.IconConverter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationParserFactory extends Lambda<IconConverter> implements Function0<IconConverter> {
    public static final NotificationParserFactory FACTORY = new NotificationParserFactory();

    public NotificationParserFactory() {
        super(0);
    }

    @Override
    public final IconConverter invoke() {
        return new IconConverter();
    }
}
