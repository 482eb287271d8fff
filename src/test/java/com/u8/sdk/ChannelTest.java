/*
 * Runs U8SDK calls on a started AppActivity against the channel classes Extend, User, Payment,
 * Platform and Sdk. These classes record what reached them and return whatever each test sets.
 * Callbacks to the game are compared as "case,status" pairs, together with the last message's
 * JSON.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;

import com.higamexiaomi.Extend;
import com.higamexiaomi.Payment;
import com.higamexiaomi.Platform;
import com.higamexiaomi.Sdk;
import com.higamexiaomi.User;
import com.higamexiaomi.entity.UserInfo;

import java.security.Permission;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What the game asks of U8SDK reaches the channel, and the channel's answers reach the
 * game.
 */
public class ChannelTest extends GameRun {
	private ActivityController<AppActivity> game;

	@Before
	public void start() throws Exception {
		// The channel type and account are set before the game starts. The Lua bridge's received
		// list is cleared after startup, so each test sees only the callbacks its own calls cause.
		Extend.getInstance().setChannelType(14);
		User.getInstance().setAccount(new UserInfo("abc", "Tom", "tk1"));
		game = startGame();
		Cocos2dxLuaJavaBridge.received.clear();
	}

	@Test
	public void loginGivesChannelTypeUidAndNameToken() throws Exception {
		Extend.getInstance().setFunctionSupported(U8FuncType.SHOW_TOOLBAR);
		U8SDK.getInstance().login();
		// uid is the channel type, an underscore and the channel uid, giving 14_abc. token is the
		// name, an ampersand and the token, giving Tom&tk1.
		assertEquals(Arrays.asList("1,4"), callbacks());
		assertEquals("14_abc", lastMessage().getString("uid"));
		assertEquals("Tom&tk1", lastMessage().getString("token"));
		// Login success also shows the toolbar when the channel supports it.
		assertTrue(Extend.getInstance().getCalledFunctions().contains(U8FuncType.SHOW_TOOLBAR));
	}

	@Test
	public void loginCancelAndChannelErrorGiveFailureCodes() throws Exception {
		User.getInstance().setAccount(null);
		U8SDK.getInstance().login();
		// No account gives code -5, and a channel error gives code -6 with its message kept,
		// quotes included. Both arrive as case 1 status 5.
		assertEquals(-5, lastMessage().getInt("code"));
		User.getInstance().setLoginError("account \"locked\"");
		U8SDK.getInstance().login();
		assertEquals(-6, lastMessage().getInt("code"));
		assertEquals("account \"locked\"", lastMessage().getString("msg"));
		assertEquals(Arrays.asList("1,5", "1,5"), callbacks());
	}

	@Test
	public void logoutAndAccountSwitch() throws Exception {
		U8SDK.getInstance().logout();
		assertEquals(Arrays.asList("3,8"), callbacks());
		Extend.getInstance().setFunctionSupported(U8FuncType.SWITCH_ACCOUNT);
		User.getInstance().setAccount(new UserInfo("def", "Ann", "tk2"));
		U8SDK.getInstance().logout();
		// With account switching supported, logout is followed by a login success for the new
		// account, 14_def. With no account left, the next callback is case 2 status 31.
		assertEquals(Arrays.asList("3,8", "3,8", "1,4"), callbacks());
		assertEquals("14_def", lastMessage().getString("uid"));
		User.getInstance().setAccount(null);
		U8SDK.getInstance().logout();
		assertEquals("2,31", callbacks().get(3));
	}

