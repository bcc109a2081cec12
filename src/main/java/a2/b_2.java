package a2;

/**
 * The name under which the code calls a compiler-made string-building snippet: it starts a
 * StringBuilder with four pieces, to which the caller appends the rest.
 */
public final class b_2 {

    private b_2() {
    }

    public static StringBuilder f(String first, long second, String third, Object fourth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder;
    }
}
