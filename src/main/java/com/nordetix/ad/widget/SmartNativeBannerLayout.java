/*
 * A FrameLayout banner that rotates Facebook native ads through two inflated copies of one layout.
 * It falls back to an AdMob banner or a SmartBannerLayout when Facebook is marked unavailable, has
 * no key, or fails. After construction, initAd either inflates the two views and starts loadData
 * or goes straight to the AdMob path. The listener classes read and write its package-private
 * flags and call its final methods, and NativeBannerHandler calls showNextAd every refreshTime.
 * The host forwards onPause, onResume and onDestory; once destroyed, no new loads start.
 */
package com.nordetix.ad.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.ad.R;
import com.nordetix.ad.preference.AdConfigPreference;
import com.nordetix.ad.utils.SystemUtil;
import com.nordetix.image.loader.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartNativeBannerLayout extends FrameLayout {
    private DisplayImageOptions optIcon;
    /**
     * The two containers take turns: one is on screen while preparNextAd fills the other. Each
     * holds its current NativeAd as its view tag.
     */
    private View containerView1;
    private View containerView2;
    //是否已开始轮播广告
    boolean isReadyLoop;
    //是否已显示facebook广告
    boolean isFbAdshow;
    private ImageLoader imageLoader;
    private String facebookNativeBannerAdKey;
    /**
     * The container preparNextAd fills next, 0 for containerView1 and 1 for containerView2. Right
     * after a fill it points at the view still on screen, which is why showNextAd case 0 hides
     * containerView1 and reveals containerView2.
     */
    private int preparViewIndex;
    Context mContext;
    AdView adView;
    /**
     * loadData appends each ad before it loads, so the size counts requests in flight; a first
     * failure removes that ad. onDestory clears the list and sets it to null.
     */
    List<NativeAd> nativeAds = new ArrayList<>();
    boolean isDestroy;
    boolean isFacebookErrored;
    boolean isFacebookSucceed;
    long firstAdShowtime;//第一次显示广告的时间戳
    /**
     * Created only on the Facebook path of initAd, so it stays null on the AdMob path; destroy
     * sets it back to null.
     */
    Handler mHandler;
    private Animation animationIn,animationOut;
    private boolean isHideAd;
    SmartBannerLayout smartBannerLayout;
    /**
     * Set by initAd(TYPE) and passed on to SmartBannerLayout. It stays null if initAd(int) is
     * called directly, and then a Facebook failure takes the showSmartBanner branch.
     */
    TYPE adType;
    /**
     * Starts at -1 so the first increment in preparNextAd picks ad 0.
     */
    private int preparAdIndex = -1;
    private static final String OPTIMIZE_PREF_NAME = "facebook_natvie_banner_optimize";
    /**
     * Milliseconds between swaps, and the delay used by the handler and onResume.
     */
    long refreshTime = 15000;
    /**
     * Upper bound for loadData. With the default 1 the list never reaches two ads, so the first ad
     * stays on screen and rotation never starts.
     */
    private int adSize = 1;
    private long animDuration =500;

    public enum TYPE {
        ALL,
        FACEBOOK,
        FBNATIVE_AND_ADMOBBANNER
    }

    public SmartNativeBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public SmartNativeBannerLayout(Context context) {
        super(context);
        init(context,null);
    }

    private void init(Context context,AttributeSet attr) {
        String resolution = AppUtils.getScreenResolution(context);
        boolean shouldHideAd;
        // Expects at least two parts split on a literal asterisk, and reads the second as the
        // height. Example: "480*320" gives 320, which is at most 320, so the ad is hidden.
        String[] resolutions = resolution.split("\\*");
        String height = resolutions[1];
        shouldHideAd = !TextUtils.isEmpty(height) && Integer.parseInt(height) <= 320;
        if (shouldHideAd){
            isHideAd = true;
            // A hidden layout takes zero height and never sets mContext; initAd checks isHideAd
            // first and does nothing.
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,0));
        }else {
            mContext = context;
            facebookNativeBannerAdKey = AppUtils.getMetaDataString(mContext, mContext.getString(R.string.facebook_key_native_banner));
            animationIn = AnimationUtils.loadAnimation(mContext,R.anim.com_nordetix_ad_sdk_banner_ad_in);
            animationOut = AnimationUtils.loadAnimation(mContext,R.anim.com_nordetix_ad_sdk_banner_ad_out);
            setAnimTime();
            imageLoader = ImageLoader.getInstance();
            // The same placeholder icon is shown while loading, for an empty URL and on failure.
            optIcon = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.com_nordetix_ad_sdk_native_banner_icon)
                    .showImageForEmptyUri(R.drawable.com_nordetix_ad_sdk_native_banner_icon)
                    .showImageOnFail(R.drawable.com_nordetix_ad_sdk_native_banner_icon).cacheInMemory(true)
                    .considerExifParams(true).build();
        }
    }

    private void setAnimTime(){
        // The animations are not loaded when the layout is hidden; setAnimDuration still stores
        // the value.
        if (animationIn == null || animationOut == null){
            return;
        }
        // Example: 500 gives an in-animation of 490 ms and an out-animation of 500 ms.
        animationIn.setDuration(animDuration - 10);
        animationOut.setDuration(animDuration);
    }

    final void showNextAd(){
        switch (preparViewIndex){
            case 0:
                containerView1.startAnimation(animationOut);
                containerView2.startAnimation(animationIn);
                containerView1.setVisibility(GONE);
                containerView2.setVisibility(VISIBLE);
                break;
            case 1:
                containerView1.startAnimation(animationIn);
                containerView2.startAnimation(animationOut);
                containerView1.setVisibility(VISIBLE);
                containerView2.setVisibility(GONE);
                break;
        }
        // Refilling waits animDuration so the outgoing view finishes animating before preparNextAd
        // rewrites it and flips preparViewIndex.
        mHandler.postDelayed(new PreparNextAdTask(this),animDuration);
    }

    final void loadData() {
        // Each success calls this again, so requests go one after another. Example: with adSize 2,
        // the first load makes a second request, and the second load reaches size 2 and starts
        // rotation.
        if (!isDestroy && nativeAds.size() < adSize ) {
            NativeAd nativeAd = new NativeAd(mContext, facebookNativeBannerAdKey);
            nativeAds.add(nativeAd);
            nativeAd.setAdListener(new NativeBannerAdListener(this));
            nativeAd.loadAd();
        }
    }

    final void showAdmobNativeAd(){
        if (!isDestroy){//admob的广告
            String admobBannerId = AppUtils.getMetaDataString(mContext, mContext.getString(R.string.admob_key_native_banner));
            // Tablets and a missing AdMob id go to the smart banner instead.
            if (TextUtils.isEmpty(admobBannerId) || SystemUtil.isTabletDevice(mContext)){
                showSmartBanner();
            }else {
                adView = new AdView(mContext);
                // AdMob's custom AdSize takes width and height in dp.
                AdSize adSize2 = new AdSize(320, 65);
                adView.setAdSize(adSize2);
                adView.setAdUnitId(admobBannerId);
                adView.setAdListener(new NativeBannerAdmobListener(this));
                AdRequest adRequest2 = new AdRequest.Builder().build();
                adView.loadAd(adRequest2);
            }

        }
    }

    final void showSmartBanner(){
        if (!isDestroy){
            // The new banner is not added here; NativeBannerAdReadyListener swaps it in once it is
            // ready, so the current content stays until then.
            smartBannerLayout = new SmartBannerLayout(mContext,adType);
            smartBannerLayout.setAdReadyListener(new NativeBannerAdReadyListener(this));
        }
    }

    /**
     * 显示广告
     */
    final void showAd() {
        // The first call fills containerView1, which initAd left INVISIBLE. firstAdShowtime lets
        // onAdLoaded shorten the first rotation delay.
        preparNextAd();
        containerView1.setVisibility(VISIBLE);
        firstAdShowtime = System.currentTimeMillis();
    }

    public void setRefreshTime(long refreshTime) {
        // Read each time a swap is scheduled, so a change applies from the next scheduling.
        this.refreshTime = refreshTime;
    }

    public void setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
        // The new value also sets how long showNextAd waits before refilling.
        setAnimTime();
    }

    public void setAdSize(int adSize) {
        // Read by loadData, so set it before initAd. Values below 2 leave a single ad without
        // rotation.
        this.adSize = adSize;
    }

    /**
     * 准备下一个广告
     */
    final void preparNextAd(){
        View currAdView = null;
        switch (preparViewIndex){
            case 0:
                currAdView = containerView1;
                preparViewIndex = 1;
                break;
            case 1:
                currAdView = containerView2;
                preparViewIndex = 0;
                break;
        }
        // Round-robin over the loaded ads, with nativeAds required to be non-empty. Example: with
        // three ads the indices go 0, 1, 2, 0.
        preparAdIndex += 1;
        if (preparAdIndex >= nativeAds.size()){
            preparAdIndex=0;
        }
        NativeAd nativeAd = nativeAds.get(preparAdIndex);
        ImageView mNativeAdIcon = (ImageView) currAdView.findViewById(R.id.banner_native_ad_icon);
        TextView mNativeAdTitle = (TextView) currAdView.findViewById(R.id.banner_native_ad_title);
        TextView mNativeAdBody = (TextView) currAdView.findViewById(R.id.banner_native_ad_desc);
        Button mNativeAdCallToActionButton = (Button) currAdView.findViewById(R.id.banner_native_ad_btn);
        // Each of these views is optional in a custom layout, and a missing one is skipped.
        if (mNativeAdIcon != null) {
            NativeAd.Image adImage = nativeAd.getAdIcon();
            if (adImage != null) {
                String iconUrl = adImage.getUrl();
                imageLoader.displayImage(iconUrl, mNativeAdIcon, optIcon);
            }
        }

        if (mNativeAdTitle != null) {
            mNativeAdTitle.setText(nativeAd.getAdTitle());
        }
        if (mNativeAdBody != null) {
            mNativeAdBody.setText(nativeAd.getAdBody());
        }
        if (mNativeAdCallToActionButton != null) {
            mNativeAdCallToActionButton.setText(nativeAd.getAdCallToAction());
        }
        NativeAd oldAd = (NativeAd) currAdView.getTag();
        // The previous ad is unregistered before the new one registers, so the view stays bound to
        // a single ad; the tag tracks which ad that is.
        if (oldAd != null){
            oldAd.unregisterView();
        }
        //告诉facebook sdk广告展示的区域
        nativeAd.registerViewForInteraction(currAdView);
        currAdView.setTag(nativeAd);

        ViewGroup adChoicesContainer = (ViewGroup) currAdView.findViewById(R.id.facebook_native_ad_choices_container);
        if (adChoicesContainer != null){
            AdChoicesView adChoicesView = new AdChoicesView(currAdView.getContext(), nativeAd, true);
            // The AdChoicesView is rebuilt for each fill, and the old one is removed first.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adChoicesView);
        }
    }

    /**
     * 使用默认布局
     */
    public void initAd(){
        initAd(TYPE.ALL);
    }

    /**
     * 使用默认布局
     */
    public void initAd(TYPE type){
        adType = type;
        initAd(R.layout.com_nordetix_ad_sdk_edit_banner_ad_layout);
    }

    /**
     * 自定义布局
     * @param layoutId 广告布局
     */
    public void initAd(int layoutId){
        if (!isHideAd){
            // The Facebook path needs the preference not to report "no Facebook" and a non-empty
            // ad key. Each call inflates and adds two more views, so call it once.
            if (!AdConfigPreference.isNoFacebook(mContext) &&  !TextUtils.isEmpty(facebookNativeBannerAdKey)){
                mHandler = new NativeBannerHandler(this);
                containerView1 = LayoutInflater.from(mContext).inflate(layoutId, null);
                containerView2 = LayoutInflater.from(mContext).inflate(layoutId,null);
                addView(containerView1);
                addView(containerView2);
                // INVISIBLE keeps the first view's space in the layout until showAd reveals it;
                // the second stays GONE until the first swap.
                containerView1.setVisibility(INVISIBLE);
                containerView2.setVisibility(GONE);
                loadData();
            }else {
                showAdmobNativeAd();
            }
        }
    }

    public void onPause() {
        // isReadyLoop is set only on the Facebook path once rotation starts, which is when
        // mHandler is in use.
        if (isReadyLoop){
            mHandler.removeMessages(0);
        }
        if (smartBannerLayout != null){
            smartBannerLayout.pause();
        }
    }

    public void onResume() {
        if (isReadyLoop){
            mHandler.removeMessages(0);
            // Resuming waits a full refreshTime, not the time left before the pause.
            mHandler.sendEmptyMessageDelayed(0,refreshTime);
        }
        if (smartBannerLayout != null){
            smartBannerLayout.resume();
        }
    }

    public void onDestory(){
        // Set first so listener callbacks that arrive later skip their work; loadData checks it
        // before touching the list.
        isDestroy = true;
        destoryFacebookAd();
        if (adView != null){
            adView.destroy();
        }
        if (smartBannerLayout != null){
            smartBannerLayout.destroy();
        }
    }

    private void destoryFacebookAd(){
        if (mHandler != null){
            mHandler.removeMessages(0);
            mHandler = null;
        }
        if (nativeAds != null && nativeAds.size() > 0){
            for (int i = 0; i< nativeAds.size();i++){
                nativeAds.get(i).destroy();
            }
            nativeAds.clear();
            nativeAds = null;
        }
    }

}
