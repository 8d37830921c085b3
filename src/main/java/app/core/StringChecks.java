package app.core;

public class StringChecks {
    public static boolean isNullOrBlank(String str) {
        // Whitespace-only strings count as blank, e.g. "   " returns true.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Whether text contains part; with ignoreCase the comparison ignores letter case.
     */
    public static boolean contains(String text, String part, boolean ignoreCase) {
        if (text == null || part == null) return false;
        return ignoreCase ? text.toLowerCase().contains(part.toLowerCase()) : text.contains(part);
    }
}
