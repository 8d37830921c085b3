// Stand-in for the progress of a FileDownloader download: bytes written so far and the total (-1
// when the server gave no length).
package app.core;

public final class DownloadProgress {
    public final long currentBytes;
    public final long totalBytes;

    DownloadProgress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
