package app.text;

/** String building of the callers that join values into saved records and titles. */
public final class StringHelper {

    private StringHelper() {
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(Object a, Object b) {
        return String.valueOf(a) + b;
    }
}
