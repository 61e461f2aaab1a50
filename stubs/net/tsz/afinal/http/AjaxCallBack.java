package net.tsz.afinal.http;

/**
 * Replacement for afinal's AjaxCallBack (not served): what a download reports, each call made on
 * the main thread. onLoading gets the total and the bytes so far, only when the total is known.
 */
public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
