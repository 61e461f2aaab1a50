/*
 * Wraps one ad of a given AdSize around an AdController: loadAd builds the concrete Ad
 * implementation for that size and hands it to the controller, while show and release delegate to
 * the controller. An RCAd can hold a backup RCAd and a pre-show PreShowRCAd, which are shown or
 * loaded along with it and released with it. Through these links the static builders form chains,
 * for example Facebook, then AdMob, then a custom full-screen ad. The builders choose which sizes
 * to create from the Facebook opt-out preference, the non-empty keys and the custom flag. The
 * full-screen key and placement id must be set before loadAd, because buildAdInstance reads them
 * then.
 */
package com.nordetix.ad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.nordetix.ad.bean.Ad;
import com.nordetix.ad.bean.AdSize;
import com.nordetix.ad.bean.CustomNativeAd;
import com.nordetix.ad.bean.FacebookFullScreenAd;
import com.nordetix.ad.bean.FacebookNativeAd;
import com.nordetix.ad.bean.FullScreenAd;
import com.nordetix.ad.bean.RCPopupAd;
import com.nordetix.ad.bean.WallPaperAd;
import com.nordetix.ad.inf.OnAdStateChangeListener;
import com.nordetix.ad.inf.WallpaperAdListener;
import com.nordetix.ad.preference.AdConfigPreference;
import com.nordetix.ad.preference.FullScreenAdSharePreference;
import com.nordetix.image.loader.AppUtils;

import java.lang.reflect.InvocationTargetException;

public class RCAd
{

    /**
     * Static, so the value from the most recent call to the nine-argument buildFullScreenAd
     * applies to every Facebook or AdMob full-screen instance created by any later loadAd in the
     * process. This includes ads built by the eight-argument overload, which never sets it; it
     * starts as false.
     */
    private static boolean misneedAnim;
    
