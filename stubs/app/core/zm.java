// Stand-in for the obfuscated downloader-error name app.core.zm (a failed ia0 download):
// a() the connection exception (null for a server error), b() the HTTP response code (0 when there
// was none), c() whether the connection failed, d() whether the server answered with an error.
package app.core;

public final class zm {
    private final Throwable connectionException;
    private final int responseCode;
    private final boolean connectionError;
    private final boolean serverError;

    zm(Throwable connectionException, int responseCode, boolean connectionError, boolean serverError) {
        this.connectionException = connectionException;
        this.responseCode = responseCode;
        this.connectionError = connectionError;
        this.serverError = serverError;
    }

    public Throwable a() {
        return connectionException;
    }

    public int b() {
        return responseCode;
    }

    public boolean c() {
        return connectionError;
    }

    public boolean d() {
        return serverError;
    }
}
