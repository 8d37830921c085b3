package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Objects;

/**
 * Collection of small utility methods.
 */
public final class CommonUtils {

    /**
     * Returns non-null value
     * @param <T> generic parametr
     * @param obj generic value
     * @return non-null value
     */
    @NonNull
    public static <T> T requireNonNull(@Nullable T obj) {
        // Throws NullPointerException on null, so callers get a non-null value or an exception,
        // never a null return.
        Objects.requireNonNull(obj);
        return obj;
    }

    /**
     * Compares two character sequences for equal content. Two strings are compared with the
     * equals method, other sequences character by character.
     *
     * @param a a character sequence.
     * @param b a character sequence to be compared with a for equality.
     * @return {@code true} if the arguments are equal to each other and {@code false} otherwise.
     */
    public static boolean contentEquals(CharSequence a, CharSequence b) {
        if (a == b)
            return true;
        // Reached only when the references differ, so two nulls were already equal above and one
        // null is unequal.
        if (a == null || b == null)
            return false;
        int length = a.length();
        if (length != b.length())
            return false;

        // Only two Strings take the equals path; any other pair, such as a String and a
        // StringBuilder with the same characters, is compared char by char and can still be equal.
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        } else {
            for (int i = 0; i < length; i++) {
                if (a.charAt(i) != b.charAt(i)) return false;
            }
            return true;
        }
    }


    /**
     * Get Stack Trace formatted string from exception
     * @param e exception
     * @return Stack Trace formatted string from exception
     */
    public static String getStackTraceString(Throwable e) {
        if (e == null)
			return "";

		// if exception is caused by an unknown host exception skip full stack trace
		Throwable t = e;
		// Walks the whole cause chain, so an UnknownHostException wrapped at any depth also yields
		// an empty string rather than a trace.
		while (t != null) {
			if (t instanceof UnknownHostException) {
				return "";
			}
			t = t.getCause();
		}

		// The trace is printed into memory and flushed before reading, otherwise buffered text
		// could be missing from the result.
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		pw.flush();
		return sw.toString();

    }


    /**
     * Returns {@code true} if {@code str} is {@code null} or has zero length, {@code false} otherwise.
     *
     * @param str character sequence to be checked.
     * @return {@code true} if {@code str} is {@code null} or empty, {@code false} otherwise.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }



}
