/*
 * An immutable pair of slot id and scene, both fixed in the constructor.
 */
package com.lannevel.union.sdk;

/**
 * 广告位 The slot an ad is loaded for, and the scene it is shown in.
 */
public class UnionAdSlot {
    private String slotId;
    private int scene;

    /**
     * No checks are made. A null slot id is stored as is, and AdManager.preloadDrawAdWf then skips
     * the preload.
     */
    public UnionAdSlot(String slotId, int scene) {
        this.slotId = slotId;
        this.scene = scene;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getScene() {
        return scene;
    }
}
