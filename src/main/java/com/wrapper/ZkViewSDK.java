package com.wrapper;

import com.zk.view.api.ViewEventListener;

/**
 * 视图SDK的入口类型 应用创建视图时传入的配置键与回调
 */
public class ZkViewSDK {

    /**
     * 视图配置的键
     */
    public enum KEY {
    }

    /**
     * 应用的视图回调 接收视图转发的全部事件
     */
    public interface ViewCallback extends ViewEventListener {
    }
}
