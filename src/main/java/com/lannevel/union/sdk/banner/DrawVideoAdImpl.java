/*
 * Wraps one draw video ad from one of several network SDKs (an adx LiquidDrawVideoAd, a
 * TTDrawFeedAd or TTNativeExpressAd, a KsDrawAd, or a NativeUnifiedADData) behind the
 * UnionDrawVideoAd interface. The constructor stores the ad object and sets the source tag, and
 * every getter branches on that tag. setInteractionListener is the main entry: it builds or
 * renders the view for that network and wires the SDK callbacks to the stored interaction and
 * video listeners. Those callbacks report show, click, video and download events through
 * AdEventReporter and ask AdManager to preload the next ad for the same slot on each show. For a
 * self-rendered tt feed ad in the default scene, render() needs the view holder that
 * setInteractionListener creates, so it must come second. A single static countdown timer is
 * shared by all instances, and release() tears down views, listeners, animation and that timer.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.helper.AdInstaller;
import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.preload.AdManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Each constructor sets exactly one of the ad fields, and source names its network. The two tt
 * constructors both leave source at "tt", so the methods below tell them apart by which ad field
 * is non-null.
 */
public final class DrawVideoAdImpl implements UnionDrawVideoAd {
    /**
     * Only the first listener is kept: setInteractionListener returns early while this is
     * non-null, and release() sets it back to null so another one can be attached.
     */
    UnionDrawVideoAd.InteractionListener interactionListener;
    /**
     * Entry animation of the default tt feed layout. render() cancels and replaces it on every
     * call, and release() strips its listeners before cancelling it.
     */
    private Animator animator;
    /**
     * Runs the entry animation's delayed steps. release() removes the ones still pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Views of the default tt feed layout. setInteractionListener creates them, and render() and
     * the close-button handler read them, so render() must not run before setInteractionListener
     * for that case.
     */
    DrawVideoAdViewHolder drawViewHolder;
    /**
     * Views of the scene 1 to 3 tt feed layout. The show callback and the countdown ticks read it
     * after setInteractionListener has set it.
     */
    TTDrawVideoAdViewHolder ttViewHolder;
    /**
     * Read only by the ks countdown ticks. Each read sits in a try whose catch ignores any
     * exception, and remainingTime is updated before that read.
     */
    KSDrawVideoAdViewHolder ksViewHolder;
    /**
     * View built by setInteractionListener for tt feed and gdt ads. getDrawView returns it for
     * those sources, so it is null before setInteractionListener and after release().
     */
    private View drawView;
    /**
     * Every video callback checks this for null when it fires, so it may be set, replaced or
     * cleared at any point. release() clears it.
     */
    UnionDrawVideoAd.VideoListener videoListener;
    /**
     * Wall-clock time of the last play start or resume. It is reset to 0 on each pause, after the
     * played duration has been reported.
     */
    long videoStartTime = 0;
    /**
     * Milliseconds left on the countdown. Each tick sets it to what the timer has left, and a
     * resume restarts the timer from it. With videoDuration 15000 it holds 11000 after 4 s, so a
     * resume counts down from 11 s. It stays 0 unless a scene-1 play start set it.
     */
    long remainingTime=0;
    /**
     * Passed to AdManager.preloadDrawAdWf on every show callback, so a shown ad starts loading the
     * next one for the same slot.
     */
    UnionAdSlot adSlot;
    /**
     * Picks the layout and behaviour. In the tt feed path 1, 2 and 3 use ttViewHolder and anything
     * else uses the default layout. Scene 1 adds a countdown and scene 3 slides the info container
     * in after show. Only the tt feed constructor reads it from the slot, the ks and gdt
     * constructors take it as an argument, and the adx and express constructors leave it at 0.
     */
    int scene;
    //取缓存用
    private long createTime = 0;

    /**
     * Ad with its own view and renderer. getDrawView returns its view, and release() destroys it
     * and sets it to null.
     */
    private LiquidDrawVideoAd adxDrawAd;
    /**
     * Template ad the SDK renders itself. setInteractionListener calls render() on it and forwards
     * its render result.
     */
    private TTNativeExpressAd ttExpressAd;

    /**
     * Self-rendered feed ad. setInteractionListener inflates a local layout, puts the SDK's
     * getAdView() into it and registers click views on it.
     */
    private TTDrawFeedAd ttFeedAd;
    //转接广告源
    private String source = "tt";

    /**
     * getDrawView and setInteractionListener ask this ad for its view against the current activity
     * each time.
     */
    private KsDrawAd ksDrawAd;
    /**
     * createGdtView binds this to an inflated layout. destroy() and resume() call through to it.
     */
    private NativeUnifiedADData gdtAd;
    /**
     * Views of the gdt layout. The media, exposure and status callbacks read them after
     * createGdtView has set them.
     */
    private GDTDrawVideoAdViewHolder gdtViewHolder;

    /**
     * Told about title clicks and about the download-confirm dialog's download and cancel buttons.
     * Each use checks it for null, so it is optional.
     */
    UnionDrawVideoAd.CustomItemClickListener customItemClickListener;

    /**
     * Server-side data for the ad: cpm, id, title, videoDuration in milliseconds, validMillis,
     * requestId, apkPath and more. setAdInfo may replace it, and several getters fall back to
     * defaults when it is null.
     */
    AdInfo adInfo;

    /**
     * One countdown shared by every instance. Each scene-1 play start cancels whichever timer is
     * stored here, even one started by another ad, so only the latest countdown keeps running.
     */
    static CountDownTimer videoTimer;

    /**
     * The only constructor that reads scene from the slot. source keeps its default "tt".
     */
    public DrawVideoAdImpl(TTDrawFeedAd drawVideoAd, AdInfo adInfo, UnionAdSlot slot) {
        ttFeedAd = drawVideoAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        adSlot = slot;
        scene = slot.getScene();
    }

    /**
     * scene stays 0 here, and the express path in setInteractionListener never reads it.
     */
    public DrawVideoAdImpl(TTNativeExpressAd drawVideoAd, AdInfo adInfo, UnionAdSlot slot) {
        ttExpressAd = drawVideoAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        adSlot = slot;
    }

    /**
     * The ks scene comes from the caller, not from the slot.
     */
    public DrawVideoAdImpl(KsDrawAd drawVideoAd, AdInfo adInfo, int scene, UnionAdSlot slot) {
        ksDrawAd = drawVideoAd;
        this.source = "ks";
        this.adInfo = adInfo;
        this.scene = scene;
        this.createTime = System.currentTimeMillis();
        adSlot = slot;
    }


