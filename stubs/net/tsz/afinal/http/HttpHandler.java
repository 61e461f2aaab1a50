package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Replacement for afinal's HttpHandler (not served): one file download over HttpURLConnection.
 * A resumed download asks for the bytes after the partial file (Range); a server that answers 200
 * instead sends the whole file, which then replaces the partial one. stop() ends the download
 * with no further callback and keeps the partial file for a later resume.
 */
public class HttpHandler<T> implements Runnable {
    private final String url;
    private final File target;
    private final boolean resume;
    private final AjaxCallBack<T> callBack;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;

    public HttpHandler(String url, File target, boolean resume, AjaxCallBack<T> callBack) {
        this.url = url;
        this.target = target;
        this.resume = resume;
        this.callBack = callBack;
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        post(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        HttpURLConnection connection = null;
        try {
            long have = resume && target.isFile() ? target.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416 && have > 0) {
                // The partial file is already whole.
                succeed();
                return;
            }
            if (code != 200 && code != 206) {
                fail(null, code, "HTTP " + code);
                return;
            }
            boolean append = code == 206;
            long done = append ? have : 0;
            long length = connection.getContentLengthLong();
            final long total = length < 0 ? -1 : done + length;
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target, append);
            try {
                byte[] buffer = new byte[8192];
                long reported = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (stopped) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (total > 0 && (now - reported >= 100 || done == total)) {
                        reported = now;
                        final long current = done;
                        post(new Runnable() {
                            public void run() {
                                callBack.onLoading(total, current);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            succeed();
        } catch (IOException e) {
            fail(e, 0, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void succeed() {
        post(new Runnable() {
            public void run() {
                callBack.onSuccess((T) target);
            }
        });
    }

    private void fail(final Throwable t, final int code, final String message) {
        post(new Runnable() {
            public void run() {
                callBack.onFailure(t, code, message);
            }
        });
    }

    /** Delivers on the main thread, unless stop() came first. */
    private void post(final Runnable call) {
        main.post(new Runnable() {
            public void run() {
                if (!stopped) {
                    call.run();
                }
            }
        });
    }
}
