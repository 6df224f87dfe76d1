/*
 * Stand-in for the tt ad network SDK's constants: the interaction types the project compares.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
