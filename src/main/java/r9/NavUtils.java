package r9;

import java.text.Normalizer;

public final class NavUtils {

    /**
     * Makes a value fit for an HTTP header, which takes only printable ASCII: accents are dropped
     * from letters and any other character outside that range is left out.
     */
    public static String toHeaderValue(String value) {
        String decomposed = Normalizer.normalize(value, Normalizer.Form.NFD);
        StringBuilder builder = new StringBuilder(decomposed.length());
        for (int i = 0; i < decomposed.length(); i++) {
            char c = decomposed.charAt(i);
            if (c == '\t' || (c >= ' ' && c <= '~')) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
