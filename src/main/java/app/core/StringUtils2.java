package app.core;

public class StringUtils2 {
    public static boolean isNullOrBlank(String str) {
        // Whitespace-only strings count as blank, e.g. "   " returns true.
        return str == null || str.trim().length() == 0;
    }
}
