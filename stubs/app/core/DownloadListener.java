// Stand-in for FileDownloader's download listener: onError(error) when the download fails,
// onDownloadComplete() when it is complete.
package app.core;

public interface DownloadListener {
    void onError(DownloadError error);

    void onDownloadComplete();
}