    private Context  mActivityContext;
    private AdSize   mAdSize;
    /**
     * Created in the constructor and set to null by release; show and setOnAdStateChangeListener
     * check it for null, so those two calls do nothing after release.
     */
    private AdController mController;
    private boolean     mIsReleased = false;
    Ad      mAdInstance;
    boolean isHasBackup = false;
    RCAd mBackupAd;
    private RCAd mPreShowAd;
    /**
     * Becomes true at the end of the first loadAd and is never cleared in this class, so every
     * later loadAd returns at once.
     */
    private boolean isLoading = false;
    boolean isLoaded = false;

    
    /**
     * 广告UI及管理的封装类
     * 
     * @param activityContext
     * @param adSize
     * @param autoLoad
     *            ：是否在创建之后自动调用加载方法 如果为true则创建之后加载广告 否则需要自己显示调用{@link RCAd#loadAd()}方法
     * @throws PackageManager.NameNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    public RCAd( Context activityContext, AdSize adSize, boolean autoLoad ) throws PackageManager.NameNotFoundException,IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        this.mActivityContext = activityContext;
        this.mAdSize = adSize;
        // The controller exists before any load, so listeners can be attached right after
        // construction when autoLoad is false. With autoLoad true, the ad is built before any key
        // or placement id can be set.
        mController = new AdController(mActivityContext, mAdSize);
        if ( autoLoad )
        {
            loadAd();
        }
    }
    
    
    /**
     * 广告UI及管理的封装类
     * @param activityContext
     * @param adSize
     * @throws PackageManager.NameNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    @Deprecated
    public RCAd( Context activityContext, AdSize adSize ) throws PackageManager.NameNotFoundException,IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        // Always loads at once, as if autoLoad were true.
        this(activityContext, adSize, true);
    }
    
    /**
     *主动加载广告
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    public void loadAd() throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException
    {
        if ( isLoading )
        {
            return;
        }
        // Starts the pre-show ad first, unless it is already loading (setPreShowAd usually loads
        // it straight away).
        if ( mPreShowAd != null && !mPreShowAd.isLoading() )
        {
            mPreShowAd.loadAd();
        }
        // Hooks an RCAdStateListener for this wrapper into the controller before the Ad instance
        // exists, so load events from the new instance reach it.
        setOnAdStateChangeListener(new RCAdStateListener(this));
        buildAdInstance();
        // For sizes that buildAdInstance has no case for, mAdInstance keeps its earlier value
        // (null on a first load) and the controller gets no ad. isLoading still becomes true, so
        // loadAd will not try again.
        if ( mAdInstance != null )
        {
            mController.setAd(mAdInstance);
        }
        isLoading = true;
    }
    
    /**
     * Stores the chosen implementation in mAdInstance as well as returning it; loadAd reads the
     * field and ignores the return value. Facebook and AdMob full-screen ads take mAdKey and
     * mPlacementId, the custom full-screen ad takes only the placement id, and the native and
     * popup kinds take only the context and size.
     */
    private Ad buildAdInstance() throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException
    {
        switch ( mAdSize )
        {
            case FACEBOOK_NATIVE_HOME:
            case FACEBOOK_NATIVE_SHARE:
                mAdInstance = new FacebookNativeAd(mActivityContext, mAdSize);
                break;
            case ADMOB_FULL_SCREEN:
                // Example: after buildFullScreenAd(..., misneedAnim=false, ...), loadAd on the
                // AdMob ad constructs FullScreenAd(context, ADMOB_FULL_SCREEN, key, placementId,
                // false), passing an explicit false as the fifth argument.
                if(misneedAnim) {
                    mAdInstance = new FullScreenAd(mActivityContext, mAdSize, mAdKey,
                            mPlacementId);
                }else {
                    mAdInstance = new FullScreenAd(mActivityContext, mAdSize, mAdKey,
                            mPlacementId, false);
                }
                break;
            case FACEBOOK_FULL_SCREEN:
                if(misneedAnim) {
                    mAdInstance = new FacebookFullScreenAd(mActivityContext, mAdSize,
                            mAdKey, mPlacementId);
                }else {
                    mAdInstance = new FacebookFullScreenAd(mActivityContext, mAdSize,
                            mAdKey, mPlacementId, false);
                }
                break;
            case CUSTOM_FULL_SCREEN:
                mAdInstance = new RCPopupAd(mActivityContext, mAdSize, mPlacementId);
                break;
            case CUSTOM_POPUP:
                mAdInstance = new RCPopupAd(mActivityContext, mAdSize);
                break;
            case CUSTOM_NATIVE:
            case NO_CONTROLL_CUSTOM_NATIVE:
                mAdInstance = new CustomNativeAd(mActivityContext, mAdSize);
                break;
            default:
                break;
        }

        return mAdInstance;
    }
    
    public void setOnAdStateChangeListener( OnAdStateChangeListener adListener )
    {
        // Once release has cleared the controller, the listener is dropped without any error.
        if ( mController != null )
        {
            mController.setOnAdStateChangeListener(adListener);
        }
    }

    /**
     * 应用启动时清除全屏广告的展示时间记录
     * @param context
     */
    public static void appStart(Context context)
    {
        // Clears the stored full-screen show times through the application context rather than the
        // caller's context.
        FullScreenAdSharePreference.clearShowTime(context.getApplicationContext());
    }
    
    /**
     * 尝试显示广告
     */
    public void show()
    {
        if ( mController != null )
        {
            // The owner is asked to show first, then the call recurses down the backup chain.
            // Every backup receives show() whether or not the ad above it loaded.
            mController.show();
        }
        if ( mBackupAd != null )
        {
            mBackupAd.show();
        }
    }
    
    /**
     * 广告数据的清理
     */
    public synchronized void release()
    {
        // The flag makes the controller release run only once; synchronized with isRelease, so
        // other threads read the flag consistently.
        if ( !mIsReleased )
        {
            mIsReleased = true;
            if ( mController != null )
            {
                mController.release();
                mController = null;
            }
        }
        // Backups and pre-show ads follow the main ad's ownership, so releasing it cascades down
        // the chain; ads already released are skipped.
        if ( mBackupAd != null && !mBackupAd.isRelease() )
        {
            mBackupAd.release();
        }
        if (mPreShowAd != null && !mPreShowAd.isRelease()) {
            mPreShowAd.release();
        }
        mBackupAd = null;
        mPreShowAd = null;
        
        // After this step the wrapper holds no context, so it cannot be loaded again.
        mActivityContext = null;
    }
    
