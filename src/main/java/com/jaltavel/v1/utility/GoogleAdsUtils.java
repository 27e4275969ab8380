/*
 * Loads and shows Google Mobile Ads interstitial, app-open and native ads, using ad unit ids read
 * from a bundled JSON config. initAds must run first: it fills the static mPackageConfigModel and
 * the priority map that the loaders and getUnifiedNativeAd read. Each loader that fails with code
 * 3 moves down its tiers (top, high, then default) and counts failures in a static counter. Past
 * MAX_RETRY_TIMES, the interstitial and app-open chains wait one minute and restart from the top
 * tier, while the native chains stop. Native ads fill two one-element lists, normal and exit;
 * getUnifiedNativeAd picks between them by priority and records the winner so loadNextNativeAds
 * reloads that slot.
 */
package com.jaltavel.v1.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.telritor.bytshlib.utility.JsonToEntity;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.vo.PackageConfigModel;
import com.jaltavel.v1.vo.PrefKeys;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告相关处理
 */
public class GoogleAdsUtils {
    /**
     * Process-wide single instance, created lazily by getInstance.
     */
    static GoogleAdsUtils instance = null;
    /**
     * Set only in onAdLoaded and nulled on dismissal; isInterstitialAdLoaded and showFullAds use
     * null to mean no ad is ready.
     */
    InterstitialAd mInterstitialAd;
    String TAG = "GoogleAdsUtils";
    /**
     * Values stored in nShowNativeType: 0 selects the normal slot, 1 the exit slot.
     */
    final int NATIVE_ADS_NORMAL = 0;
    final int NATIVE_ADS_EXIT = 1;

    /**
     * Static; getUnifiedNativeAd writes it on every call (0 when both lists are empty), and
     * loadNextNativeAds reads it to pick which slot to reload.
     */
    static int nShowNativeType = 0;         // 记录当前展示的类型 0:正常原生 1:退出页原生

    // 开屏广告
    AppOpenAd mAppOpenAd;
    // 开屏广告回调
    AppOpenAd.AppOpenAdLoadCallback loadCallback;
    // 是否正在展示开屏广告
    private boolean mIsAppOpenAdShowing = false;
    /**
     * Id of the last app-open ad that loaded; dismissal reloads with it, so the tier that last
     * succeeded is kept.
     */
    String szOpenAdsId = "";                // 当前的开屏广告id

    // 原生广告的id
    private String szCurrentUnifiedNativedAdUnitId = "";            // 正常原生广告id
    /**
     * Both ids change only when an ad of that slot loads; they are the keys looked up in
     * dct_nativeAd_Sort and matched in firebaseLogAds.
     */
    private String szCurrentUnifiedNativeExitAdUnitId = "";         // 退出原生广告id

    /**
     * Consecutive-failure counters: this one for app-open, nRetryTimes for interstitial, and the
     * next two for the normal and exit native slots. Each is raised in its loader's failure
     * callback and reset to 0 on a successful load or at a stop or restart.
     */
    static int nAppOpenRetryTimes;                       // 开屏广告重试加载次数
    // 加载广告次数
    static int nRetryTimes;
    static int nOriginRetryTimes;
    static int mOriginRetryTimesForExit;
    /**
     * Counters are checked with >, so failures 1 to 5 continue the chain and the 6th (count 6 > 5)
     * triggers the stop or the one-minute restart.
     */
    private static final int MAX_RETRY_TIMES = 5;

    // 通过adloader加载原生广告，并存在如下列表中
    private AdLoader mAdLoader;
    /**
     * Holds at most one ad, because each successful load clears the list before adding, so get(0)
     * is always the newest normal-slot ad.
     */
    private ArrayList<NativeAd> mArrayUnifiedNativeAds = new ArrayList<>();
    /**
     * Exit-slot counterparts of the loader and list above, filled by loadOriginAdLoadForExit.
     */
    private AdLoader mAdLoaderForExit;
    private ArrayList<NativeAd> mArrayUnifiedNativeAdsForExit = new ArrayList<>();

    /**
     * Static, so callbacks reach it through the class name; it holds nothing until initAds parses
     * the config.
     */
    public static PackageConfigModel mPackageConfigModel;

