// Stand-in for the obfuscated downloader-listener name app.core.m90 (ia0's download listener):
// a(error) when the download fails, b() when it is complete.
package app.core;

public interface m90 {
    void a(zm error);

    void b();
}
