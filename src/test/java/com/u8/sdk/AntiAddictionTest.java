/*
 * Drives the anti-addiction plugin through U8SDK on a started AppActivity and checks the toasts
 * and dialogs it shows. The timed cases pass milliseconds to idle. The query and real-name cases
 * instead wait on real time, because their answers arrive asynchronously and must be pumped
 * through the main looper.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.higame.antiaddiction.R;
import com.higamexiaomi.Extend;
import com.higamexiaomi.User;
import com.higamexiaomi.entity.UserInfo;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Anti-addiction data, the query (401) and real-name auth (400 and 105).
 */
public class AntiAddictionTest extends GameRun {
	private ActivityController<AppActivity> game;

	@Before
	public void start() {
		game = startGame();
	}

	/**
	 * Builds data for user 7, with the clock's current second as nowTimestamp. Age and the
	 * recharge fields stay 0 unless a test sets them.
	 */
	private static U8AntiData data(int authType, long leftOnlineTime) {
		U8AntiData data = new U8AntiData();
		data.setUserID(7);
		data.setAuthType(authType);
		data.setLeftOnlineTime(leftOnlineTime);
		data.setNowTimestamp(System.currentTimeMillis() / 1000);
		return data;
	}

	private String string(int id, Object... args) {
		return game.get().getString(id, args);
	}

	/**
	 * Reads a TextView of the latest dialog; when no dialog has been shown, this throws
	 * NullPointerException.
	 */
	private static String text(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the service's answer has shown a dialog. */
	private static Dialog awaitDialog() throws InterruptedException {
		// Gives up after 500 rounds of 10 ms, about five seconds, and then returns null. The
		// refused-query case relies on that null.
		for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void unauthenticatedGetsRemindersThenForcedAuth() {
		// Type 1 with 2000 s left: no toast by 199 s, the first toast at 200 s, a second at 1700 s
		// still without a dialog, and a third together with the go-auth button at 2000 s.
		U8SDK.getInstance().onAntiAddictionData(data(1, 2000));
		idle(199_000);
		assertEquals(0, ShadowToast.shownToastCount());
		idle(1_000);
		assertEquals(string(R.string.tip_real_name_auth), ShadowToast.getTextOfLatestToast());
		idle(1_500_000);
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(ShadowDialog.getLatestDialog());
		idle(300_000);
		assertEquals(3, ShadowToast.shownToastCount());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.go_auth_btn).isShown());
	}

	@Test
	public void authenticatedGetsQuitTipThenQuitDialogThatExits() {
		// Type 2 with 200 s left: the quit tip is up after 20 s, and the quit dialog appears after
		// another 180 s, 200 s in all.
		U8SDK.getInstance().onAntiAddictionData(data(2, 200));
		idle(20_000);
		assertEquals(string(R.string.quit_game_remind_tip), text(R.id.tip_content));
		Dialog tip = ShadowDialog.getLatestDialog();
		new AntiAddictionTipDialog(game.get());
		// Confirming only closes the tip. Quitting from the later quit dialog opens an
		// AlertDialog.
		tip.findViewById(R.id.confirm_btn).performClick();
		assertFalse(tip.isShowing());
		idle(180_000);
		Dialog quit = ShadowDialog.getLatestDialog();
		assertTrue(quit.isShowing());
		quit.findViewById(R.id.quit_game_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
	}

	@Test
	public void rechargeOverLimitsShowsInfoAndToast() {
		U8AntiData data = data(2, 3600);
		data.setAge(15);
		// A recharge of 6000 is over the single limit of 5000, so the tip shows 50.0. Then 3000
		// fits under 5000 but not under the 2000 left, so the tip shows 20.0, without another
		// idle.
		data.setRecharge(6000);
		data.setSingleRecharge(5000);
		data.setLeftRecharge(20000);
		U8SDK.getInstance().onAntiAddictionData(data);
		idle(0);
		assertEquals("15", text(R.id.age));
		assertEquals(string(R.string.tip_single_recharge, 50.0f), ShadowToast.getTextOfLatestToast());
		data.setRecharge(3000);
		data.setLeftRecharge(2000);
		U8SDK.getInstance().onAntiAddictionData(data);
		assertEquals(string(R.string.tip_left_recharge, 20.0f), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unsupportedAuthTriesRealName() {
		// Type 0 makes the channel extension's try-real-name function run at once, with no idle.
		U8SDK.getInstance().onAntiAddictionData(data(0, 0));
		assertTrue(Extend.getInstance().getCalledFunctions().contains(U8FuncType.TRY_REAL_NAME_AUTHENTICATION));
	}

	@Test
	public void destroyStopsTimers() {
		U8SDK.getInstance().onAntiAddictionData(data(2, 200));
		// After destroy, 300 s pass the 200 s point where the quit dialog would appear, yet no
		// dialog shows.
		game.pause().stop().destroy();
		idle(300_000);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void queryShowsServiceDataCountingDown() throws Exception {
		// The service's data shows age 0, no recharge left, and under an hour online as hh:mm:ss.
		// The loop then waits up to 3 s for that time text to change.
		U8SDK.getInstance().callFunction(U8FuncType.ANTI_ADDICTION_QUERY_PLUGIN, "");
		assertTrue(awaitDialog().isShowing());
		assertEquals("0", text(R.id.age));
		assertEquals(string(R.string.left_recharge_count, 0.0f), text(R.id.left_recharge));
		String left = text(R.id.left_online_time);
		assertTrue(left, left.startsWith("00:59:"));
		for (int i = 0; i < 300 && left.equals(text(R.id.left_online_time)); i++) {
			Thread.sleep(10);
			idle(0);
		}
		assertNotEquals(left, text(R.id.left_online_time));
	}

	@Test
	public void queryRefusedBeforeAnyDataShowsNothing() throws Exception {
		// With a wrong key the service refuses, and because no data arrived earlier, no dialog
		// appears within the wait.
		serve("not-the-app-key");
		U8SDK.getInstance().callFunction(U8FuncType.ANTI_ADDICTION_QUERY_PLUGIN, "");
		assertNull(awaitDialog());
	}

	@Test
	public void realNameResultGoesToServiceAndItsDataApplies() throws Exception {
		// Channel type 14 with real-name support and an authenticated age-16 result; the service's
		// data then brings up the quit dialog.
		Extend.getInstance().setChannelType(14);
		Extend.getInstance().setFunctionSupported(U8FuncType.REAL_NAME_AUTHENTICATION);
		Extend.getInstance().setRealNameResult(16, true, "5400");
		User.getInstance().setAccount(new UserInfo("abc", "Tom", "tk1"));
		U8SDK.getInstance().callFunction(U8FuncType.REAL_NAME_AUTHENTICATION_PLUGIN, "");
		assertTrue(awaitDialog().findViewById(R.id.quit_game_btn).isShown());
	}
}