    // 记录各个广告的优先级
    Map<String,Integer> dct_nativeAd_Sort = new HashMap<String,Integer>();

    /**
     * Check, lock, check again, so concurrent first callers share one instance.
     */
    static public GoogleAdsUtils getInstance(){
        if(instance == null){
            synchronized (GoogleAdsUtils.class){
                if(instance == null){
                    instance = new GoogleAdsUtils();
                }
            }
        }

        return instance;
    }
    /**
     * 初始化广告
     *
     */
    public void initAds(Context context) {
        // 读取配置文件
        try {
            // The asset is read with one read call into a buffer sized by available(), then
            // decoded with the platform default charset.
            InputStream is = context.getAssets().open("package_config.json");
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // Convert the buffer into a string.
            String jsonString = new String(buffer);

            // 解析配置
            JSONObject jsonObject = new JSONObject(jsonString);
            // The parsed model supplies every ad unit id the loaders and the fallback checks
            // compare against.
            mPackageConfigModel = JsonToEntity.jsonToEntity(jsonObject, PackageConfigModel.class);

            // A lower rank wins in getUnifiedNativeAd, interleaving the slots: normal top 0, exit
            // top 1, normal high 2, exit high 3, exit default 4, normal default 5. Example: normal
            // slot on NATIVE_ADS_HIGH (2) versus exit slot on NATIVE_ADS_TOP_FOR_EXIT (1) shows
            // the exit ad. If two config ids are equal, the later put overwrites the earlier rank.
            dct_nativeAd_Sort.put(mPackageConfigModel.NATIVE_TOP_ADS,0);
            dct_nativeAd_Sort.put(mPackageConfigModel.NATIVE_ADS_TOP_FOR_EXIT,1);
            dct_nativeAd_Sort.put(mPackageConfigModel.NATIVE_ADS_HIGH,2);
            dct_nativeAd_Sort.put(mPackageConfigModel.NATIVE_ADS_HIGH_FOR_EXIT,3);
            dct_nativeAd_Sort.put(mPackageConfigModel.NATIVE_ADS_FOR_EXIT,4);
            dct_nativeAd_Sort.put(mPackageConfigModel.NATIVE_ADS_DEFAULT,5);

            // 初始化广告服务
            MobileAds.initialize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全屏广告是否已加载
     */
    public boolean isInterstitialAdLoaded(){
        // True from a successful load until the shown ad is dismissed.
        return mInterstitialAd != null;
    }

    /**
     * 加载全屏广告
     * @param context
     */
    public void loadInterstitialAds(final Context context, String _szAdsId){
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; each fallback or reload calls this method again, creating a new
        // callback bound to the new id.
        InterstitialAd.load(context,_szAdsId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);

                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // A success resets the counter, so the next failure chain gets its full
                        // five retries.
                        nRetryTimes = 0;

                        Log.i("DEBUGADS", "onAdLoaded");

                        mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback(){
                                    @Override
                                    public void onAdClicked() {
                                        // Called when a click is recorded for an ad.
                                        super.onAdClicked();
                                    }

                                    // The reload keeps the tier of the ad just dismissed: top
                                    // reloads top, high reloads high, and any other id reloads
                                    // default.
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        super.onAdDismissedFullScreenContent();

                                        // 用户关闭了广告，按当前广告的级别重新加载一次全屏广告
                                        if(GoogleAdsUtils.mPackageConfigModel.FULL_TOP_ADS.equals(mInterstitialAd.getAdUnitId())){
                                            loadInterstitialAds(context,GoogleAdsUtils.mPackageConfigModel.FULL_TOP_ADS);
                                        }else if(GoogleAdsUtils.mPackageConfigModel.FULL_ADS_HIGH.equals(mInterstitialAd.getAdUnitId())){
                                            loadInterstitialAds(context, GoogleAdsUtils.mPackageConfigModel.FULL_ADS_HIGH);
                                        }else {
                                            loadInterstitialAds(context, GoogleAdsUtils.mPackageConfigModel.FULL_ADS_DEFAULT);
                                        }

                                        // Cleared after the reload is started; showFullAds returns
                                        // false until the new ad's onAdLoaded sets this again.
                                        mInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        super.onAdFailedToShowFullScreenContent(adError);
                                    }


                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                        super.onAdImpression();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown.
                                        super.onAdShowedFullScreenContent();
                                    }
                                }

                        );
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        super.onAdFailedToLoad(loadAdError);
                        Log.i("DEBUGADS", "onAdFailedToLoad errorCode:" + loadAdError.getCode());

