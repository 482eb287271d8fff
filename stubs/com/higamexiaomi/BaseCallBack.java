/*
 * Stand-in for the channel SDK (sign-in and billing service), which cannot be had here.
 */
package com.higamexiaomi;

public interface BaseCallBack {
	void onSuccess(Object... objects);

	void onFailed(Object... objects);
}
