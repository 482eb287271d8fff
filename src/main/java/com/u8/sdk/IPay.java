/*
 * Contract for the pay plugin, which receives every PayParams from U8SDK.pay.
 */
package com.u8.sdk;

/**
 * Pay plugin.
 */
public interface IPay {

	public void pay(PayParams payParams);

	public int getWorkType();
}
