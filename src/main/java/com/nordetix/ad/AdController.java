/*
 * Manages one ad on the application Context: the constructor starts a LoadAdPropertyTask that
 * reports to this controller's handler, and setAd later installs the Ad with a native or regular
 * listener. Two point counters gate the work: show() adds one show point at most once, and each
 * setAd adds one show point and one load point. At 2 load points the Ad is loaded if it may be
 * shown, else listeners get onAdCannotShow(1111); at 4 show points it is shown if allowed. After
 * release, show() does nothing.
 */
package com.nordetix.ad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.nordetix.ad.bean.Ad;
import com.nordetix.ad.bean.AdProperty;
import com.nordetix.ad.bean.AdSize;
import com.nordetix.ad.inf.OnAdStateChangeListener;
import com.nordetix.ad.task.LoadAdPropertyTask;
import com.nordetix.ad.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户管理自己的广告，该类异步加载广告属性，并获取到广告属性之后加载广告
 */
public class AdController implements AdControllerInf {

    private static final String TAG = "AdController";

    /** Context该类不能持有Activity否则会造成内存泄露 */
    private Context mContext;
    private boolean mIsShown = false;
    AdProperty mAdProperty;
    AdSize mAdSize;
    /**
     * Show points; the check against AD_SHOW_SCORE is >=, so every point after the fourth calls
     * showAd again.
     */
    int mCurrentScore = 0;
    /**
     * Load points, raised only in addAdLoadScore; from 2 on, every call tries loadAd or reports
     * 1111 again.
     */
    private int mCurrentLoadScore = 0;
    private static final int AD_SHOW_SCORE = 4;
    private static final int AD_LOAD_SCORE = 2;
    /**
     * Set by release so that later show() calls are ignored.
     */
    boolean isFinished = false;
    private Ad mAd;
    List<OnAdStateChangeListener> mAdStateChangeListeners = new ArrayList<OnAdStateChangeListener>();
    private boolean mIsNativeAd = false;
    /**
     * Handed to the LoadAdPropertyTask started in the constructor.
     */
    private Handler mAdControllerHandler = new AdControllerHandler(this);
    private LoadAdPropertyTask mLoadAdPropertyTask;

    /**
     * @param context 该类不能持有Activity否则会造成内存泄露
     * @param adSize  广告类型
     * @throws PackageManager.NameNotFoundException
     */
    public AdController(Context context, AdSize adSize) throws PackageManager.NameNotFoundException {
        // mContext must be set before loadAdProperty, which passes it to the task's start;
        // mIsNativeAd and mAdSize are assigned only after the task has been started.
        this.mContext = context.getApplicationContext();
        this.loadAdProperty(adSize);
        mIsNativeAd = adSize.isNativeAd();
        this.mAdSize = adSize;
    }

    protected Context getContext() {
        return mContext;
    }

    private void loadAdProperty(AdSize adSize) throws PackageManager.NameNotFoundException {
        mLoadAdPropertyTask = new LoadAdPropertyTask(mAdControllerHandler, adSize);
        mLoadAdPropertyTask.start(mContext);
    }

    /**
     * add a show score , if over {@link #AD_SHOW_SCORE } show ad.
     */
    final synchronized void addShowScore() {
        mCurrentScore += 1;
        if (mCurrentScore >= AD_SHOW_SCORE) {
            showAd();
        }
    }

    protected void loadAd() {
        if (mAd != null) {
            mAd.loadAd();
        }
    }

    /**
     * show Ad.
     */
    private void showAd() {
        // With no Ad set yet, or an Ad that refuses, this returns without showing and without
        // notifying listeners.
        if (isCouldShowAd()) {
            mAd.showAd(mContext);
        }
    }

    private boolean isCouldShowAd() {
        return mAd == null ? false : mAd.isCouldShowAd(mContext);
    }

    /**
     * 广告页面显示
     */
    @Override
    public void show() {
        // The mIsShown check makes repeated show() calls count as a single point.
        if (!isFinished) {
            if (this.mIsShown) {
                return;
            }
            addShowScore();
            if (mAdSize == AdSize.CUSTOM_POPUP) {
                LogUtil.e(TAG, "add score show " + mCurrentScore);
            }
            this.mIsShown = true;

        }
    }

    @Override
    public void release() {
        if (mAdStateChangeListeners != null) {
            mAdStateChangeListeners.clear();
            mAdStateChangeListeners = null;
        }
        this.isFinished = true;
        this.mContext = null;
        mLoadAdPropertyTask.setCancel();
        mLoadAdPropertyTask = null;
        if (mAd != null) {
            mAd.release();
        }
    }

    @Override
    public void setOnAdStateChangeListener(OnAdStateChangeListener l) {
        // Listeners are not de-duplicated, so one added twice gets each callback twice.
        mAdStateChangeListeners.add(l);
    }

    @Override
    public void setAd(Ad ad) {
        this.mAd = ad;
        // The listener type follows mIsNativeAd, fixed in the constructor from AdSize.isNativeAd.
        this.mAd.setAdListener(mIsNativeAd ? new NativeControllerAdListener(this) : new ControllerAdListener(this));
        addAdLoadScore();
        if (mAdSize == AdSize.CUSTOM_POPUP) {
            LogUtil.e(TAG, "add score set ad " + mCurrentScore);
        }
    }

    final synchronized void addAdLoadScore() {
        // Each call adds a show point as well as a load point. Example: two setAd calls then one
        // show() give load points 2, so loadAd was tried on the second setAd, and show points 3,
        // still short of showing.
        addShowScore();
        mCurrentLoadScore += 1;
        if (mCurrentLoadScore >= AD_LOAD_SCORE) {
            if (isCouldShowAd()) {
                loadAd();
            } else {
                LogUtil.e(TAG, "广告已超出次数限制");
                // Every registered listener receives error code 1111 when the Ad may not be shown.
                invokeAdCannotShow(1111);
            }
        }
    }

    private void invokeAdCannotShow(int error) {
        for (OnAdStateChangeListener l : mAdStateChangeListeners) {
            l.onAdCannotShow(error);
        }
    }
}
