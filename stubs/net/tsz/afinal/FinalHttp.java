package net.tsz.afinal;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;

/**
 * Small working replacement for afinal's FinalHttp (not served): only the file download the
 * template stores call. The download runs on its own thread over HttpURLConnection and can resume
 * a partial file; the callback hears of it on the main thread.
 */
public class FinalHttp {

    /** Downloads url into target; with isResume a partial target is continued by a Range request. */
    public HttpHandler<File> download(String url, String target, boolean isResume, AjaxCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<File>(url, new File(target), isResume, callBack);
        new Thread(handler, "FinalHttp-download").start();
        return handler;
    }
}
