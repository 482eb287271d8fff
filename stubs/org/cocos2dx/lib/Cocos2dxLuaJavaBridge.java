/*
 * Stand-in for the Cocos2d-x engine's Java-to-Lua bridge, which cannot be had here: it keeps each
 * call that the Lua side would receive, so that a run can print it.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
	public static final List<String> received = new ArrayList<String>();

	/**
	 * Only records the call and always returns 0, unlike Cocos2d-x, where this method runs the
	 * named global Lua function.
	 */
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		received.add(luaFunctionName + " " + value);
		return 0;
	}
}