	@Test
	public void payUnpaidThenPaid() throws Exception {
		PayParams params = new PayParams();
		params.setOrderID("cp-1");
		params.setPrice(600);
		params.setRoleName("Hero");
		params.setRoleLevel(12);
		params.setExtension("ext");
		U8SDK.getInstance().pay(params);
		// Unpaid gives case 4 status 11 with cp_order_id. Price 600 reaches the channel as 6.0 and
		// role level 12 as "12". Paid gives status 10.
		assertEquals(Arrays.asList("4,11"), callbacks());
		assertEquals("cp-1", lastMessage().getString("cp_order_id"));
		assertEquals(6.0, Payment.getInstance().getOrderInfo().getAmount(), 0);
		assertEquals("Hero", Payment.getInstance().getRoleInfo().get("gameRoleName"));
		assertEquals("12", Payment.getInstance().getRoleInfo().get("gameUserLevel"));
		Payment.getInstance().setPaid(true);
		U8SDK.getInstance().pay(params);
		assertEquals(Arrays.asList("4,11", "4,10"), callbacks());
	}

	@Test
	public void roleDataUpToTypeSixReachesChannel() {
		UserExtraData data = new UserExtraData();
		data.setDataType(2);
		data.setRoleName("Hero");
		U8SDK.getInstance().submitExtraData(data);
		// Type 2 marks the role created. Type 7 with another name leaves the stored role data
		// untouched.
		assertTrue(User.getInstance().isRoleCreated());
		assertEquals("Hero", User.getInstance().getGameRoleInfo().get("gameRoleName"));
		data.setDataType(7);
		data.setRoleName("Other");
		U8SDK.getInstance().submitExtraData(data);
		assertEquals("Hero", User.getInstance().getGameRoleInfo().get("gameRoleName"));
	}

	@Test
	public void exitThroughLocalConfirmation() {
		U8SDK.getInstance().exit();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The local dialog shows without calling the channel's exit. Its positive button ends the
		// process with status 0 and finishes the activity.
		assertFalse("exit".equals(Sdk.getInstance().getLastCall()));
		exitRefused(() -> {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle(0);
		});
		assertTrue(game.get().isFinishing());
	}

	@Test
	public void exitThroughChannelDialog() {
		Platform.getInstance().setShowExitDialog(true);
		// When the channel shows its own exit dialog, U8SDK.exit reaches the channel's exit and
		// the process ends.
		exitRefused(() -> U8SDK.getInstance().exit());
		assertEquals("exit", Sdk.getInstance().getLastCall());
		assertTrue(game.get().isFinishing());
	}

	@Test
	public void getValueAnswersExitDialog() {
		// The answer for this key is the channel's exit-dialog setting, as the text true or false.
		assertEquals("false", U8SDK.getInstance().getValue("has_show_exit_dialog"));
		Platform.getInstance().setShowExitDialog(true);
		assertEquals("true", U8SDK.getInstance().getValue("has_show_exit_dialog"));
	}

	@Test
	public void callFunctionReachesChannel() {
		U8SDK.getInstance().callFunction(U8FuncType.SHOW_TOOLBAR, "");
		// Exactly one call reaches the channel, and support stays false until the channel declares
		// it.
		assertEquals(Arrays.asList(U8FuncType.SHOW_TOOLBAR), Extend.getInstance().getCalledFunctions());
		assertFalse(U8SDK.getInstance().isFunctionSupported(U8FuncType.REAL_NAME_AUTHENTICATION));
		Extend.getInstance().setFunctionSupported(U8FuncType.REAL_NAME_AUTHENTICATION);
		assertTrue(U8SDK.getInstance().isFunctionSupported(U8FuncType.REAL_NAME_AUTHENTICATION));
	}

	@Test
	public void pauseOfGameActivityReachesChannel() {
		game.pause();
		// Robolectric's pause on the game activity reaches the channel's onPause with that same
		// activity.
		assertEquals("onPause", Sdk.getInstance().getLastCall());
		assertEquals(game.get(), Sdk.getInstance().getLastActivity());
	}

	/** Runs what ends the process, with System.exit refused so that the test goes on. */
	private static void exitRefused(Runnable run) {
		// Every permission check passes except exit, which throws with its status so the test can
		// catch it.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			run.run();
			fail("the process was not ended");
		} catch (SecurityException e) {
			// The exit must use status 0. The finally removes the manager again, so other code
			// runs without it.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}
}
