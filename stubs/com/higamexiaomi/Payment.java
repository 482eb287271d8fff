/*
 * Stand-in for the channel SDK (sign-in and billing service), which cannot be had here.
 */
package com.higamexiaomi;

import android.app.Activity;

import com.higamexiaomi.entity.GameRoleInfo;
import com.higamexiaomi.entity.OrderInfo;

/**
 * Billing stand-in: every order is left unpaid unless a test's own call to setPaid says otherwise.
 */
public class Payment {
	private static Payment instance;
	private boolean paid = false;
	private int orderCount;
	private OrderInfo orderInfo;
	private GameRoleInfo roleInfo;

	public static Payment getInstance() {
		if (instance == null) {
			instance = new Payment();
		}
		return instance;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		this.orderInfo = orderInfo;
		this.roleInfo = roleInfo;
		if (paid) {
			orderCount++;
			Platform.getInstance().getPayNotifier().onSuccess("SDK" + orderCount, orderInfo.getCpOrderID(),
					orderInfo.getExtrasParams());
		} else {
			Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
		}
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public GameRoleInfo getRoleInfo() {
		return roleInfo;
	}
}
