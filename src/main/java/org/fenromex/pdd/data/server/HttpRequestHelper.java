/*
 * Fetches a URL over HTTP and returns the body as a String, or as a byte stream when the response
 * is an image. Callers use request or requestWithHeaders. These rewrite the host through localize,
 * attach any headers and retry. execute performs one call and turns each failure into a
 * ServerException that carries a string resource id. The result type is Object, so callers must
 * check which of the two kinds they got.
 */
package org.fenromex.pdd.data.server;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.core.AppLogger;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ray.uk_test.R;

public class HttpRequestHelper {

    /**
     * Extends Throwable rather than Exception, so a catch block for Exception does not catch it.
     */
    public static class ServerException extends Throwable {
        public ServerException(int serverConnectionError) {

        }
    }

    /**
     * The app's own servers (the ".example" hosts the code names) are reached at the address the
     * "exam.server" setting gives, by default a server on this machine.
     */
    public static String localize(String url) {
        java.net.URI uri = java.net.URI.create(url);
        // A URL with no host, such as a relative one, or a host that does not end in .example,
        // comes back unchanged.
        if (uri.getHost() == null || !uri.getHost().endsWith(".example")) return url;
        String base = System.getProperty("exam.server", "http://127.0.0.1:8765");
        // Path and query are copied in raw form, so percent-escapes stay as sent and the fragment
        // is dropped: a path /q?n=5 becomes the base followed by /q?n=5.
        return base + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    public static Object request(String url) throws ServerException {
        return requestWithHeaders(url, null);
    }

    public static Object requestWithHeaders(String url, HashMap<String, String> headers) throws ServerException {
        Request request = new Request.Builder().
                url(localize(url)).
                build();

        if (headers != null) {
            Headers okHeaders = Headers.of(headers);
            // headers() replaces the whole header set with the map, and execute then sets
            // Accept-Charset over any value given here.
            request = request.newBuilder().headers(okHeaders).build();
        }
        // Up to three silent retries, the last attempt passes its error on
        for (int i = 0; i < 3; i++) {
            try {
                // Four attempts in all. The three failures here are swallowed, and only a
                // ServerException is caught, so any other exception ends the loop at once.
                return execute(request);
            } catch (ServerException e) {
            }
        }
        return execute(request);
    }

    public static Object execute(Request request) throws ServerException {
        // Make an HTTP request with Accept-Charset header
        request = request.newBuilder().
                header("Accept-Charset", "UTF-8")
                .build();

        // A new client with 60-second connect and read timeouts is built on every call, so
        // requests share no client.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Response response;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            AppLogger.logException("HttpRequestHelper", e);
            throw new ServerException(R.string.server_unavailable);
        }

        int responseCode = response.code();

        String responseString = null;
        try {
            // With no Content-Type, contentType() is null and the catch below gets a
            // NullPointerException. An image stream is returned with the response left open, for
            // the caller to read and close.
            if (response.body() != null) {
                // Images are returned as a stream, everything else as text
                if (response.body().contentType().type().contains("image"))
                    return response.body().byteStream();
                responseString = response.body().string();
            }
        } catch (IOException | NullPointerException e) {
            AppLogger.logException("HttpRequestHelper", e);
            response.close();
            // An unreadable body only counts as its own error for a 200; other codes fall through
            // to server_unavailable below.
            if (responseCode == 200) {// If response code is 200 (OK)
                throw new ServerException(R.string.server_can_not_read_response_message);
            }
        }

        // With a 200 and no body, null is returned; a non-200 reply never hands its body to the
        // caller.
        if (responseCode != 200) {
            throw new ServerException(R.string.server_unavailable);
        }

        return responseString;
    }

}
