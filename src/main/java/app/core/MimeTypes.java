package app.core;

/**
 * Helper methods for MIME types.
 */
public final class MimeTypes {
    /** Returns whether the given MIME type is audio. */
    public static boolean isAudio(String mimeType) {
        // A null type yields false, because getPrimaryType returns null for null input.
        return "audio".equals(getPrimaryType(mimeType));
    }
    /** Returns whether the given MIME type is video. */
    public static boolean isVideo(String mimeType) {
        return "video".equals(getPrimaryType(mimeType));
    }
    /** Returns the top-level type of {@code mimeType}, or null if {@code mimeType} is null. */
    public static String getPrimaryType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        // A type with no slash, such as "audio", is rejected rather than read as a bare primary
        // type.
        int indexOfSlash = mimeType.indexOf('/');
        if (indexOfSlash == -1) {
            throw new IllegalArgumentException("Invalid mime type: " + mimeType);
        }
        return mimeType.substring(0, indexOfSlash);
    }
}
