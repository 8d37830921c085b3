// Stand-in for the obfuscated downloader-settings name app.core.ja0 (settings of the video
// downloader ia0): f() starts a builder; c(ms) sets the read timeout, b(ms) the connect timeout,
// a() builds.
package app.core;

public final class ja0 {
    final int readTimeoutMs;
    final int connectTimeoutMs;

    private ja0(int readTimeoutMs, int connectTimeoutMs) {
        this.readTimeoutMs = readTimeoutMs;
        this.connectTimeoutMs = connectTimeoutMs;
    }

    public static Builder f() {
        return new Builder();
    }

    public static final class Builder {
        private int readTimeoutMs = 20_000;
        private int connectTimeoutMs = 20_000;

        public Builder c(int readTimeoutMs) {
            this.readTimeoutMs = readTimeoutMs;
            return this;
        }

        public Builder b(int connectTimeoutMs) {
            this.connectTimeoutMs = connectTimeoutMs;
            return this;
        }

        public ja0 a() {
            return new ja0(readTimeoutMs, connectTimeoutMs);
        }
    }
}
