/*
 * Wraps one loaded reward-video ad from one of several ad SDKs together with its AdInfo, using the
 * adSource string chosen at construction to decide which SDK field is live. Getters derive the
 * bidding index, cache age, price and flags from adInfo. isValid combines a time window counted
 * from loadTime with the SDK's own readiness check. showRewardVideoAd posts to the main thread,
 * installs a per-SDK adapter listener that shares this object's adInfo, showStartTime and handler,
 * and then shows the ad. The tt and iqy branches clear their field afterwards, so a second show of
 * the same wrapper ends in the no-show report.
 */
package com.lannevel.union.sdk.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.huawei.hms.ads.reward.RewardAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.helper.GdtAdLoader;
import com.lannevel.union.sdk.helper.OpAdLoader;
import com.lannevel.union.sdk.helper.PddAdLoader;
import com.lannevel.union.sdk.helper.SspAdLoader;
import com.lannevel.union.sdk.helper.VivoHelper;
import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.preload.AdManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.lannevel.union.sdk.utils.UnionRewardAdCountUtils;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.noah.api.RewardedVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.xunmeng.amiibo.rewardvideo.RewardVideoAD;

import java.util.HashMap;

public final class UnionRewardVideoAdImpl implements UnionRewardVideoAd
{
   /**
    * Constructors set only the tt, ks or adx ad. The remaining public SDK fields are not set by
    * any constructor here and must be assigned directly before showing.
    */
   public TTRewardVideoAd ttAd;
   public com.qq.e.ads.rewardvideo.RewardVideoAD gdtAd;
   public KsRewardVideoAd ksAd;
   public RewardVideoAd baiduAd;
   public RewardedVideoAd noahAd;
   public com.heytap.msp.mobad.api.ad.RewardVideoAd opAd;
   public WindRewardVideoAd sigmobAd;
   private LiquidRewardVideoAd adxAd;
   public IQyRewardVideoAd iqyAd;
   public RewardAd hwAd;
   public RewardVideoAD pddAd;
   /**
    * Compared case-sensitively in isValid but case-insensitively in getId and showRewardVideoAd.
    */
   private String adSource;
   AdInfo adInfo;
   private UnionRewardAdInteractionListener interactionListener;
   /**
    * Written by the adapter listeners when the ad appears and read by them for duration and
    * exposure time; it stays 0 until then.
    */
   long showStartTime = 0;
   public UnifiedVivoRewardVideoAd vivoAd;
   /**
    * Set at construction and drives both getCacheTime and the validity window.
    */
   private long loadTime = 0;
   /**
    * Bound to the main looper; the show logic and some adapter callbacks are posted through it.
    */
   Handler handler = new Handler(Looper.getMainLooper());

   public UnionRewardVideoAdImpl(TTRewardVideoAd ttAd, AdInfo adInfo)
   {
       loadTime = System.currentTimeMillis();
       this.adSource = "tt";
       this.ttAd = ttAd;
       this.adInfo = adInfo;
   }

   public UnionRewardVideoAdImpl(KsRewardVideoAd ksAd, AdInfo adInfo)
   {
       loadTime = System.currentTimeMillis();
       this.adSource = "ks";
       this.ksAd = ksAd;
       this.adInfo = adInfo;
   }

   public UnionRewardVideoAdImpl(AdInfo adInfo, String adSource)
   {
       loadTime = System.currentTimeMillis();
       this.adSource = adSource;
       this.adInfo = adInfo;
   }

   public UnionRewardVideoAdImpl(LiquidRewardVideoAd adxAd, AdInfo adInfo)
   {
       loadTime = System.currentTimeMillis();
       this.adSource = "adx";
       this.adxAd = adxAd;
       this.adInfo = adInfo;
   }

   /**
    * @return 2 while bidding is active, otherwise 1
    */
   @Override
   public int getAdIndex()
   {
       return AdManager.bidding ? 2 : 1;
   }

   @Override
   public AdInfo getAdInfo()
   {
       return adInfo;
   }

   @Override
   public UnionRewardAdInteractionListener getAdInteractionListener()
   {
       return interactionListener;
   }

   @Override
   public String getCacheTime()
   {
       // Whole seconds since construction, truncated, so 125400 ms gives "125".
       return String.valueOf((System.currentTimeMillis() - loadTime) / 1000);
   }