    /**
     * 是否已经释放
     * 
     * @return
     */
    public synchronized boolean isRelease()
    {
        return mIsReleased;
    }
    
    /**
     * 是否设置备用广告可用
     * 
     * @param isHasBackup
     */
    @Deprecated
    public void setBackupEnable( boolean isHasBackup )
    {
        // The flag is stored as given, but a CUSTOM_POPUP backup is created and installed whatever
        // its value. A construction exception is only printed and leaves the previous backup in
        // place.
        this.isHasBackup = isHasBackup;
        try
        {
            RCAd backUpAd = new RCAd(mActivityContext, AdSize.CUSTOM_POPUP, false);
            setBackUpAd(backUpAd);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
    
    public RCAd buildBackupAd(AdSize adSize) throws PackageManager.NameNotFoundException,IllegalAccessException, InstantiationException,
        NoSuchMethodException, InvocationTargetException {
        // Creates an unloaded RCAd of the given size on this ad's context; it is not linked until
        // the caller passes it to setBackUpAd.
        return new RCAd(mActivityContext, adSize, false);
    }
    
    /**
     * 设置备用广告 广告的所有权参照主广告 不需要单独设置释放
     * 
     * @param backUpAd
     */
    public void setBackUpAd( RCAd backUpAd )
    {
        // There is a single backup slot; longer chains are formed by giving the backup a backup of
        // its own.
        this.isHasBackup = true;
        this.mBackupAd = backUpAd;
    }
    
    public void setPreShowAd( PreShowRCAd preShowAd ) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        mPreShowAd = preShowAd;
        // Loads and shows the pre-show ad straight away unless it is already loading. Its
        // isLoading then stays true, so this ad's later loadAd does not load it a second time. A
        // null argument throws here.
        if ( !mPreShowAd.isLoading() ) {
            mPreShowAd.loadAd();
            mPreShowAd.show();
        }
    }
    
    /**
     * 是否正在载入广告中
     * @return
     */
    public boolean isLoading() {
        return isLoading;
    }
    
    
    /**
     * 是否加载成功
     * @return
     */
    public boolean isLoaded() {
        return isLoaded;
    }
    
    
    /**
     * 构建原生广告，并将自定义原生广告设置为FaceBook的预显示，确保有广告填充空间
     * 
     * @return
     * @throws PackageManager.NameNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    public static RCAd buildHomePageNativeAd( Context context, OnAdStateChangeListener homeListener, OnAdStateChangeListener badkListener ) throws PackageManager.NameNotFoundException,IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        // facebook native ad
        RCAd adInstance;
        // With Facebook allowed, returns a FACEBOOK_NATIVE_HOME ad that reports to badkListener,
        // with a CUSTOM_NATIVE pre-show ad that reports to homeListener and is loaded and shown at
        // once. Otherwise a lone CUSTOM_NATIVE ad reports to homeListener. In both branches the
        // returned ad itself is not loaded; the caller calls loadAd.
        if ( !AdConfigPreference.isNoFacebook(context) ) {
            adInstance = new RCAd(context, AdSize.FACEBOOK_NATIVE_HOME, false);
            adInstance.setOnAdStateChangeListener(badkListener);
            // custom native ad
            PreShowRCAd adPreShow = new PreShowRCAd(context, AdSize.CUSTOM_NATIVE, false, adInstance);
            adPreShow.setOnAdStateChangeListener(homeListener);
            adInstance.setPreShowAd(adPreShow);
        } else {
            adInstance = new RCAd(context, AdSize.CUSTOM_NATIVE, false);
            adInstance.setOnAdStateChangeListener(homeListener);
        }
        return adInstance;
    }
    
    
    /**
     * 构建分享页面的原生广告
     * @param context
     * @param homeListener
     * @param badkListener
     * @return
     * @throws PackageManager.NameNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    public static RCAd buildSharePageNativeAd( Context context, OnAdStateChangeListener homeListener, OnAdStateChangeListener badkListener ) throws PackageManager.NameNotFoundException,IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        // facebook native ad
        RCAd adInstance;
        // Same arrangement as the home page builder, using FACEBOOK_NATIVE_SHARE and
        // NO_CONTROLL_CUSTOM_NATIVE instead.
        if ( !AdConfigPreference.isNoFacebook(context) ) {
            adInstance = new RCAd(context, AdSize.FACEBOOK_NATIVE_SHARE, false);
            adInstance.setOnAdStateChangeListener(badkListener);
            // custom native ad
            PreShowRCAd adPreShow = new PreShowRCAd(context, AdSize.NO_CONTROLL_CUSTOM_NATIVE, false, adInstance);
            adPreShow.setOnAdStateChangeListener(homeListener);
            adInstance.setPreShowAd(adPreShow);
        } else {
            adInstance = new RCAd(context, AdSize.NO_CONTROLL_CUSTOM_NATIVE, false);
            adInstance.setOnAdStateChangeListener(homeListener);
        }
        return adInstance;
    }
    
    
    /**
     * Each candidate exists only if its condition holds: Facebook needs a non-empty key and no
     * Facebook opt-out, AdMob needs a non-empty key, and custom needs the flag. The first one
     * present in the order Facebook, AdMob, custom is returned, with the others chained behind it
     * as backups; the result is null when none exists. This overload leaves misneedAnim as it was
     * last set.
     */
    public static RCAd buildFullScreenAd(Context context, String placementId, String facebookAdKey, String adMobAdKey,
                                         boolean isShowCustomAd,
                                         OnAdStateChangeListener facebookFullScreenLsn,
                                         OnAdStateChangeListener adMobFullScreenLsn,
                                         OnAdStateChangeListener customLsn) throws PackageManager.NameNotFoundException,IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        RCAd facebook = null;
        RCAd admob = null;
        RCAd custom = null;
        if ( !TextUtils.isEmpty(facebookAdKey) ) {
            if ( !AdConfigPreference.isNoFacebook(context) ) {
                facebook = new RCAd(context, AdSize.FACEBOOK_FULL_SCREEN, false);
                facebook.setOnAdStateChangeListener(facebookFullScreenLsn);
                facebook.setPlacementId(placementId);
                facebook.setAdKey(facebookAdKey);
            }
        }
        if (!TextUtils.isEmpty(adMobAdKey)) {
            admob = new RCAd(context, AdSize.ADMOB_FULL_SCREEN, false);
            admob.setOnAdStateChangeListener(adMobFullScreenLsn);
            admob.setPlacementId(placementId);
            admob.setAdKey(adMobAdKey);
        }
        if ( isShowCustomAd ) {
            custom = new RCAd(context, AdSize.CUSTOM_FULL_SCREEN, false);
            custom.setOnAdStateChangeListener(customLsn);
            custom.setPlacementId(placementId);
        }
        RCAd result = null;
        // Example: Facebook allowed with a key, AdMob key empty, custom flag true gives facebook →
        // custom. All three present gives facebook → admob → custom.
        if (facebook != null) {
            if (admob != null) {
                facebook.setBackUpAd(admob);
                result = facebook;
                if (custom != null) {
                    admob.setBackUpAd(custom);
                }
            } else {
                if (custom != null) {
                    facebook.setBackUpAd(custom);
                }
                result = facebook;
            }
        } else {
            if (admob != null) {
                if (custom != null) {
                    admob.setBackUpAd(custom);
                }
                result = admob;
            } else {
                result = custom;
            }
        }
        return result;
    }
    
