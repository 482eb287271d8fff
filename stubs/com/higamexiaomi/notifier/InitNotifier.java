/*
 * Stand-in for the channel SDK (sign-in and billing service), which cannot be had here.
 */
package com.higamexiaomi.notifier;

public interface InitNotifier {
	void onSuccess();
	void onFailed(String info, String error);
}