   @Override
   public String getCpm()
   {
       // cpm falls back to "0" without adInfo. For an adx or ctest adInfo.source (not adSource),
       // adxCpm replaces cpm, so cpm "10" with adxCpm "12" returns "12".
       String cpm = adInfo != null ? adInfo.cpm : "0";
       if (adInfo != null && ("adx".equals(adInfo.source) || "ctest".equals(adInfo.source))) {
           cpm = adInfo.adxCpm;
       }
       return cpm;
   }

   @Override
   public int getProType()
   {
       // Returns -1 when adInfo is missing.
       if(adInfo != null)
           return adInfo.proType;
       return -1;
   }

   @Override
   public String getId()
   {
       // For adx, the id comes from the ADX ad object when it exists. Otherwise it comes from
       // adInfo, or "" when neither exists.
       if ("adx".equalsIgnoreCase(adSource)){
           if (adxAd != null){
               return adxAd.getId();
           }
       }
       return adInfo != null ? adInfo.id : "";
   }

   @Override
   public String getWfSort()
   {
       if (adInfo == null){
           return "";
       }
       return adInfo.wfSort;
   }

   @Override
   public boolean isApp()
   {
       if(adInfo != null){
           return adInfo.app;
       }
       // Without adInfo the ad counts as an app ad.
       return true;
   }

   @Override
   public boolean isClose()
   {
       if (adInfo != null){
           // Returns true only for exactly the string "1".
           return "1".equals(adInfo.close);
       }
       return false;
   }

   @Override
   public boolean isValid()
   {
       // Defaults to 10 minutes unless the ad info sets its own validity
       long validTime = 10 * 60 * 1000;
       // A validMillis of 0 or less keeps the default; 300000 gives a five-minute window.
       if(adInfo != null && adInfo.validMillis > 0){
           validTime = adInfo.validMillis;
       }

       // Because the test is >=, an ad loaded at t=0 with the default window is already invalid at
       // t=600000, before any SDK check.
       if ((System.currentTimeMillis() - loadTime) >= validTime){
           return false;
       }

       // Within the window, op, gdt, noah, smb and iqy defer to their SDK's readiness. Any other
       // source, or a matching source whose ad field is null, counts as valid.
       if ("op".equals(this.adSource) && opAd != null){
           return opAd.isReady();
       }

       if ("gdt".equals(this.adSource) && gdtAd != null){
           return gdtAd.isValid();
       }

       if ("noah".equals(this.adSource) && noahAd != null){
           return noahAd.isValid();
       }

       if ("smb".equals(this.adSource) && sigmobAd != null){
           return sigmobAd.isReady();
       }

       if ("iqy".equals(this.adSource) && iqyAd != null){
           return iqyAd.isValid();
       }

       return true;
   }

   @Override
   public void setAdInfo(AdInfo adInfo)
   {
       this.adInfo = adInfo;
   }