    /**
     * 构建全屏广告
     * @param placementId 广告类型
     * @param facebookAdKey facebook广告的SwitchKey
     * @param adMobAdKey adMob广告的SwitchKey
     * @param isShowCustomAd 是否显示自定义广告
     * @param misneedAnim 是否需要动画
     * @param facebookFullScreenLsn
     * @param adMobFullScreenLsn
     * @param customLsn
     * @return
     * @throws PackageManager.NameNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    public static RCAd buildFullScreenAd(Context context, String placementId, String facebookAdKey, String adMobAdKey,
            boolean isShowCustomAd,boolean misneedAnim,
            OnAdStateChangeListener facebookFullScreenLsn,
            OnAdStateChangeListener adMobFullScreenLsn,
            OnAdStateChangeListener customLsn) throws PackageManager.NameNotFoundException,IllegalAccessException,
    InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        RCAd facebook = null;
        RCAd admob = null;
        RCAd custom = null;
        // Sets the shared animation flag before any ad is built; it takes effect when loadAd later
        // runs on any full-screen ad.
        RCAd.misneedAnim = misneedAnim;
        if ( !TextUtils.isEmpty(facebookAdKey) ) {
            if ( !AdConfigPreference.isNoFacebook(context) ) {
                facebook = new RCAd(context, AdSize.FACEBOOK_FULL_SCREEN, false);
                facebook.setOnAdStateChangeListener(facebookFullScreenLsn);
                facebook.setPlacementId(placementId);
                facebook.setAdKey(facebookAdKey);
            }
        }
        if (!TextUtils.isEmpty(adMobAdKey)) {
            admob = new RCAd(context, AdSize.ADMOB_FULL_SCREEN, false);
            admob.setOnAdStateChangeListener(adMobFullScreenLsn);
            admob.setPlacementId(placementId);
            admob.setAdKey(adMobAdKey);
        }
        if ( isShowCustomAd ) {
            custom = new RCAd(context, AdSize.CUSTOM_FULL_SCREEN, false);
            custom.setOnAdStateChangeListener(customLsn);
            custom.setPlacementId(placementId);
        }
        // The AdMob-to-custom link is made independently of Facebook, so with all three present
        // the chain is facebook → admob → custom, and without Facebook it is admob → custom.
        if (admob != null && custom != null) {
            admob.setBackUpAd(custom);
        }
        if (facebook != null) {
            if (admob != null) {
                facebook.setBackUpAd(admob);
            } else if (custom != null) {
                facebook.setBackUpAd(custom);
            }
        }
        // Same result as the eight-argument overload, including null when all three are absent.
        return facebook != null ? facebook : admob != null ? admob : custom;
    }
    
    public static WallPaperAd buildWallpaperPreviewAd(Context context, WallpaperAdListener wallpaperAdListener){
        Log.e("break1","buildWallpaperPreviewAd");
        WallPaperAd ad = null;
        try {
            Log.e("break1","new WallPaperAd(context)");
            // Reflection failures from the WallPaperAd constructor are only printed.
            ad = new WallPaperAd(context);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        ad.setOnAdStateChangeListener(wallpaperAdListener);
        return ad;
    }

    
    /**
     * Read by buildAdInstance for full-screen sizes; only the private setters used by
     * buildFullScreenAd assign it, so it stays null for ads made through the public constructors.
     */
    private String mAdKey;
    private String mPlacementId;

    private String myFacebookKey;
    private int myPosition;
    
    private String mPosition;
    
    public void setKey(String key){
        myFacebookKey = key;
    }
    
    public void setPosition(int position){
        myPosition = position;
    }


    private static boolean isMetaDataAdded( Context context, int metaDataKeyRes )
    {
        // True when AppUtils.getMetaDataString returns a non-empty value for the key named by the
        // string resource metaDataKeyRes.
        return !TextUtils.isEmpty( AppUtils.getMetaDataString( context, context.getString( metaDataKeyRes ) ) );
    }
    
    private void setAdKey(String facebookKey){
        mAdKey = facebookKey;
    }
    
    private void setPlacementId(String placementId){
        mPlacementId = placementId;
    }

    public Ad getAdInstance() {
        // Null before loadAd, and also afterwards for sizes that buildAdInstance does not handle.
        return mAdInstance;
    }
}
