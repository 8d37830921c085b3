// Stand-in for the default HTTP data source factory (for a user agent) of the video questions: hands
// on to the real DefaultHttpDataSource.Factory.
// The app's ".example" hosts are reached through HttpRequestHelper.localize (the exam.server setting).
package app.core;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.ResolvingDataSource;

import org.fenromex.pdd.data.server.HttpRequestHelper;

public class LocalizedHttpDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory factory;

    public LocalizedHttpDataSourceFactory(String userAgent) {
        factory = new ResolvingDataSource.Factory(new DefaultHttpDataSource.Factory().setUserAgent(userAgent),
                spec -> spec.withUri(Uri.parse(HttpRequestHelper.localize(spec.uri.toString()))));
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