    /**
     * source becomes "adx", so getters use the SDK object for id, title, duration and view instead
     * of adInfo.
     */
    public DrawVideoAdImpl(LiquidDrawVideoAd drawVideoAd, AdInfo adInfo, UnionAdSlot slot) {
        adxDrawAd = drawVideoAd;
        this.source = "adx";
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        adSlot = slot;
    }

    /**
     * The gdt scene comes from the caller. createGdtView branches on it.
     */
    public DrawVideoAdImpl(NativeUnifiedADData drawVideoAd, AdInfo adInfo, int scene, UnionAdSlot slot) {
        gdtAd = drawVideoAd;
        this.source = "gdt";
        this.adInfo = adInfo;
        this.scene = scene;
        adSlot = slot;
        this.createTime = System.currentTimeMillis();

    }


    /**
     * Adding 0.5 before the int cast rounds halves up: 28 dp at density 2.625 is 73.5, plus 0.5
     * gives 74.0, so 74 px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Only the gdt and tt feed ads are destroyed here. The adx and express ads are destroyed in
     * release().
     */
    @Override
    public void destroy() {
        if (gdtAd != null) {
            gdtAd.destroy();
        }
        if (ttFeedAd != null) {
            ttFeedAd.destroy();
        }
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Whole seconds since construction, truncated by integer division: an ad built 90,700 ms ago
     * gives "90".
     */
    @Override
    public String getCacheTime() {
        return (System.currentTimeMillis() - createTime) / 1000 + "";
    }

    /**
     * Falls back to "0" when no adInfo is attached.
     */
    @Override
    public String getCpm() {
        if (adInfo != null) {
            return adInfo.cpm;
        }
        return "0";
    }


    /**
     * For tt feed and gdt this returns the view that setInteractionListener built, so it is null
     * until then. For ks a view is requested again on each call, using whatever activity is
     * current.
     */
    @Override
    public View getDrawView() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getView();
        }
        if ("tt".equalsIgnoreCase(source) && ttFeedAd != null) {
            return drawView;
        }
        if ("tt".equalsIgnoreCase(source) && ttExpressAd != null) {
            return ttExpressAd.getExpressAdView();
        }
        if ("ks".equalsIgnoreCase(source) && ksDrawAd != null) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        }
        if ("gdt".equalsIgnoreCase(source) && gdtAd != null) {
            return drawView;
        }
        return null;
    }

    /**
     * adx ids come from the SDK object. The other sources read adInfo.id, and an empty string is
     * returned when neither applies.
     */
    @Override
    public String getId() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getId();
        }
        if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.id;
        }
        if ("ks".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.id;
        }
        if ("gdt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.id;
        }
        return "";
    }


    /**
     * -1 signals that no adInfo is attached.
     */
    @Override
    public int getProType() {
        if (adInfo != null) {
            return adInfo.proType;
        }
        return -1;
    }

    @Override
    public String getSource() {
        return source;
    }

    /**
     * Same order as getId: the adx SDK first, then adInfo for the other tags, else an empty
     * string.
     */
    @Override
    public String getTitle() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getTitle();
        }
        if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        }
        if ("ks".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        }
        if ("gdt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        }
        return "";
    }

    /**
     * adInfo.videoDuration is in milliseconds and is returned in seconds: 15,000 becomes 15.0. The
     * adx value is passed through unchanged.
     */
    @Override
    public double getVideoDuration() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getDuration();
        }
        if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.videoDuration / 1000.0;
        }
        if ("ks".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.videoDuration / 1000.0;
        }
        if ("gdt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.videoDuration / 1000.0;
        }
        return 0.0;
    }

    /**
     * Empty string when no adInfo is attached.
     */
    @Override
    public String getWfSort() {
        if (adInfo != null) {
            return adInfo.wfSort;
        }
        return "";
    }

    /**
     * 是否有效，若此时距生成时间超出缓存失效配置，判定无效，不能走预加载流程
     *
     * @return 是否有效
     */
    @Override
    public boolean isValid() {
        // The default lifetime is 20 minutes (1,200,000 ms), and a positive adInfo.validMillis
        // replaces it. The comparison is strict, so an ad exactly at the limit is invalid.
        long duration = 20 * 60 * 1000;
        if (adInfo != null && adInfo.validMillis > 0) {
            duration = adInfo.validMillis;
        }
        // Example: with validMillis 60,000, an ad created 59,999 ms ago is valid and one created
        // 60,000 ms ago is not.
        if (System.currentTimeMillis() - createTime < duration) {
            return true;
        }
        return false;
    }

    /**
     * Drops the ad objects, views and listeners, and stops the entry animation and its pending
     * steps. ttFeedAd and ksDrawAd are only dereferenced here, not destroyed. This also stops the
     * shared static countdown, even one started by another instance.
     */
    @Override
    public void release() {
        // The adx ad is destroyed and its field set to null, so every adx branch elsewhere is
        // skipped afterwards.
        if (adxDrawAd != null) {
            adxDrawAd.destroy();
            adxDrawAd = null;
        }
        if (ttFeedAd != null) {
            ttFeedAd = null;
        }
        // The express ad is destroyed, but its field stays set.
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
        if (ksDrawAd != null) {
            ksDrawAd = null;
        }

        // Clearing the holders and drawView makes getDrawView return null for tt feed and gdt.
        drawViewHolder = null;
        gdtViewHolder = null;
        drawView = null;


        // Listeners are removed before cancel because cancelling calls onAnimationEnd, which would
        // otherwise show and slide the detail card on a holder that is being dropped.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        // A null token removes every pending runnable and message of this handler, which covers
        // the 3 s and 5 s button steps posted when the animation starts.
        handler.removeCallbacksAndMessages(null);

        // The timer is static, so this stops whatever countdown is running, and the field is set
        // to null so the next play start creates a fresh one.
        if (null != videoTimer) {
            videoTimer.cancel();
            videoTimer = null;
        }
        // Clearing interactionListener also reopens setInteractionListener, which returns early
        // while one is set.
        interactionListener = null;
        videoListener = null;
        customItemClickListener=null;
    }

    /**
     * Starts playback or the entry animation after setInteractionListener has built the view. Only
     * adx and tt feed ads do anything here; other sources fall through.
     */
    @Override
    public void render() {
        //各个平台自动渲染
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            // startVideo is posted to the main looper, so it runs on the UI thread whatever thread
            // called render(), after the messages already queued there.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adxDrawAd.startVideo();
                }
            });
            return;
        }
        if ("tt".equalsIgnoreCase(source) && ttFeedAd != null) {
            // Scenes 1 to 3 have no entry animation; their layout plays as built.
            switch (scene) {
            case 1:
            case 2:
            case 3:
                break;
            // Resets the default layout so a repeated render() starts from the same state. The
            // action button is hidden and unselected, the detail card is hidden and parked 1000 px
            // to the left, and the detail block is back at x 0.
            default://默认
                // Cancelling the old animator runs its end callback, which shows the card. The
                // resets below come after the cancel, so the card's visibility ends up GONE.
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
                drawViewHolder.btn_video_ad_action.setVisibility(View.GONE);
                drawViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                drawViewHolder.rl_ad_detail_card.setTranslationX(-1000);
                drawViewHolder.rl_ad_detail_card.clearAnimation();
                drawViewHolder.ll_ad_detail.setTranslationX(0);
                drawViewHolder.ll_ad_detail.clearAnimation();
                drawViewHolder.btn_video_ad_action.setSelected(false);
                // The animator is loaded from resources on every call and targets the detail
                // block. Its listener drives the button timing and the card slide-in.
                animator = AnimatorInflater.loadAnimator(AdUnionTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
                animator.setTarget(drawViewHolder.ll_ad_detail);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Both delays count from the animation start: the action button appears at
                        // 3 s and switches to its selected look at 5 s. Cancelling the animator does
                        // not remove these posts; release() does.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                drawViewHolder.btn_video_ad_action.setVisibility(View.VISIBLE);

                            }
                        }, 3000);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                drawViewHolder.btn_video_ad_action.setSelected(true);

                            }
                        }, 5000);
                    }

                    // When the detail block's animation ends, the card becomes visible and slides
                    // from its parked offset to x 0 over 300 ms.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        drawViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                        drawViewHolder.rl_ad_detail_card.animate().translationX(0).setDuration(300).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // Starting fires onAnimationStart, which schedules the button steps on handler.
                animator.start();
            }

        }
    }


    /**
     * Only gdt ads have anything to resume.
     */
    @Override
    public void resume() {
        if (gdtAd != null) {
            gdtAd.resume();
        }
    }


    /**
     * Replaces the data every later getter and report reads, including the one the callbacks
     * already registered will report with.
     */
    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void setCustomItemClickListener(CustomItemClickListener listener) {
        this.customItemClickListener = listener;
    }

    /**
     * Renders the ad for its source and routes SDK callbacks to this listener. Each branch
     * returns, and only the first branch whose source and ad field match runs.
     */
    @Override
    public void setInteractionListener(final UnionDrawVideoAd.InteractionListener listener) {
        // A second call while a listener is attached neither replaces it nor renders again.
        if (this.interactionListener != null) {
            return;
        }
        this.interactionListener = listener;
        //各个平台自动渲染
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            // Only render success reaches the caller here. Click, show and render-fail callbacks
            // from the adx SDK are left empty.
            adxDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }


                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    listener.onRenderSuccess(view, width, height);

                }
            });
            // Rendering is asynchronous, and its success arrives through the listener set above.
            adxDrawAd.render();
            return;
        }
        if ("tt".equalsIgnoreCase(source) && ttFeedAd != null) {
            // Scenes 1 to 3 share one layout built from ttViewHolder, and any other value builds
            // the default layout.
            switch (scene) {
            case 1:
            case 2:
            case 3:
                if (ttFeedAd != null) {
                    View view = null;
                    Context context = AdUnionTool.getAdTool().getContext();
                    ttFeedAd.setCanInterruptVideoPlay(true);
                    // With no parent the view is inflated unattached. The caller attaches it after
                    // receiving it in onRenderSuccess.
                    view = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                    ttViewHolder = new TTDrawVideoAdViewHolder(view);
                    // Scene 3 starts with the info container hidden. The show callback slides it
                    // in later. Scenes 1 and 2 show it at once.
                    if (scene == 3) {
                        ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                    } else {
                        ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                    }
                    ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                    // The SDK's own video view. It is placed into video_layout once all callbacks
                    // are set.
                    View adView = ttFeedAd.getAdView();
                    ttFeedAd.setCanInterruptVideoPlay(true);
                    // The cover image is loaded only when the SDK supplies both an image and its
                    // URL.
                    if (ttFeedAd.getVideoCoverImage() != null) {
                        if (ttFeedAd.getVideoCoverImage().getImageUrl() != null) {
                            Glide.with(context)
                                    .load(ttFeedAd.getVideoCoverImage().getImageUrl())
                                    .into(ttViewHolder.img_thumb);
                        }
                    }
                    //更新返回的数据
                    ttViewHolder.ad_title.setText(ttFeedAd.getTitle());
                    // Download ads get the download label and every other interaction type gets
                    // the landing label.
                    ttViewHolder.ad_action.setText(ttFeedAd.getInteractionType() == TTAdConstant
                            .INTERACTION_TYPE_DOWNLOAD ? R.string.feed_ad_action_download : R.string
                            .feed_ad_action_landing);
                    // Scene 1 shows the countdown label only when a positive videoDuration exists,
                    // and uses the reward text as the description. The other scenes hide the
                    // countdown and repeat the title.
                    if (scene == 1) {
                        //倒计时
                        if (adInfo != null && adInfo.videoDuration > 0) {
                            ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                        } else {
                            ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        }
                        ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string
                                .ad_draw_reward_desc));
                    } else {
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        ttViewHolder.tv_ad_desc.setText(ttFeedAd.getTitle());
                    }

                    // The container and action layout are always SDK click views. The title joins
                    // them only for non-download ads, and download ads get their own title handler
                    // that asks for confirmation first. The creative list stays empty.
                    List<View> clickViewList = new ArrayList<View>();
                    clickViewList.add(ttViewHolder.layout_container_ad);
                    List<View> creativeViewList = new ArrayList<View>();
                    if (ttFeedAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        clickViewList.add(ttViewHolder.layoutTitle);
                    } else {
                        final TTDrawFeedAd ad = ttFeedAd;
                        ttViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BLogger.d("UAD_LOG", "gdtAdViewHolder.layoutTitle click");
                                // A new dialog is built on each title click. Its download button
                                // performs a click on layoutAction, which the SDK handles because
                                // that view is registered below.
                                Dialog fullWidthDialog = UnionSDKDialog.showDownloadSureDialog(context,
                                        new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                            @Override
                                            public void onDownload() {
                                                ttViewHolder.layoutAction.performClick();
                                                if (customItemClickListener != null) {
                                                    customItemClickListener.onDownload();
                                                }
                                            }

                                            @Override
                                            public void onCancel() {
                                                if (customItemClickListener != null) {
                                                    customItemClickListener.onCancel();
                                                }
                                            }
                                        }, adInfo);
                                // onTitleClick receives the SDK interaction type. It fires even
                                // when the dialog is not shown.
                                if (customItemClickListener != null) {
                                    customItemClickListener.onTitleClick(ad.getInteractionType());
                                }

                                // The dialog is shown only while a current activity exists and is
                                // neither destroyed nor finishing.
                                if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                    fullWidthDialog.show();
                                }
                            }
                        });
                    }
                    clickViewList.add(ttViewHolder.layoutAction);
                    ttFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {

                        }

                        // Only this callback reports and forwards a click; onAdClicked is left
                        // empty. Click views are passed with type 0.
                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            AdEventReporter.reportClick(adInfo);
                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, 0);
                            }
                        }

                        // On show the order is: listener, then the show and impression reports,
                        // then the preload of the next ad for adSlot.
                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            if (interactionListener != null) {
                                interactionListener.onAdShow(null, 0);
                            }
                            AdEventReporter.reportShow(adInfo);
                            AdEventReporter.reportImpression(adInfo);
                            AdManager.getInstance().preloadDrawAdWf(adSlot);
                            RelativeLayout containerLayout = null;
                            if (ttViewHolder != null) {
                                containerLayout = ttViewHolder.adInfoContainer;
                            }
                            // Scene 3 only. After 3000 ms a runnable posts a second one at 500 ms,
                            // so the info container appears and slides 3.5 s after the show.
                            if (containerLayout != null&&scene==3) {
                                try {
                                    final RelativeLayout finalContainerLayout = containerLayout;
                                    containerLayout.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(finalContainerLayout!=null){
                                                // The x offset stays 0 and y goes from one full own
                                                // height down to 0, so the container slides up into
                                                // place over 400 ms.
                                                TranslateAnimation translateAnimation = new TranslateAnimation(
                                                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                                        TranslateAnimation.RELATIVE_TO_SELF, 1f,
                                                        TranslateAnimation.RELATIVE_TO_SELF, 0f);
                                                translateAnimation.setDuration(400);
                                                finalContainerLayout.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        finalContainerLayout.setVisibility(View.VISIBLE);
                                                        finalContainerLayout.startAnimation(translateAnimation);
                                                    }
                                                },  500);
                                            }
                                        }
                                    },  3000);
                                } catch (Exception e) {

                                }
                            }
                        }

                    });

                    // Forwards video events to videoListener, reports play time and completion,
                    // and runs the scene 1 countdown.
                    ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (videoListener != null) {
                                videoListener.onVideoError(errorCode, extraCode);
                            }
                            // Errors are reported under code 60009 with both SDK codes joined:
                            // errorCode 3 with extraCode 5 gives "3:5".
                            AdEventReporter.reportError(adInfo.requestId, "tt", 60009, errorCode +
                                    ":" + extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            // Start time for the play-duration report sent on pause.
                            videoStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }
                            //倒计时
                            if (scene == 1) {
                                if (adInfo != null && adInfo.videoDuration > 0) {
                                    // Any countdown already running, from this ad or another, is
                                    // stopped before a new one starts at the full duration.
                                    if (videoTimer != null) {
                                        videoTimer.cancel();
                                        videoTimer = null;
                                    }
                                    remainingTime = adInfo.videoDuration;
                                    // Ticks every 1000 ms. The label shows whole seconds left,
                                    // truncated: 11,400 ms left reads "11s".
                                    videoTimer = new CountDownTimer(remainingTime, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            try {
                                                remainingTime = millisUntilFinished;
                                                ttViewHolder.ad_video_time.setText(millisUntilFinished < 0 ? "0s" : millisUntilFinished / 1000 + "s");
                                            } catch (Exception e) {

                                            }
                                            BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                                        }

                                        // Nothing happens on finish, so the label keeps the last
                                        // tick's value.
                                        @Override
                                        public void onFinish() {
                                        }
                                    };
                                    videoTimer.start();
                                }
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            // Reports play time since the last start or resume, then resets the
                            // start time. The timer is cancelled but kept, and the continue
                            // callback below restarts no timer, so this countdown does not resume
                            // after a pause.
                            AdEventReporter.reportVideoPlayDuration(adInfo, System.currentTimeMillis() - videoStartTime);
                            videoStartTime = 0;
                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }
                            if (null != videoTimer) {
                                videoTimer.cancel();
                            }
                        }

                        // Only restarts the play-time clock; the countdown is not restarted here.
                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            videoStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            // Completion is reported before the caller is told.
                            AdEventReporter.reportVideoComplete(adInfo);
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener != null) {
                                videoListener.onProgressUpdate(current, duration);
                            }
                        }
                    });

                    // Download tracking is attached only to download ads.
                    if (ttFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ttFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            // Per-listener flags so the start and finish reports go out once,
                            // although the SDK calls these callbacks repeatedly.
                            private boolean downloadActiveReported;
                            private boolean downloadFinishedReported;

                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String
                                    appName) {
                                if (!downloadActiveReported) {
                                    Log.d("UAD_LOG", "头条Draw视频流广告(自渲染)下载开始");
                                    AdEventReporter.reportDownloadStart(adInfo);
                                    downloadActiveReported = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String
                                    appName) {

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                // Install uses adInfo.apkPath, not the callback's fileName. If no
                                // adInfo is attached, the finish is reported but nothing is
                                // installed.
                                if (!downloadFinishedReported) {
                                    Log.d("UAD_LOG", "头条Draw视频流广告(自渲染)下载完成");
                                    AdEventReporter.reportDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        String apkPath = adInfo.apkPath;
                                        Log.d("UAD_LOG", "准备安装头条Draw视频流广告(自渲染) " + apkPath);
                                        AdInstaller.install(apkPath, adInfo);
                                    }
                                    downloadFinishedReported = true;
                                }

                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String
                                    appName) {
                                // Failures are only logged. The flags stay as they are, so a
                                // retried download does not report its start again.
                                Log.d("UAD_LOG", "头条Draw视频流广告(自渲染)下载出错");
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {

                            }
                        });
                    }

                    // Emptying video_layout first leaves the SDK view as its only child.
                    ttViewHolder.video_layout.removeAllViews();
                    ttViewHolder.video_layout.addView(adView);
                    // drawView is set before the callback, so getDrawView called from inside
                    // onRenderSuccess already returns it.
                    drawView = view;
                    // Self-rendered layouts report 0 by 0; the caller sizes the view.
                    interactionListener.onRenderSuccess(drawView, 0, 0);
                }
                break;
            // Default layout: icons, descriptions, an ad tag, a progress bar and the close and
            // action controls that render() animates.
            default://默认
                if (ttFeedAd != null) {
                    View view = null;
                    Context context = AdUnionTool.getAdTool().getContext();
                    ttFeedAd.setCanInterruptVideoPlay(true);
                    view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                    drawViewHolder = new DrawVideoAdViewHolder(view);

                    drawViewHolder.video_layout.setVisibility(View.VISIBLE);
                    View adView = ttFeedAd.getAdView();
                    ttFeedAd.setCanInterruptVideoPlay(true);
                    // With an icon URL both icon views load it; otherwise both show the SDK's ad
                    // logo bitmap.
                    if (ttFeedAd.getIcon() != null && ttFeedAd.getIcon().getImageUrl() != null) {
                        Glide.with(context)
                                .load(ttFeedAd.getIcon().getImageUrl())
                                .into(drawViewHolder.iv_head_icon);
                        Glide.with(context)
                                .load(ttFeedAd.getIcon().getImageUrl())
                                .into(drawViewHolder.iv_app_icon);

                    } else {
                        drawViewHolder.iv_head_icon.setImageBitmap(ttFeedAd.getAdLogo());
                        drawViewHolder.iv_app_icon.setImageBitmap(ttFeedAd.getAdLogo());
                    }


                    if (ttFeedAd.getVideoCoverImage() != null) {
                        if (ttFeedAd.getVideoCoverImage().getImageUrl() != null) {
                            Glide.with(context)
                                    .load(ttFeedAd.getVideoCoverImage().getImageUrl())
                                    .into(drawViewHolder.img_thumb);
                        }
                    }
                    //更新返回的数据
                    drawViewHolder.user_nick_name.setText(ttFeedAd.getTitle());
                    drawViewHolder.tv_app_name.setText(ttFeedAd.getTitle());

                    drawViewHolder.tv_desc.setText(ttFeedAd.getDescription());
                    drawViewHolder.tv_app_desc.setText(ttFeedAd.getDescription());
                    // Logo sized 28 by 16 dp. An ImageSpan needs bounds to have a size.
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                    drawable.setBounds(0, 0, dpToPx(context, 28), dpToPx(context, 16));
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    // The span covers indices 1 to 3 of " ad", so the image replaces "ad" and the
                    // leading space separates it from the description.
                    SpannableString spannable = new SpannableString(" ad");
                    spannable.setSpan(imageSpan, 1, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Appended, so the tag follows the description text that was just set.
                    drawViewHolder.tv_desc.append(spannable);

                    drawViewHolder.video_layout.removeAllViews();
                    drawViewHolder.video_layout.addView(adView);
                    // The SDK duration is in seconds and the bar's max is in milliseconds: 15.2 s
                    // gives 15,200.
                    int time = (int) (ttFeedAd.getVideoDuration() * 1000);
                    drawViewHolder.pb_ad.setMax(time);
                    drawViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close button slides the detail card back to its parked offset
                            // over 300 ms.
                            drawViewHolder.rl_ad_detail_card.animate().translationX(-1000).setDuration(300).setListener
                                    (new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // The detail block comes back only if the card
                                            // actually reached -1000. A slide that ended early
                                            // leaves the block where it is.
                                            if (drawViewHolder.rl_ad_detail_card.getTranslationX() == -1000) {
                                                drawViewHolder.ll_ad_detail.animate().translationX(0).setDuration(300).start();
                                            }

                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    }).start();
                        }
                    });
                    drawViewHolder.tv_video_ad_action.setSelected(true);
                    // When the button text equals the view_detail string, both action views get "
                    // >" appended. Otherwise they show the text unchanged.
                    if (context.getResources().getString(R.string.view_detail).equals(ttFeedAd.getButtonText())) {
                        drawViewHolder.btn_video_ad_action.setText(ttFeedAd.getButtonText() + " >");
                        drawViewHolder.tv_video_ad_action.setText(ttFeedAd.getButtonText() + " >");
                    } else {
                        drawViewHolder.btn_video_ad_action.setText(ttFeedAd.getButtonText());
                        drawViewHolder.tv_video_ad_action.setText(ttFeedAd.getButtonText());
                    }
                    // The container and both action views are SDK click views. Nothing is
                    // registered as creative.
                    List<View> clickViewList = new ArrayList<>();
                    clickViewList.add(drawViewHolder.layout_container_ad);
                    List<View> creativeViewList = new ArrayList<>();
                    clickViewList.add(drawViewHolder.btn_video_ad_action);
                    clickViewList.add(drawViewHolder.tv_video_ad_action);

                    ttFeedAd.registerViewForInteraction(drawViewHolder.layout_container_ad, clickViewList,
                            creativeViewList, new TTNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, TTNativeAd ad) {

                                }

                                // As in the scene layout, only the creative-click callback reports
                                // and forwards clicks.
                                @Override
                                public void onAdCreativeClick(View view, TTNativeAd ad) {
                                    AdEventReporter.reportClick(adInfo);
                                    if (interactionListener != null) {
                                        interactionListener.onAdClick(view, 0);
                                    }
                                }

                                // Same show handling as the scene layout, without the scene 3
                                // slide-in.
                                @Override
                                public void onAdShow(TTNativeAd ad) {
                                    if (interactionListener != null) {
                                        interactionListener.onAdShow(null, 0);
                                    }
                                    AdEventReporter.reportShow(adInfo);
                                    AdEventReporter.reportImpression(adInfo);
                                    AdManager.getInstance().preloadDrawAdWf(adSlot);
                                }
                            });
                    // Same video forwarding as the scene layout, with no countdown: this layout
                    // never starts videoTimer.
                    ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (videoListener != null) {
                                videoListener.onVideoError(errorCode, extraCode);
                            }
                            AdEventReporter.reportError(adInfo.requestId, "tt", 60009, errorCode +
                                    ":" + extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            videoStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            AdEventReporter.reportVideoPlayDuration(adInfo, System.currentTimeMillis() - videoStartTime);
                            videoStartTime = 0;
                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            videoStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            AdEventReporter.reportVideoComplete(adInfo);
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener != null) {
                                videoListener.onProgressUpdate(current, duration);
                            }
                        }
                    });
                    // Same one-time download start and finish reporting as the scene layout.
                    if (ttFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ttFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            private boolean downloadActiveReported;
                            private boolean downloadFinishedReported;

                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String
                                    appName) {
                                if (!downloadActiveReported) {
                                    Log.d("UAD_LOG", "头条Draw视频流广告(自渲染)下载开始");
                                    AdEventReporter.reportDownloadStart(adInfo);
                                    downloadActiveReported = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String
                                    appName) {

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                if (!downloadFinishedReported) {
                                    Log.d("UAD_LOG", "头条Draw视频流广告(自渲染)下载完成");
                                    AdEventReporter.reportDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        String apkPath = adInfo.apkPath;
                                        Log.d("UAD_LOG", "准备安装头条Draw视频流广告(自渲染) " + apkPath);
                                        AdInstaller.install(apkPath, adInfo);
                                    }
                                    downloadFinishedReported = true;
                                }

                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String
                                    appName) {
                                Log.d("UAD_LOG", "头条Draw视频流广告(自渲染)下载出错");
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {

                            }
                        });
                    }
                    drawView = view;
                    // Reported at once because the layout is built synchronously above.
                    interactionListener.onRenderSuccess(drawView, 0, 0);

                }
                break;
            }
            return;
        }
        // createGdtView binds the data and listeners. The success report follows immediately, even
        // if that setup caught an exception.
        if ("gdt".equalsIgnoreCase(source) && gdtAd != null) {
            drawView = createGdtView(gdtAd);
            interactionListener.onRenderSuccess(drawView, 0, 0);
            return;
        }
        // Template ad: the SDK renders it and reports success or failure through the listener
        // below, so nothing is reported synchronously here.
        if ("tt".equalsIgnoreCase(source) && ttExpressAd != null) {
            //设置广告互动监听回调
            ttExpressAd.setCanInterruptVideoPlay(true);
            // Clicks and shows carry the SDK's view and type. The caller is told before the report
            // is sent.
            ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(view, type);
                    }
                    AdEventReporter.reportClick(adInfo);
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(view, type);
                    }
                    AdEventReporter.reportShow(adInfo);
                    AdEventReporter.reportImpression(adInfo);
                    // As in the other paths, a show triggers the preload of the next ad for this
                    // slot.
                    AdManager.getInstance().preloadDrawAdWf(adSlot);

                }

                // Render failure is passed straight to the caller, with no report sent.
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (interactionListener != null) {
                        interactionListener.onRenderFail(view, msg, code);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (interactionListener != null) {
                        interactionListener.onRenderSuccess(view, width, height);
                    }
                }
            });
            // Same duration, completion and error reporting as the feed path, with no countdown.
            ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onProgressUpdate(long current, long duration) {
                    if (videoListener != null) {
                        videoListener.onProgressUpdate(current, duration);
                    }
                }

                @Override
                public void onClickRetry() {

                }

                @Override
                public void onVideoLoad() {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoAdStartPlay() {
                    videoStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    AdEventReporter.reportVideoPlayDuration(adInfo, System.currentTimeMillis() - videoStartTime);
                    videoStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                }

                @Override
                public void onVideoAdContinuePlay() {
                    videoStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    AdEventReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    if (videoListener != null) {
                        videoListener.onVideoError(errorCode, extraCode);
                    }
                    AdEventReporter.reportError(adInfo.requestId, "tt", 60009, errorCode +
                            ":" + extraCode);
                }
            });
            // One-time download start and finish reporting, as in the feed paths, with template
            // log messages.
            if (ttExpressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    private boolean downloadActiveReported;
                    private boolean downloadFinishedReported;

                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadActiveReported) {
                            Log.d("UAD_LOG", "头条Draw视频流广告(模版)下载开始");
                            AdEventReporter.reportDownloadStart(adInfo);
                            downloadActiveReported = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (!downloadFinishedReported) {
                            Log.d("UAD_LOG", "头条Draw视频流广告(模版)下载完成");
                            AdEventReporter.reportDownloadFinish(adInfo);
                            if (adInfo != null) {
                                String apkPath = adInfo.apkPath;
                                Log.d("UAD_LOG", "准备安装头条Draw视频流广告(模版) " + apkPath);
                                AdInstaller.install(apkPath, adInfo);
                            }
                            downloadFinishedReported = true;
                        }

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("UAD_LOG", "头条Draw视频流广告(模版)下载出错");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }
            // Starts the asynchronous render whose outcome arrives in onRenderSuccess or
            // onRenderFail above.
            ttExpressAd.render();

            return;
        }
        if ("ks".equalsIgnoreCase(source) && ksDrawAd != null) {
            // Success is reported synchronously, before the ad's listener is set. The size is the
            // screen width in dp and the height from UIUtils, both for the current activity.
            if (listener != null) {
                float width = UIUtils.getScreenWidthDp( UnionActivityUtils.getInstance().getCurrentActivity() );
                float height = UIUtils.getHeight( UnionActivityUtils.getInstance().getCurrentActivity() );
                listener.onRenderSuccess(ksDrawAd.getDrawView( UnionActivityUtils.getInstance().getCurrentActivity() ), width, height);
            }
            // Forwards ks events. The ks SDK passes no views here, so the caller gets null and
            // type 0.
            ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(null, 0);
                    }
                    AdEventReporter.reportClick(adInfo);

                }

                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null, 0);
                    }
                    AdEventReporter.reportShow(adInfo);
                    AdEventReporter.reportImpression(adInfo);
                    AdManager.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onVideoPlayEnd() {
                    AdEventReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                // The callback carries no codes, so a fixed 403 is passed for both, and "403:403"
                // is reported.
                @Override
                public void onVideoPlayError() {
                    if (videoListener != null) {
                        videoListener.onVideoError(403, 403);
                    }
                    AdEventReporter.reportError(adInfo.requestId, "ks", 60009, "403:403");
                }

                // Same scene 1 countdown as the tt scene layout: any running timer is stopped and
                // counting starts from the full videoDuration.
                @Override
                public void onVideoPlayStart() {
                    videoStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoPlayStart");
                    //倒计时
                    if (scene == 1) {
                        if (adInfo != null && adInfo.videoDuration > 0) {

                            if (videoTimer != null) {
                                videoTimer.cancel();
                                videoTimer = null;
                            }
                            remainingTime = adInfo.videoDuration;
                            videoTimer = new CountDownTimer(remainingTime, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        remainingTime = millisUntilFinished;
                                        ksViewHolder.ad_video_time.setText(millisUntilFinished < 0 ? "0s" :
                                                millisUntilFinished / 1000 + "s");
                                    } catch (Exception e) {

                                    }
                                    BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                                }

                                @Override
                                public void onFinish() {
                                }
                            };
                            videoTimer.start();
                        }
                    }
                }

                // Reports play time since the last start or resume, then pauses the countdown by
                // cancelling it while keeping remainingTime.
                @Override
                public void onVideoPlayPause() {
                    BLogger.d("UAD_LOG", "onVideoPlayPause");
                    AdEventReporter.reportVideoPlayDuration(adInfo, System.currentTimeMillis() - videoStartTime);
                    videoStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    if (null != videoTimer) {
                        videoTimer.cancel();
                    }
                }

                // Unlike tt, a ks resume restarts the scene 1 countdown from what was left. Paused
                // with 7,300 ms left, a new 7,300 ms timer starts and its label first reads "7s".
                @Override
                public void onVideoPlayResume() {
                    BLogger.d("UAD_LOG", "onVideoPlayResume");
                    videoStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    //倒计时
                    if (scene == 1) {
                        // Nothing restarts when no time is left or no adInfo is attached.
                        if (adInfo != null && remainingTime > 0) {
                            if (videoTimer != null) {
                                videoTimer.cancel();
                                videoTimer = null;
                            }
                            videoTimer = new CountDownTimer(remainingTime, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        remainingTime = millisUntilFinished;
                                        ksViewHolder.ad_video_time.setText(millisUntilFinished < 0 ? "0s" :
                                                millisUntilFinished / 1000 + "s");
                                    } catch (Exception e) {

                                    }
                                    BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                                }

                                @Override
                                public void onFinish() {
                                }
                            };
                            videoTimer.start();
                        }
                    }
                }
            });
        }

    }

    /**
     * Callbacks read this field when they fire, so it can be set before or after
     * setInteractionListener.
     */
    @Override
    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Unlike getSource, which returns this object's network tag, this returns adInfo's own source
     * value, or null without adInfo.
     */
    @Override
    public String source() {
        if (adInfo != null) {
            return adInfo.source;
        }
        return null;
    }

    /**
     * Inflates the gdt layout, configures it by scene, registers click views, binds the media view
     * and attaches the event listener. It returns null only for null data; a setup exception is
     * logged and the view is still returned.
     */
    private View createGdtView(final NativeUnifiedADData adData) {
        if (adData == null) {
            return null;
        }
        Context context = AdUnionTool.getAdTool().getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(view);
        try {
            // Scene 3 hides the info container until the exposure slide-in, scene 1 shows it, and
            // scene 0 hides it further down. Other scenes keep the layout's default.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }


            if (scene == 1) {
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                //倒计时
                if (adInfo != null && adInfo.videoDuration > 0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(adData.getTitle());
            }
            List<View> clickViewList = new ArrayList<View>();
            List<View> creativeViewList = new ArrayList<View>();
            // Scene 0 shows the detail card instead: app name, title, icon and one action view.
            if (scene == 0) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                String  appName = "";
                if (adData.getAppMiitInfo() != null) {
                    appName = adData.getAppMiitInfo().getAppName();
                }

                // isEmpty covers both null and "", so a missing SDK name falls back to
                // adInfo.appName.
                if (TextUtils.isEmpty(appName)) {
                    if (adInfo != null) {
                        appName = adInfo.appName;
                    }
                }
                gdtViewHolder.tv_app_name.setText(appName);
                gdtViewHolder.tv_app_desc.setText(adData.getTitle());
                gdtViewHolder.tv_video_ad_action.setText(adData.isAppAd() ? R.string.feed_ad_action_download : R
                        .string.feed_ad_action_landing);

                // The icon is a creative view and the action text is a click view for bindAdToView
                // below.
                creativeViewList.add(gdtViewHolder.iv_app_icon);
                clickViewList.add(gdtViewHolder.tv_video_ad_action);
                Glide.with(context)
                        .load(adData.getIconUrl())
                        .into(gdtViewHolder.iv_app_icon);
                // Closing only hides the card; there is no slide animation as in the tt layout.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            } else {
                gdtViewHolder.ad_title.setText(adData.getTitle());
                gdtViewHolder.ad_action.setText(adData.isAppAd() ? R.string.feed_ad_action_download : R.string
                        .feed_ad_action_landing);
                // Copies the SDK icon URL into the shared adInfo, which is also passed to the
                // download dialog below.
                adInfo.iconUrl = adData.getIconUrl();
                // App ads get a confirm dialog on title click, the same as the tt download path.
                // Other ads register the title as a creative view.
                if (adData.isAppAd()) {
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog fullWidthDialog = UnionSDKDialog.showDownloadSureDialog(context,
                                    new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                        @Override
                                        public void onDownload() {
                                            gdtViewHolder.layoutAction.performClick();
                                            if (customItemClickListener != null) {
                                                customItemClickListener.onDownload();
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                            if (customItemClickListener != null) {
                                                customItemClickListener.onCancel();
                                            }
                                        }
                                    }, adInfo);
                            if (customItemClickListener != null) {
                                // Here onTitleClick receives the ad pattern type, whereas the tt
                                // path passes the interaction type.
                                customItemClickListener.onTitleClick(adData.getAdPatternType());
                            }

                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                fullWidthDialog.show();
                            }
                        }
                    });
                } else {
                    creativeViewList.add(gdtViewHolder.layoutTitle);
                }
                // The action layout is always a click view outside scene 0. The dialog's download
                // button clicks it.
                clickViewList.add(gdtViewHolder.layoutAction);
            }
            // Binds the container with the collected click and creative lists. The null argument
            // leaves the layout params to the SDK.
            adData.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickViewList, creativeViewList);

        } catch (Exception e) {
            Log.d("uad", "gdtAdViewHolder.exception=" + e.getMessage());
        }


        // A media view with playback options and video callbacks is bound only when
        // getAdPatternType() returns 2. Otherwise no gdt video events reach videoListener.
        if (adData.getAdPatternType() == 2) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(false);//视频不静音
            builder.setDetailPageMuted(true);//落地页静音
            builder.setNeedProgressBar(false);//不需要视频进度条
            adData.bindMediaView(gdtViewHolder.video_layout, builder.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                // The loaded duration is ignored; the countdown uses adInfo.videoDuration.
                @Override
                public void onVideoLoaded(int videoDuration) {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }

                }

                // Same scene 1 countdown as the tt and ks starts: any shared timer is stopped and
                // counting starts from the full videoDuration.
                @Override
                public void onVideoStart() {
                    videoStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    //倒计时
                    if (scene == 1) {
                        if (adInfo != null && adInfo.videoDuration > 0) {
                            if (videoTimer != null) {
                                videoTimer.cancel();
                                videoTimer = null;
                            }
                            remainingTime = adInfo.videoDuration;
                            BLogger.d("UAD_LOG", "onVideoStart");

                            videoTimer = new CountDownTimer(remainingTime, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        remainingTime = millisUntilFinished;
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished < 0 ? "0s" : millisUntilFinished / 1000 + "s");
                                    } catch (Exception e) {

                                    }
                                    BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                                }

                                @Override
                                public void onFinish() {
                                }
                            };
                            videoTimer.start();
                        }

                    }

                }

                // Reports play time, clears the start time and cancels the countdown while keeping
                // remainingTime for a resume.
                @Override
                public void onVideoPause() {
                    AdEventReporter.reportVideoPlayDuration(adInfo, System.currentTimeMillis() - videoStartTime);
                    videoStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    BLogger.d("UAD_LOG", "onVideoPause");
                    if (null != videoTimer) {
                        videoTimer.cancel();
                    }
                }

                // The timer is always replaced. Counting resumes from remainingTime only when it
                // is positive, which only a scene 1 start produces.
                @Override
                public void onVideoResume() {
                    videoStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoResume");
                    if (null != videoTimer) {
                        videoTimer.cancel();
                        videoTimer = null;
                    }
                    //倒计时
                    if (remainingTime > 0) {
                        videoTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    remainingTime = millisUntilFinished;
                                    gdtViewHolder.ad_video_time.setText(millisUntilFinished < 0 ? "0s" : millisUntilFinished / 1000 + "s");
                                } catch (Exception e) {

                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {
                            }
                        };
                        videoTimer.start();
                    }
                }

                // The label is forced to "0s" because the timer's onFinish leaves the last tick's
                // value showing.
                @Override
                public void onVideoCompleted() {
                    AdEventReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                    if (gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText("0s");
                    }

                }

                @Override
                public void onVideoClicked() {

                }

                @Override
                public void onVideoStop() {

                }

                // The SDK error code is passed as both codes; the report joins the code and
                // message, as in "5003:msg".
                @Override
                public void onVideoError(AdError error) {
                    if (videoListener != null) {
                        videoListener.onVideoError(error.getErrorCode(), error.getErrorCode());
                    }
                    AdEventReporter.reportError(adInfo.requestId, "gdt", 60009, error
                            .getErrorCode() + ":" + error.getErrorMsg());

                }
            });

        }
        // Ad-level events: clicks, errors forwarded as render failures, and exposure, which runs
        // the same show handling as the other paths.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClick(null, 0);
                }
                AdEventReporter.reportClick(adInfo);
            }

            @Override
            public void onADError(AdError adError) {
                if (interactionListener != null) {
                    interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            @Override
            public void onADExposed() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(null, 0);
                }
                AdEventReporter.reportShow(adInfo);
                AdEventReporter.reportImpression(adInfo);
                AdManager.getInstance().preloadDrawAdWf(adSlot);
                RelativeLayout containerLayout = null;
                if (gdtViewHolder != null) {
                    containerLayout = gdtViewHolder.adInfoContainer;
                }
                if (containerLayout != null) {
                    try {
                        final RelativeLayout finalContainerLayout = containerLayout;
                        // Scene 3 only: the info container appears 3.5 s after exposure (3000 ms
                        // plus 500 ms) and slides up over 400 ms.
                        if(scene==3){
                            containerLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(finalContainerLayout!=null){
                                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                                                TranslateAnimation.RELATIVE_TO_SELF, 0f);
                                        translateAnimation.setDuration(400);
                                        finalContainerLayout.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finalContainerLayout.setVisibility(View.VISIBLE);
                                                finalContainerLayout.startAnimation(translateAnimation);
                                            }
                                        },  500);
                                    }
                                }
                            },  3000);
                        }

                    } catch (Exception e) {

                    }
                }
            }

            // Updates the action labels as the app's status changes. Any exception is ignored, so
            // a missing view does not break the SDK callback.
            @Override
            public void onADStatusChanged() {
                try {
                    if (adData.isAppAd()) {
                        // Each getAppStatus() value picks one label for both action views. 0 and
                        // 32 share the download label, 4 shows progress (45 gives "下载45%"), and
                        // unlisted values get the landing label.
                        switch (adData.getAppStatus()) {
                        case 0:
                        case 32:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                        case 1:
                            gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            break;
                        case 4:
                            gdtViewHolder.ad_action.setText("下载" + adData.getProgress() + "%");
                            gdtViewHolder.tv_video_ad_action.setText("下载" + adData.getProgress() + "%");
                            break;
                        case 8:
                            gdtViewHolder.ad_action.setText("安装");
                            gdtViewHolder.tv_video_ad_action.setText("安装");
                            break;
                        case 16:
                            gdtViewHolder.ad_action.setText("下载失败，重新下载");
                            gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                            break;
                        default:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            break;
                        }
                    } else {
                        // Non-app ads update only ad_action and leave the detail card's action
                        // text as it was.
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                    }
                } catch (Exception e) {
                }
            }
        });
        // Returned even when setup above threw, so the caller always receives the inflated view
        // for non-null data.
        return view;
    }
}
