/*
 * Bridges the ADX SDK's reward-video callbacks onto the caller's UnionRewardAdInteractionListener
 * for one UnionRewardVideoAdImpl. UnionRewardVideoAdImpl.showRewardVideoAd installs it just before
 * the ADX ad is shown. Show, click, completion and reward events are forwarded only when a
 * listener was set. Close instead goes through FeedDialogUtils and then starts a bidding preload.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.preload.AdLoader;
import com.lannevel.union.sdk.preload.AdManager;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

final class AdxRewardListener implements LiquidRewardVideoAd.InteractionListener
{
  final UnionRewardVideoAd.UnionRewardAdInteractionListener listener;

  AdxRewardListener(UnionRewardVideoAdImpl rewardVideoAd, UnionRewardVideoAd.UnionRewardAdInteractionListener unionRewardAdInteractionListener)
  {
    this.rewardVideoAd = rewardVideoAd;
    this.listener = unionRewardAdInteractionListener;
  }

  @Override
  public void onAdClose()
  {
    // Close reaches the listener only through showAgainDialog, never by a direct onAdClose call
    // from here.
    FeedDialogUtils.showAgainDialog(listener, rewardVideoAd.adInfo);
    AdLoader.preloadBiddingSlots(rewardVideoAd.adInfo);
  }

  @Override
  public void onAdShow()
  {
    if(listener != null){
      listener.onAdShow();
    }
  }

  @Override
  public void onAdClick(int clickLx)
  {
    if(listener != null){
      // The click type argument is dropped, so every click is forwarded as a video-bar click.
      listener.onAdVideoBarClick();
    }
  }

  @Override
  public void onVideoComplete()
  {
    if(listener != null){
      listener.onVideoComplete();
    }
  }

  @Override
  public void onRewardVerify()
  {
    if(listener != null){
      // Reward is always passed as verified. The index is 2 while AdManager.bidding is set and 1
      // otherwise, the amount is 0 and the name is empty.
      listener.onRewardVerify(true,AdManager.bidding?2:1,0,"");
    }
  }

  final UnionRewardVideoAdImpl rewardVideoAd;
}
