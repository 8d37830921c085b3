// Stand-in for the settings of the file downloader FileDownloader: newBuilder() starts a builder;
// setReadTimeout(ms) sets the read timeout, setConnectTimeout(ms) the connect timeout, build() builds.
package app.core;

public final class DownloaderConfig {
    final int readTimeoutMs;
    final int connectTimeoutMs;

    private DownloaderConfig(int readTimeoutMs, int connectTimeoutMs) {
        this.readTimeoutMs = readTimeoutMs;
        this.connectTimeoutMs = connectTimeoutMs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int readTimeoutMs = 20_000;
        private int connectTimeoutMs = 20_000;

        public Builder setReadTimeout(int readTimeoutMs) {
            this.readTimeoutMs = readTimeoutMs;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeoutMs) {
            this.connectTimeoutMs = connectTimeoutMs;
            return this;
        }

        public DownloaderConfig build() {
            return new DownloaderConfig(readTimeoutMs, connectTimeoutMs);
        }
    }
}
