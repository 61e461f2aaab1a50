/*
 * A FrameLayout that shows one ad banner at a time, taken from a fallback queue. init reads the
 * banner bit mask from XML and queues a Banner for each provider whose bits are set and whose ad
 * key resolves. loadAd takes the head of the queue, and SoSmartBannerListener moves on to the next
 * banner on failure. Every queued banner uses this layout as its root, and release stops the chain
 * and frees all banners.
 */
package com.nordetix.ad.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.nordetix.ad.R;
import com.nordetix.ad.exception.CouldNotFindAdKeyException;
import com.nordetix.ad.inf.SimpleAdStateChangeListener;

import java.util.LinkedList;

/**
 * 广告条封装，适配
 * admob ad: 			0x11000000
 * admob native ad: 	0x110000
 * facebook: 	        0x1100
 * facebook native:  	0x11
 * 按 banner 属性的位依次加载，当banner加载失败时候，加载备选
 */
@SuppressLint("NewApi")
public class SoSmartBanner extends FrameLayout {
    private static final int NO_BANNER = 0;
    /**
     * Each provider has its own pair of bits in the mask, and the attribute value may combine
     * several. For example, 0x1111 selects Facebook and Facebook native.
     */
    private static final int ADMOB = 0x11000000;
    private static final int ADMOB_NATIVE = 0x110000;
    private static final int FACEBOOK = 0x1100;
    private static final int FACEBOOK_NATIVE = 0x11;

    /**
     * Holds the banners not yet tried, in the order init adds them.
     */
    LinkedList<Banner> mBanners = new LinkedList<>();
    /**
     * Checked by the listener, so no further banner is loaded after release.
     */
    boolean isReleased = false;
    Banner mCurrentBanner;
    private int mBannerValue;
    private SimpleAdStateChangeListener mListener = new SoSmartBannerListener(this);

    public SoSmartBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);

    }

    public SoSmartBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Only this constructor starts loading, and only when init has queued at least one banner. The
     * other XML constructors build the queue without loading.
     */
    public SoSmartBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        if (!mBanners.isEmpty()) {
            loadAd();
        }
    }

    /**
     * Reads no attributes, so the queue stays empty and nothing loads.
     */
    public SoSmartBanner(Context context) {
        super(context);
    }

    final void loadAd() {
        // Removing the banner from the queue means each one is tried only once. Both callers check
        // that the queue is non-empty first, because removeFirst throws on an empty list.
        mCurrentBanner = mBanners.removeFirst();
        // Building must come first, because the listener is attached to the ad object that
        // buildBanner creates.
        mCurrentBanner.buildBanner();
        mCurrentBanner.setOnAdStateChangeListener(mListener);
        mCurrentBanner.loadAd();
    }

    private void init(Context context, AttributeSet attrs) {
        mBannerValue = 0;
        if (attrs != null) {
            //获得这个控件对应的属性。
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SoSmartBanner);
            mBannerValue = a.getInt(R.styleable.SoSmartBanner_banner, NO_BANNER);
            a.recycle();
        }

        // Banners are queued in this order: Facebook native, AdMob native, Facebook, AdMob. With
        // mask 0x1111, Facebook native loads first, and Facebook follows if it fails.
        if ((isHasBanner(FACEBOOK_NATIVE))) {
            try {
                mBanners.add(new FacebookNativeBanner(this));
            } catch (CouldNotFindAdKeyException e) {
                e.printStackTrace();
            }
        }


        if ((isHasBanner(ADMOB_NATIVE))) {
            try {
                mBanners.add(new AdmobNativeBanner(this));
            } catch (CouldNotFindAdKeyException e) {
                e.printStackTrace();
            }
        }


        if ((isHasBanner(FACEBOOK))) {
            try {
                mBanners.add(new FacebookBanner(this));
            } catch (CouldNotFindAdKeyException e) {
                e.printStackTrace();
            }
        }


        if ((isHasBanner(ADMOB))) {
            try {
                mBanners.add(new AdmobBanner(this));
            } catch (CouldNotFindAdKeyException e) {
                e.printStackTrace();
            }

        }


    }

    private boolean isHasBanner(int v) {
        // Any set bit of a pair counts, so 0x10 alone still selects Facebook native.
        return (mBannerValue & v) != 0;
    }

    /**
     * release the banner , must be called
     */
    public void release() {
        isReleased = true;
        // Queued banners were never built, yet releasing them still works because each destroy
        // null-checks its ad object.
        if (mCurrentBanner != null) {
            mCurrentBanner.release();
            mCurrentBanner = null;
        }

        for (Banner b : mBanners) {
            b.release();
        }
        mBanners.clear();

    }

    /**
     * Only the banner on show receives pause and resume, since queued banners have nothing built
     * yet.
     */
    public void resume() {
        if (mCurrentBanner != null) {
            mCurrentBanner.resume();
        }
    }

    public void pause() {
        if (mCurrentBanner != null) {
            mCurrentBanner.pause();
        }
    }
}