                        // One counter spans every tier in the chain and the delayed restart.
                        nRetryTimes ++;

                        // 重试次数过多，1分钟以后重新加载
                        if(nRetryTimes > MAX_RETRY_TIMES){
                            // The no-argument Handler posts to the current thread's looper; after
                            // 60000 ms (one minute) it resets the counter and restarts from
                            // FULL_TOP_ADS, whatever tier failed last.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nRetryTimes = 0;
                                    loadInterstitialAds(context,GoogleAdsUtils.mPackageConfigModel.FULL_TOP_ADS);
                                }
                            },60000);

                            // Below, only code 3 moves on: FULL_TOP_ADS falls to FULL_ADS_HIGH,
                            // and any other id falls to FULL_ADS_DEFAULT, so default retries
                            // itself. Any other code ends the chain until a new call.
                            return;
                        }

                        // 全屏广告没有加载成功
                        if(3 == loadAdError.getCode()){
                            // 全屏广告加载失败
                            if(GoogleAdsUtils.mPackageConfigModel.FULL_TOP_ADS.equals(_szAdsId)){
                                // 优先广告加载失败，加载高级的
                                loadInterstitialAds(context,GoogleAdsUtils.mPackageConfigModel.FULL_ADS_HIGH);
                            } else {
                                // 高级广告加载失败，加载默认的
                                loadInterstitialAds(context,GoogleAdsUtils.mPackageConfigModel.FULL_ADS_DEFAULT);
                            }
                        }
                    }
                });
    }

    /**
     * 根据当前展示的原生广告类型，重新加载该类型的原生广告
     * @param context
     */
    public void loadNextNativeAds(Context context,boolean _isShow){
        // The reload uses the id that last loaded in the slot picked by the latest
        // getUnifiedNativeAd, so that slot's current tier is kept.
        if(nShowNativeType == NATIVE_ADS_NORMAL){
            loadOriginAdLoad(context,szCurrentUnifiedNativedAdUnitId);
        }else {
            loadOriginAdLoadForExit(context,szCurrentUnifiedNativeExitAdUnitId);
        }
    }

    public boolean hasUnifiedNativeAds(){
        // Lists are only replaced, never emptied, so once either slot has loaded an ad this stays
        // true.
        return (mArrayUnifiedNativeAds.size() > 0 || mArrayUnifiedNativeAdsForExit.size() > 0);
    }

    /**
     * 获取NativeAds广告
     * @return
     */
    public NativeAd getUnifiedNativeAd(boolean _isNormalSlot) {
        // Returned ads are not removed from their lists; result stays null only when both lists
        // are empty.
        NativeAd result = null;
        // With both slots filled, the ranks of their current ids are compared with <, so a tie
        // goes to the exit ad. Example: ranks 0 and 1 show the normal ad; ranks 5 and 4 show the
        // exit ad.
        if(mArrayUnifiedNativeAds.size() > 0 && mArrayUnifiedNativeAdsForExit.size() > 0){
            // 优先将高优先级的广告显示
            if(dct_nativeAd_Sort.get(szCurrentUnifiedNativedAdUnitId) < dct_nativeAd_Sort.get(szCurrentUnifiedNativeExitAdUnitId)){
                nShowNativeType = NATIVE_ADS_NORMAL;
                result = mArrayUnifiedNativeAds.get(0);

                if(_isNormalSlot){
                    // The event name records which screen asked (_isNormalSlot) and which source
                    // won.
                    EventLogger.logEvent(MyApplication.getInstance(),"NATIVESLOT_NATIVE_HIGHER");
                }else{
                    EventLogger.logEvent(MyApplication.getInstance(),"NATIVEEXITSLOT_NATIVE_HIGHER");
                }

                // true logs the normal slot's tier; false at the exit branches logs the exit
                // slot's tier.
                firebaseLogAds(true);
            }else {
                nShowNativeType = NATIVE_ADS_EXIT;
                result = mArrayUnifiedNativeAdsForExit.get(0);

                if(_isNormalSlot){
                    EventLogger.logEvent(MyApplication.getInstance(),"NATIVESLOT_NATIVEEXIT_HIGHER");
                }else{
                    EventLogger.logEvent(MyApplication.getInstance(),"NATIVEEXITSLOT_NATIVEEXIT_HIGHER");
                }

                firebaseLogAds(false);
            }
        }else if(mArrayUnifiedNativeAds.size() > 0){
            nShowNativeType = NATIVE_ADS_NORMAL;
            result = mArrayUnifiedNativeAds.get(0);

            if(_isNormalSlot){
                EventLogger.logEvent(MyApplication.getInstance(),"NATIVESLOT_NATIVE_ONLY");
            }else{
                EventLogger.logEvent(MyApplication.getInstance(),"NATIVEEXITSLOT_NATIVE_ONLY");
            }

            firebaseLogAds(true);
        }else if(mArrayUnifiedNativeAdsForExit.size() > 0){
            nShowNativeType = NATIVE_ADS_EXIT;
            result = mArrayUnifiedNativeAdsForExit.get(0);
            if(_isNormalSlot){
                EventLogger.logEvent(MyApplication.getInstance(),"NATIVESLOT_NATIVEEXIT_ONLY");
            }else{
                EventLogger.logEvent(MyApplication.getInstance(),"NATIVEEXITSLOT_NATIVEEXIT_ONLY");
            }

            firebaseLogAds(false);
        }else {
            // With nothing to show, the type falls back to normal, so loadNextNativeAds reloads
            // the normal slot.
            nShowNativeType = NATIVE_ADS_NORMAL;

            if(_isNormalSlot){
                EventLogger.logEvent(MyApplication.getInstance(),"NATIVESLOT_NOTHING");
            }else{
                EventLogger.logEvent(MyApplication.getInstance(),"NATIVEEXITSLOT_NOTHING");
            }
        }

        return result;
    }

    /**
     * Maps the chosen slot's current id to a tier event: normal top TIER1, normal high TIER3, any
     * other normal TIER6; exit top TIER2, exit high TIER4, any other exit TIER5.
     */
    private void firebaseLogAds(boolean _isNormalSlot){
        if(_isNormalSlot){
            if(szCurrentUnifiedNativedAdUnitId.equals(mPackageConfigModel.NATIVE_TOP_ADS)){
                EventLogger.logEvent(MyApplication.getInstance(),"NATIVEADS_DISPLAY_TIER1");
            }else if(szCurrentUnifiedNativedAdUnitId.equals(mPackageConfigModel.NATIVE_ADS_HIGH)){
                EventLogger.logEvent(MyApplication.getInstance(),"NATIVEADS_DISPLAY_TIER3");
            }else {
                EventLogger.logEvent(MyApplication.getInstance(),"NATIVEADS_DISPLAY_TIER6");
            }
        }else {
            if(szCurrentUnifiedNativeExitAdUnitId.equals(mPackageConfigModel.NATIVE_ADS_TOP_FOR_EXIT)){
                EventLogger.logEvent(MyApplication.getInstance(),"NATIVEADS_DISPLAY_TIER2");
            }else if(szCurrentUnifiedNativeExitAdUnitId.equals(mPackageConfigModel.NATIVE_ADS_HIGH_FOR_EXIT)){
                EventLogger.logEvent(MyApplication.getInstance(),"NATIVEADS_DISPLAY_TIER4");
            }else {
                EventLogger.logEvent(MyApplication.getInstance(),"NATIVEADS_DISPLAY_TIER5");
            }
        }
    }

    /**
     * 加载普通展示广告
     */
    public void loadOriginAdLoad(final Context context, final String adUnitId){
        // A new loader replaces mAdLoader on every call, including retries, so only the latest
        // request is held.
        mAdLoader = new AdLoader.Builder(context,adUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Log.i("MobileAdsService","load origin ads finished");
                // The id is recorded only on success, so a tier that failed never becomes the
                // current one.
                szCurrentUnifiedNativedAdUnitId = adUnitId;
                nOriginRetryTimes = 0;
                // Clear before add keeps the list at one ad.
                mArrayUnifiedNativeAds.clear();
                mArrayUnifiedNativeAds.add(nativeAd);
            }
        }).withAdListener(new AdListener(){
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                EventLogger.logEvent(context,"ADS_NATIVE_CLICK");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError ad) {
                super.onAdFailedToLoad(ad);

                // Shared by tier fallbacks and same-id retries alike.
                nOriginRetryTimes ++;

                // Past the limit the native chain stops with no delayed restart. The counter starts
                // again from zero, so a later call gets the whole fallback chain again.
                if(nOriginRetryTimes > MAX_RETRY_TIMES){
                    nOriginRetryTimes = 0;
                    return;
                }

                Log.i(TAG,"加载原生广告失败，重试:" + nOriginRetryTimes + "errCode:" + ad.getCode());

                // 加载失败
                if(3 == ad.getCode()){
                    // With code 3, NATIVE_TOP_ADS falls to NATIVE_ADS_HIGH and any other id falls
                    // to NATIVE_ADS_DEFAULT. Trace: top fails (count 1), high fails (2), default
                    // fails (3), and default keeps retrying itself until the 6th failure ends the
                    // chain.
                    if(mPackageConfigModel.NATIVE_TOP_ADS.equals(adUnitId)){
                        // 优先广告加载失败，加载高级的
                        EventLogger.logEvent(context,"ADS_NATIVE_GET_TOP_FAIL");
                        loadOriginAdLoad(context,mPackageConfigModel.NATIVE_ADS_HIGH);
                    }else {
                        // 高级广告加载失败，加载默认的
                        EventLogger.logEvent(context,"ADS_NATIVE_GET_HIGH_FAIL");
                        loadOriginAdLoad(context,mPackageConfigModel.NATIVE_ADS_DEFAULT);
                    }
                }else {
                    EventLogger.logEvent(context,"ADS_NATIVE_GET_ADS_FAILED");
                    // Other error codes retry the same id at once with no delay, limited only by
                    // the shared counter.
                    loadOriginAdLoad(context,adUnitId);
                }
            }
        }).build();
        mAdLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * 加载退出页原生广告
     */
    public void loadOriginAdLoadForExit(final Context context,final String adUnitId){
        // Mirrors loadOriginAdLoad for the exit slot, and also logs each success and broadcasts
        // it.
        mAdLoaderForExit = new AdLoader.Builder(context,adUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Log.i("MobileAdsService","load origin ads finished");
                szCurrentUnifiedNativeExitAdUnitId = adUnitId;
                EventLogger.logEvent(context,"ADS_NATIVE_EXITAPP_GET_OK");
                mOriginRetryTimesForExit = 0;
                mArrayUnifiedNativeAdsForExit.clear();
                mArrayUnifiedNativeAdsForExit.add(nativeAd);

                // 广播通知退出页原生广告已加载
                Intent intent = new Intent();
                // The broadcast goes out on every successful exit load, so receivers of this
                // action can show the new ad.
                intent.setAction(PrefKeys.actionGetExitAdsSuccess);
                context.sendBroadcast(intent);
            }
        }).withAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError ad) {
                super.onAdFailedToLoad(ad);

                mOriginRetryTimesForExit ++;

                // Same stop rule as the normal slot: the counter resets and the chain ends without
                // a delayed restart.
                if(mOriginRetryTimesForExit > MAX_RETRY_TIMES){
                    mOriginRetryTimesForExit = 0;
                    return;
                }

                Log.i(TAG,"加载原生广告失败，重试:" + mOriginRetryTimesForExit + "errCode:" + ad.getCode());

                // 加载失败
                if(3 == ad.getCode()){
                    // Exit tiers with code 3: NATIVE_ADS_TOP_FOR_EXIT falls to
                    // NATIVE_ADS_HIGH_FOR_EXIT, and any other id falls to NATIVE_ADS_FOR_EXIT.
                    if(mPackageConfigModel.NATIVE_ADS_TOP_FOR_EXIT.equals(adUnitId)){
                        // 优先广告加载失败，加载高级的
                        EventLogger.logEvent(context,"ADS_NATIVE_EXITAPP_GET_TOP_FAIL");
                        loadOriginAdLoadForExit(context,mPackageConfigModel.NATIVE_ADS_HIGH_FOR_EXIT);
                    }else {
                        // 高级广告加载失败，加载默认的
                        EventLogger.logEvent(context,"ADS_NATIVE_EXITAPP_GET_HIGH_FAIL");
                        loadOriginAdLoadForExit(context,mPackageConfigModel.NATIVE_ADS_FOR_EXIT);
                    }
                }else {
                    // Other codes retry the same exit id at once, and unlike the normal slot, log
                    // no event first.
                    loadOriginAdLoadForExit(context,adUnitId);
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                EventLogger.logEvent(context,"ADS_NATIVE_EXIT_CLICK");
            }
        }).build();

        mAdLoaderForExit.loadAd(new AdRequest.Builder().build());
    }

    /**
     * 显示全屏广告
     */
    public boolean showFullAds(){
        // AppState.adsDisabled is checked before the loaded ad, so a disabled state reports false
        // even when an ad is ready.
        if (AppState.adsDisabled) {
            return false;
        }

        Log.i("DEBUGADS", "showAds entry");
        if(mInterstitialAd != null){
            Log.i("DEBUGADS", "showAds real");
            // The ad is shown over AppState.currentActivity; true means the show was requested,
            // and the display itself is reported later to the content callback.
            mInterstitialAd.setImmersiveMode(false);
            mInterstitialAd.show(AppState.currentActivity);
            return true;
        }
        return false;
    }

    /**
     * 加载开屏广告
     * @param context
     */
    public void loadOpenAds(Context context, String szAdId){
        AdRequest request = new AdRequest.Builder().build();
        // 实例化回调
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                nAppOpenRetryTimes = 0;
                // Saving the id lets showOpenAdIfAvailable reload the same tier after dismissal.
                szOpenAdsId = szAdId;
                mAppOpenAd = appOpenAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                nAppOpenRetryTimes ++;

                if(nAppOpenRetryTimes > MAX_RETRY_TIMES){
                    // Same one-minute pause as the interstitial chain, then a restart from
                    // OPEN_ADS_TOP.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nAppOpenRetryTimes = 0;
                            loadOpenAds(context,mPackageConfigModel.OPEN_ADS_TOP);
                        }
                    },60000);

                    return;
                }

                // 开屏广告没有加载成功
                if(loadAdError.getCode() == 3){
                    // 开屏广告加载失败，加载下一级的
                    if(mPackageConfigModel.OPEN_ADS_TOP.equals(szAdId)){
                        // With code 3, OPEN_ADS_TOP falls to OPEN_ADS_HIGH, and both OPEN_ADS_HIGH
                        // and any other id go to OPEN_ADS_DEFAULT; other codes end the chain.
                        loadOpenAds(context,mPackageConfigModel.OPEN_ADS_HIGH);
                    }else if(mPackageConfigModel.OPEN_ADS_HIGH.equals(szAdId)){
                        loadOpenAds(context,mPackageConfigModel.OPEN_ADS_DEFAULT);
                    }else {
                        loadOpenAds(context,mPackageConfigModel.OPEN_ADS_DEFAULT);
                    }
                }
            }
        };

        // An exception from the load call is caught and dropped without raising
        // nAppOpenRetryTimes.
        try{
            AppOpenAd.load(
                    context, szAdId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }catch (Exception ex){

        }
    }

    public void showOpenAdIfAvailable(final Activity activity){
        // Returns while a shown app-open ad has not yet been dismissed.
        if(mIsAppOpenAdShowing){
            return;
        }

        // With no ad loaded this does nothing and starts no load.
        if(mAppOpenAd != null){
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback(){

                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Dismissal clears both the flag and the ad before reloading with
                            // szOpenAdsId, the id that last loaded.
                            mIsAppOpenAdShowing = false;
                            mAppOpenAd = null;

                            // 重新加载
                            loadOpenAds(activity,szOpenAdsId);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show leaves mAppOpenAd set and the flag false, so the next
                            // call tries the same ad again.
                            super.onAdFailedToShowFullScreenContent(adError);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            mIsAppOpenAdShowing = true;

                            EventLogger.logEvent(activity,"OEPNADS_DISPLAY");
                        }
                    };

            // The callback is attached before show so the show and dismiss events reach it.
            mAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            mAppOpenAd.show(activity);
        }
    }
}
