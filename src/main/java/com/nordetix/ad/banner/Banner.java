/*
 * Base class for one ad banner shown inside a shared root view. The constructor resolves the ad
 * key. Callers then call buildBanner, setOnAdStateChangeListener and loadAd in that order, and
 * finally release, which marks the banner released, destroys the ad and clears the root.
 */
package com.nordetix.ad.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.nordetix.ad.exception.CouldNotFindAdKeyException;
import com.nordetix.ad.inf.OnAdStateChangeListener;
import com.nordetix.image.loader.AppUtils;

/**
 * <p>描述：广告条</p>
 */

public abstract class Banner {


    private ViewGroup mRoot;
    private String mAdKey;
    private boolean mIsReleased = false;
    private int weight;

    /**
     * 构造方法
     */
    public Banner(ViewGroup root, int keyId) throws CouldNotFindAdKeyException {
        // The key resource holds the name of a manifest meta-data entry, and that entry's value is
        // the ad key. A missing or empty value throws, so every constructed banner has a non-empty
        // key.
        Context context = root.getContext();
        mAdKey = AppUtils.getMetaDataString(context, context.getString(keyId));
        if (TextUtils.isEmpty(mAdKey)) {
            throw new CouldNotFindAdKeyException();
        }
        mRoot = root;

    }

    protected ViewGroup getRoot() {
        return mRoot;
    }

    protected String getAdKey() {
        return mAdKey;
    }

    /**
     * @return whether current banner is released
     */
    public boolean isReleased() {
        return mIsReleased;
    }

    /**
     * release current banner
     */
    public void release() {
        // The flag is set before destroy, so listener callbacks that arrive afterwards see the
        // banner as released and drop their failure reports.
        mIsReleased = true;
        destroy();
        mRoot.removeAllViewsInLayout();
    }

    /**
     * Create banner instance
     */
    public abstract void buildBanner();

    /**
     * destroy banner
     */
    protected abstract void destroy();

    /**
     * 加载广告
     */
    public abstract void loadAd();


    /**
     * 添加广告监听器
     */
    public abstract void setOnAdStateChangeListener(OnAdStateChangeListener listener);

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Default no-op. Subclasses that hold an ad view override pause and resume to pass them on.
     */
    public void resume() {
    }

    public void pause() {
    }
}
