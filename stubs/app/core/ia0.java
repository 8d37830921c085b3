// Stand-in for the obfuscated downloader name app.core.ia0 (the app's file downloader). It does the
// download for real, with OkHttp on background threads:
//   d(context, config)       sets the timeouts (ja0);
//   c(url, dirPath, name)    makes a download builder; a() builds the download;
//   I / G / F / H            set the start, pause, resume and progress listeners;
//   N(listener)              starts it: the file is written to dirPath/name.temp and renamed to
//                            dirPath/name when complete; m90.b() then, or m90.a(zm) on failure;
//   a()                      cancels every download (no listener is told; the .temp file is deleted).
// The app's ".example" hosts are reached through HttpRequestHelper.localize.
// There is no pause or resume, so the G and F listeners never run. Listeners run on the main thread.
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

public final class ia0 {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "ia0-download");
        thread.setDaemon(true);
        return thread;
    });
    private static final Set<Download> ACTIVE = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private static volatile OkHttpClient client;

    private ia0() {
    }

    public static void d(Context context, ja0 config) {
        client = newClient(config);
    }

    public static void a() {
        for (Download download : ACTIVE) {
            download.cancel();
        }
    }

    public static Builder c(String url, String dirPath, String fileName) {
        return new Builder(url, dirPath, fileName);
    }

    private static OkHttpClient newClient(ja0 config) {
        return new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeoutMs, TimeUnit.MILLISECONDS)
                .build();
    }

    private static OkHttpClient client() {
        if (client == null) {
            client = newClient(ja0.f().a());
        }
        return client;
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface Listener {
        void a();
    }

    public interface ProgressListener {
        void a(le0 progress);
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

        public Download a() {
            return new Download(url, dirPath, fileName);
        }
    }

    public static final class Download {
        private final String url;
        private final File dir;
        private final String fileName;
        private Listener startListener;
        private ProgressListener progressListener;
        private m90 listener;
        private volatile boolean cancelled;
        private volatile Call call;

        Download(String url, String dirPath, String fileName) {
            this.url = url;
            this.dir = new File(dirPath);
            this.fileName = fileName;
        }

        public Download I(Listener onStart) {
            startListener = onStart;
            return this;
        }

        public Download G(Listener onPause) {
            return this;
        }

        public Download F(Listener onResume) {
            return this;
        }

        public Download H(ProgressListener onProgress) {
            progressListener = onProgress;
            return this;
        }

        public void N(m90 downloadListener) {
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
                    onMain(startListener::a);
                }
                call = client().newCall(new okhttp3.Request.Builder().url(org.fenromex.pdd.data.server.HttpRequestHelper.localize(url)).build());
                if (cancelled) {
                    call.cancel();
                }
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        zm error = new zm(null, response.code(), false, true);
                        onMain(() -> listener.a(error));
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
                                le0 progress = new le0(written, total);
                                onMain(() -> progressListener.a(progress));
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
                onMain(listener::b);
            } catch (IOException e) {
                temp.delete();
                if (!cancelled) {
                    zm error = new zm(e, 0, true, false);
                    onMain(() -> listener.a(error));
                }
            } finally {
                ACTIVE.remove(this);
            }
        }
    }
}
