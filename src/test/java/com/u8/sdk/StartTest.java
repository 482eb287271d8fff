/*
 * Checks start-up as the Lua side sees it. Each test starts the game through GameRun, sets state
 * on the channel singletons where needed, moves time on, and compares the recorded callbacks as
 * caseId,statusId pairs.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.higamexiaomi.Extend;
import com.higamexiaomi.Sdk;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.junit.Test;

/**
 * Start, SDK init, callbacks to the game and crash reporting.
 */
public class StartTest extends GameRun {

	@Test
	public void launcherStartsGameAndChannelInitReachesGame() throws Exception {
		// Set before launch because init reads the channel type; getLogicChannel below shows that
		// it reached U8SDK.
		Extend.getInstance().setChannelType(14);
		AppActivity activity = launch().get();
		// The two waits bracket the init callback: nothing 1400 ms after launch, exactly one
		// callback at 1500 ms.
		idle(1400);
		assertEquals(Arrays.asList(), callbacks());
		idle(100);
		assertEquals(Arrays.asList("0,1"), callbacks());
		assertEquals(activity, Sdk.getInstance().getLastActivity());
		assertEquals(14, U8SDK.getInstance().getLogicChannel());
		System.out.println("Callbacks that reached the game: " + Cocos2dxLuaJavaBridge.received);
	}

	@Test
	public void failedChannelInitIsReportedAndTriedAgain() throws Exception {
		// While this is set, the Sdk init calls onFailed, which reaches the game as 0,2.
		Sdk.getInstance().setInitError("network down");
		startGame();
		assertEquals(Arrays.asList("0,2"), callbacks());
		Sdk.getInstance().setInitError(null);
		// No test code calls init again, so the 0,1 after another 1500 ms shows that a retry
		// follows a failure.
		idle(1500);
		assertEquals(Arrays.asList("0,2", "0,1"), callbacks());
	}

	@Test
	public void callbackReachesLuaBridgeAsJson() throws Exception {
		startGame();
		U8SDK.getInstance().onCallback(4, 11, "{\"cp_order_id\":\"o1\"}");
		// Index 1, because the init callback is entry 0.
		assertTrue(Cocos2dxLuaJavaBridge.received.get(1).startsWith("U8SDKCallback "));
		assertEquals(Arrays.asList("0,1", "4,11"), callbacks());
		assertEquals("o1", lastMessage().getString("cp_order_id"));
	}

	@Test
	public void crashReportStartsWithGameJsonAppId() {
		startGame();
		assertEquals(U8SDK.getInstance().getSDKParams().getString("bugly_app_id"), CrashReport.getAppID());
		assertEquals("5e1c9a7b20", CrashReport.getAppID());
	}
}