   @Override
   public void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener rewardAdInteractionListener)
   {
       interactionListener = rewardAdInteractionListener;
   }

   @Override
   public void showRewardVideoAd(final Activity activity)
   {
       BLogger.d("UAD_LOG", "showRewardVideoAd this.adSource " + adSource);
       // The activity is recorded before posting, so it is set even if the posted work has not run
       // yet.
       UnionActivityUtils.getInstance().setCurrentNotAdActivity(activity);
       // The SDK show calls run on the main looper even when this method is called from another
       // thread, and this method returns before the ad shows.
       handler.post(new Runnable() {
           @Override
           public void run() {
               boolean verifyOnShow = false;
               if (adInfo != null) {
                   // cacheTime is fixed at show time, as seconds since load.
                   adInfo.cacheTime = getCacheTime();
                   verifyOnShow = adInfo.verifyOnShow;
               }
               // The count is taken before a branch is chosen, so no-show outcomes are counted
               // too.
               UnionRewardAdCountUtils.addRewardAdCount();
               // ctest shares the adx path.
               if (("adx".equalsIgnoreCase(adSource) || "ctest".equalsIgnoreCase(adSource)) && adxAd != null){
                   adxAd.setInteractionListener(new AdxRewardListener(UnionRewardVideoAdImpl.this, interactionListener));
                   adxAd.showRewardVideoAd(activity, verifyOnShow);
               }else if ("tt".equalsIgnoreCase(adSource) && ttAd != null) {
                   ttAd.setRewardAdInteractionListener(new TtRewardListener(UnionRewardVideoAdImpl.this, interactionListener));
                   // Download-type TT ads also get a fresh TtDownloadListener, so its once-only
                   // flags start unset.
                   if (ttAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                       ttAd.setDownloadListener(new TtDownloadListener(UnionRewardVideoAdImpl.this));
                   }
                   ttAd.showRewardVideoAd(activity);
                   // Clearing ttAd sends a later show of this wrapper to the final no-show branch.
                   ttAd = null;
               } else if ("gdt".equalsIgnoreCase(adSource) && gdtAd != null) {
                   BLogger.d("UAD_LOG", "GDTHelper.showRewardVideoAd");
                   GdtAdLoader.show(gdtAd);
               } else if ("ssp".equalsIgnoreCase(adSource)) {
                   SspAdLoader.show(baiduAd);
               } else if ("ks".equalsIgnoreCase(adSource) && ksAd != null) {
                   // The show call runs whether or not the ad is enabled, but the adapter listener
                   // is attached only when it is.
                   if (ksAd.isAdEnable()) {
                       ksAd.setRewardAdInteractionListener(new KsRewardListener(UnionRewardVideoAdImpl.this, interactionListener));
                   } else {
                       BLogger.e("UAD_LOG", "暂⽆可⽤激励视频⼴告，请等待缓存加载或者重新刷新");
                   }
                   ksAd.showRewardVideoAd(activity, null);
               } else if ("vv".equalsIgnoreCase(adSource)) {
                   VivoHelper.show(vivoAd, activity);
                   vivoAd = null;
               } else if ("op".equalsIgnoreCase(adSource) && opAd != null) {
                   OpAdLoader.show(opAd);
               } else if ("hw".equalsIgnoreCase(adSource) && hwAd != null) {
                   hwAd.setRewardAdListener(new HwRewardListener(UnionRewardVideoAdImpl.this, interactionListener));
                   hwAd.show(activity);
               } else if ("pdd".equalsIgnoreCase(adSource) && pddAd != null) {
                   PddAdLoader.show(pddAd);
               } else if ("noah".equalsIgnoreCase(adSource) && noahAd != null) {
                   // Noah shows only while it is still valid; otherwise no-show is reported with
                   // null ad info.
                   if (noahAd != null && noahAd.isValid()) {
                       BLogger.d("UAD_LOG", "noah 展示广告");
                       noahAd.show();
                   } else {
                       BLogger.d("UAD_LOG", "noah noShowRewardVideoAd");
                       AdEventReporter.reportNoShow(null, "noah");
                   }
               } else if ("smb".equalsIgnoreCase(adSource) && adInfo != null && sigmobAd != null) {
                   // The locals capture the Sigmob ad and the ad info seen when this branch began,
                   // and the show uses them.
                   final WindRewardVideoAd windAd = sigmobAd;
                   final AdInfo adInfo = UnionRewardVideoAdImpl.this.adInfo;
                   try {
                       if (windAd != null && windAd.isReady()) {
                           BLogger.d("UAD_LOG", "Sigmob reward show...");
                           HashMap<String, String> options = new HashMap<String, String>();
                           // scene_id carries the Sigmob scene id as a string.
                           options.put("scene_id", String.valueOf(adInfo.sceneId));
                           options.put("scene_desc", "看视频奖励");
                           windAd.show(options);
                       } else {
                           BLogger.d("UAD_LOG", "Sigmob noShowRewardVideoAd:" + adInfo.id);
                           AdEventReporter.reportNoShow(adInfo, "smb");
                       }
                   } catch (Exception e) {
                       BLogger.d("UAD_LOG", "Sigmob reward error:" + e.getMessage());
                       e.printStackTrace();
                   }
               } else if ("iqy".equalsIgnoreCase(adSource) && iqyAd != null) {
                   iqyAd.setRewardVideoAdInteractionListener(new IqyRewardListener(UnionRewardVideoAdImpl.this, interactionListener));
                   iqyAd.showRewardVideoAd(activity);
                   iqyAd = null;
               } else {
                   // Reached for sources not listed above and for listed sources whose required ad
                   // field is null, such as a second show after tt or iqy cleared theirs.
                   BLogger.e("UAD_LOG", "noShowRewardVideoAd");
                   AdEventReporter.reportNoShow(adInfo, adSource);
               }
           }

       });
   }

   @Override
   public String source()
   {
       if (adInfo != null){
           return adInfo.source;
       }
       // Returns null, not "", when adInfo is missing, unlike getWfSort and getId.
       return null;
   }

}
