// Stand-in for the obfuscated download-progress name app.core.le0 (progress of an ia0 download):
// bytes written so far and the total (-1 when the server gave no length).
package app.core;

public final class le0 {
    public final long currentBytes;
    public final long totalBytes;

    le0(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
