// Stand-in for the app's file downloader, which no served package has. It does the
// download for real, with OkHttp on background threads:
//   initialize(context, config)   sets the timeouts (DownloaderConfig);
//   download(url, dirPath, name)  makes a download builder; build() builds the download;
//   setOnStartListener / setOnPauseListener / setOnResumeListener / setOnProgressListener
//                                 set the start, pause, resume and progress listeners;
//   start(listener)               starts it: the file is written to dirPath/name.temp and renamed to
//                                 dirPath/name when complete; DownloadListener.onDownloadComplete()
//                                 then, or DownloadListener.onError(DownloadError) on failure;
//   cancelAll()                   cancels every download (no listener is told; the .temp file is deleted).
// The app's ".example" hosts are reached through HttpRequestHelper.localize.
// There is no pause or resume, so those listeners never run. Listeners run on the main thread.
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads run on a shared pool of three daemon threads. Each started Download stays in ACTIVE
 * until run() ends, which is how cancelAll() reaches it. The OkHttp client is shared: initialize()
 * replaces it, and a download started without it builds one from a default DownloaderConfig. run()
 * checks the cancelled flag before the request, after creating the call and after copying the
 * body. Cancelling mid-copy makes the cancelled call throw an IOException, which is not reported
 * because the flag is set. Progress is posted at most once per 100 ms of uptime, so the last bytes
 * may go unreported. A non-2xx status gives a DownloadError carrying that code.
 */
public final class FileDownloader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "file-download");
        thread.setDaemon(true);
        return thread;
    });
    private static final Set<Download> ACTIVE = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private static volatile OkHttpClient client;

    private FileDownloader() {
    }

    public static void initialize(Context context, DownloaderConfig config) {
        client = newClient(config);
    }

    public static void cancelAll() {
        for (Download download : ACTIVE) {
            download.cancel();
        }
    }

    public static Builder download(String url, String dirPath, String fileName) {
        return new Builder(url, dirPath, fileName);
    }

    private static OkHttpClient newClient(DownloaderConfig config) {
        return new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeoutMs, TimeUnit.MILLISECONDS)
                .build();
    }

    private static OkHttpClient client() {
        if (client == null) {
            client = newClient(DownloaderConfig.newBuilder().build());
        }
        return client;
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface Listener {
        void onEvent();
    }

    public interface ProgressListener {
        void onProgress(DownloadProgress progress);
    }

    public static final class Builder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public Download build() {
            return new Download(url, dirPath, fileName);
        }
    }

    public static final class Download {
        private final String url;
        private final File dir;
        private final String fileName;
        private Listener startListener;
        private ProgressListener progressListener;
        private DownloadListener listener;
        private volatile boolean cancelled;
        private volatile Call call;

        Download(String url, String dirPath, String fileName) {
            this.url = url;
            this.dir = new File(dirPath);
            this.fileName = fileName;
        }

        public Download setOnStartListener(Listener onStart) {
            startListener = onStart;
            return this;
        }

        public Download setOnPauseListener(Listener onPause) {
            return this;
        }

        public Download setOnResumeListener(Listener onResume) {
            return this;
        }

        public Download setOnProgressListener(ProgressListener onProgress) {
            progressListener = onProgress;
            return this;
        }

        public void start(DownloadListener downloadListener) {
            listener = downloadListener;
            ACTIVE.add(this);
            EXECUTOR.execute(this::run);
        }

        private void cancel() {
            cancelled = true;
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }

        private void run() {
            File temp = new File(dir, fileName + ".temp");
            try {
                if (cancelled) {
                    return;
                }
                if (startListener != null) {
                    onMain(startListener::onEvent);
                }
                call = client().newCall(new okhttp3.Request.Builder().url(org.fenromex.pdd.data.server.HttpRequestHelper.localize(url)).build());
                if (cancelled) {
                    call.cancel();
                }
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        DownloadError error = new DownloadError(null, response.code(), false, true);
                        onMain(() -> listener.onError(error));
                        return;
                    }
                    dir.mkdirs();
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    long written = 0;
                    long lastReport = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            written += count;
                            long now = SystemClock.uptimeMillis();
                            if (progressListener != null && now - lastReport >= 100) {
                                lastReport = now;
                                DownloadProgress progress = new DownloadProgress(written, total);
                                onMain(() -> progressListener.onProgress(progress));
                            }
                        }
                    }
                }
                if (cancelled) {
                    temp.delete();
                    return;
                }
                if (!temp.renameTo(new File(dir, fileName))) {
                    throw new IOException("cannot rename " + temp + " to " + fileName);
                }
                onMain(listener::onDownloadComplete);
            } catch (IOException e) {
                temp.delete();
                if (!cancelled) {
                    DownloadError error = new DownloadError(e, 0, true, false);
                    onMain(() -> listener.onError(error));
                }
            } finally {
                ACTIVE.remove(this);
            }
        }
    }
}
