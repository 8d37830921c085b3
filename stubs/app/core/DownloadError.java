// Stand-in for the error of a failed FileDownloader download: getConnectionException() the
// connection exception (null for a server error), getResponseCode() the HTTP response code (0 when
// there was none), isConnectionError() whether the connection failed, isServerError() whether the
// server answered with an error.
package app.core;

public final class DownloadError {
    private final Throwable connectionException;
    private final int responseCode;
    private final boolean connectionError;
    private final boolean serverError;

    DownloadError(Throwable connectionException, int responseCode, boolean connectionError, boolean serverError) {
        this.connectionException = connectionException;
        this.responseCode = responseCode;
        this.connectionError = connectionError;
        this.serverError = serverError;
    }

    public Throwable getConnectionException() {
        return connectionException;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public boolean isServerError() {
        return serverError;
    }
}
