/*
 * Stand-in for the vv ad network SDK's splash ad: the project only holds it, beside its view.
 */
package com.vivo.mobilead.unified.splash;

public class UnifiedVivoSplashAd {
}
