/*
 * Holds the views of the gdt draw-video item. The superclass constructor finds the compact views
 * shared with the tt layout, and this constructor then finds the detail card's views under the
 * same root.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * gdt Draw视频布局 listitem_gdt_ad_draw_video: the compact views of the tt layout, with no
 * thumbnail, and the detail card.
 */
public class GDTDrawVideoAdViewHolder extends TTDrawVideoAdViewHolder {
    public RelativeLayout rl_ad_detail_card;
    public ImageView iv_app_icon;
    public TextView tv_app_name;
    public TextView tv_app_desc;
    public ImageView iv_close;
    public TextView tv_video_ad_action;

    public GDTDrawVideoAdViewHolder(View view) {
        // Runs first and also looks up img_thumb, which findViewById leaves null here because this
        // layout has no such view.
        super(view);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        iv_close = view.findViewById(R.id.iv_close);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
    }
}
