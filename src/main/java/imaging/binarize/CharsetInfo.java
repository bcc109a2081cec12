/*
 * Reads the JVM default charset name once, when the class loads, and records whether it matches,
 * ignoring case, one of four Shift_JIS or EUC-JP spellings.
 */
package imaging.binarize;

import java.nio.charset.Charset;

public final class CharsetInfo {

    public static final String DEFAULT_CHARSET_NAME = Charset.defaultCharset().name();
    public static final boolean IS_SJIS_OR_EUC_JP = "SJIS".equalsIgnoreCase(DEFAULT_CHARSET_NAME) || "EUC_JP".equalsIgnoreCase(DEFAULT_CHARSET_NAME) || "Shift_JIS".equalsIgnoreCase(DEFAULT_CHARSET_NAME) || "EUC-JP".equalsIgnoreCase(DEFAULT_CHARSET_NAME);
}
