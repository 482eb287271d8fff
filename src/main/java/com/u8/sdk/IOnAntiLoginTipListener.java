package com.u8.sdk;

/**
 * Passed to IAntiAddiction.onBeforeLoginTip.
 */
public interface IOnAntiLoginTipListener {
}
