/*
 * Base for the Robolectric start-up tests. startFresh resets the static state and binds a local
 * AntiAddictionService before each test, and stopService frees its port after. A test calls launch
 * or startGame, moves the paused main looper on with idle so that delayed work runs, then reads
 * the bridge's record through callbacks or lastMessage.
 */
package com.u8.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import antiaddiction.AntiAddictionService;

import com.higamexiaomi.Extend;
import com.higamexiaomi.Payment;
import com.higamexiaomi.Platform;
import com.higamexiaomi.Sdk;
import com.higamexiaomi.User;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as its launcher does and reads what reached the game's Lua bridge. The
 * singletons of the SDK and the channel stand-in are dropped before each test, and the
 * anti-addiction service stand-in runs at the address that game.json names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {
	private AntiAddictionService service;

	@Before
	public void startFresh() throws Exception {
		// Each class must declare a static field named instance, or getDeclaredField throws and
		// setup fails. For the lazily built singletons shown, nulling it makes the next
		// getInstance build a new object, so accounts, errors and notifiers from one test do not
		// reach the next.
		for (Class<?> c : new Class<?>[] { U8SDK.class, U8QuickSDK.class, AntiAddictionSDK.class, Sdk.class,
				User.class, Payment.class, Platform.class, Extend.class }) {
			Field field = c.getDeclaredField("instance");
			// These fields are private in the classes shown, so access is forced before the write.
			field.setAccessible(true);
			field.set(null, null);
		}
		// received is static and outlives a test; without this, callbacks() would also return
		// earlier tests' calls.
		Cocos2dxLuaJavaBridge.received.clear();
		serve(null);
	}

	/** (Re)starts the service stand-in, with game.json's app key when appKey is null. */
	void serve(String appKey) throws Exception {
		// The old server must let go of its port first, because the new one binds the same port
		// and binding a port already in use fails.
		if (service != null) {
			service.stop();
		}
		// sdk_url must name its port, since URI.getPort gives -1 otherwise, which
		// InetSocketAddress rejects.
		SDKParams params = PluginFactory.getInstance().getSDKParams(RuntimeEnvironment.getApplication());
		service = new AntiAddictionService(URI.create(params.getString("sdk_url")).getPort(),
				appKey == null ? params.getString("app_key") : appKey);
	}

	@After
	public void stopService() {
		service.stop();
	}

	/** The launcher's splash, then the game activity it starts; init is not yet run. */
	static ActivityController<AppActivity> launch() {
		U8QuickSplashActivity splash = Robolectric.buildActivity(U8QuickSplashActivity.class).setup().get();
		idle(1000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Fails with a clear message, not a NullPointerException, when the splash has not handed
		// over.
		if (!splash.isFinishing() || next == null) {
			throw new AssertionError("the launcher did not hand over to the game");
		}
		// Building from the captured intent gives AppActivity what the splash sent; its onCreate
		// calls U8SDK init, whose result has not reached the bridge yet.
		return Robolectric.buildActivity(AppActivity.class, next).setup();
	}

	/** The game started and the channel initialised. */
	static ActivityController<AppActivity> startGame() {
		ActivityController<AppActivity> game = launch();
		// StartTest sees no callback 1400 ms after launch and the init result at 1500 ms, so this
		// wait covers it.
		idle(1500);
		return game;
	}

	static void idle(long millis) {
		// idleFor moves the main looper's clock forward and runs, in order, each task that falls
		// due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Each callback that reached the game, as "caseId,statusId". */
	static List<String> callbacks() throws Exception {
		List<String> list = new ArrayList<String>();
		for (String call : Cocos2dxLuaJavaBridge.received) {
			// An entry is the function name, a space, then JSON, e.g. "U8SDKCallback
			// {"caseId":4,"statusId":11,...}" gives "4,11"; the name must hold no space.
			JSONObject json = new JSONObject(call.substring(call.indexOf(' ') + 1));
			list.add(json.getInt("caseId") + "," + json.getInt("statusId"));
		}
		return list;
	}

	/** The message of the last callback, as JSON. */
	static JSONObject lastMessage() throws Exception {
		// Throws an index error when nothing was received; msg is itself a JSON string, so it is
		// parsed a second time.
		String call = Cocos2dxLuaJavaBridge.received.get(Cocos2dxLuaJavaBridge.received.size() - 1);
		return new JSONObject(new JSONObject(call.substring(call.indexOf(' ') + 1)).getString("msg"));
	}
}
