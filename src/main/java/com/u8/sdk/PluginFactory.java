/*
 * Reads the plugin_config.json asset into a JSON array of entries, each holding an int "type" and
 * a class "name". For every entry whose type matches a request, it builds a plugin object by
 * reflection. It also reads the app's meta-data and the game.json asset into SDKParams. The one
 * shared instance holds the plugin array, so loadPluginInfo must run before getPlugins or
 * isSupportPlugin; until then both see an empty array and find nothing.
 */
package com.u8.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.u8.sdk.utils.LogUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件工厂
 * 
 */
@SuppressLint("UseSparseArrays")
public class PluginFactory {
	
	private static PluginFactory instance = null;
	/**
	 * Starts empty and is replaced only when plugin_config.json is found and parses as a JSON
	 * array.
	 */
	private JSONArray supportedPlugins = new JSONArray();
	
	private PluginFactory(){};

	/**
	 * 获取
	 * 
	 * @return
	 */
	public static PluginFactory getInstance() {
		// 单例模式
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}
	/**
	 * 是否是支持的插件
	 * @param type
	 * @return
	 */
	private boolean isSupportPlugin(int type){
		// An entry without an int "type" has its JSONException logged and is skipped, so it never
		// matches.
		for(int i = 0; i < supportedPlugins.length(); ++i){
			try {
				int pt = ((JSONObject) supportedPlugins.get(i)).getInt("type");
				if(pt == type) return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	/**
	 * 获取meta-data
	 * 
	 * @param context
	 */
	public Bundle getMetaData(Context context) {
		// Every path returns a Bundle: an unknown package or a missing meta-data block both give
		// an empty Bundle rather than null.
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo != null) {
				if (appInfo.metaData != null) {
					return appInfo.metaData;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			return new Bundle();
		}
		return new Bundle();
	}

	/**
	 * 加载SDK在assets目录下的参数配置文件<br/>
	 * 注意：打包的时候此文件要和其他资源文件一样，不要进行压缩，否则有可能会得不到数据<br/>
	 * 
	 * @param context
	 *            上下文
	 */
	public SDKParams getSDKParams(Context context) {
		// If game.json does not parse as JSON, SDKParams holds an empty object instead of
		// throwing, so every lookup on it returns its default.
		String data = SDKTools.getAssetJsonConfig(context, "game.json");
		LogUtil.d("data" + data);
		return new SDKParams(data);
	}

	/**
	 * 获取插件
	 * 
	 * 为每个匹配类型的插件创建对象
	 * 
	 * @param type 类型
	 * @return
	 */
	public List<Object> getPlugins(int type) {
		List<Object> plugins = new ArrayList<Object>();
		// Each matching entry yields its own new instance, so two entries with the same type give
		// two plugins. A bad entry, a missing class or a missing constructor is logged and
		// skipped, so the list may come back empty.
		for (int i = 0; i < supportedPlugins.length(); ++i) {
			try {
				JSONObject object = (JSONObject) supportedPlugins.get(i);
				int typeValue = object.getInt("type");
				if (typeValue == type) {//匹配
					LogUtil.d("class:" + object.getString("name"));
					Class<?> pluginClass = Class.forName(object
							.getString("name"));
					// The plugin class must declare a constructor taking exactly an Activity;
					// U8SDK's current context is passed to it.
					Constructor<?> pluginConstructor = pluginClass
							.getDeclaredConstructor(new Class[] { Activity.class });
					Object instance = pluginConstructor
							.newInstance(new Object[] { U8SDK.getInstance()
									.getContext() });
					plugins.add(instance);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return plugins;
	}
	
	/**
	 * 加载SDK在assets目录下的参数配置文件<br/>
	 * 注意：打包的时候此文件要和其他资源文件一样，不要进行压缩，否则有可能会得不到数据<br/>
	 * 
	 * @param context
	 *            上下文
	 */
	public void loadPluginInfo(Context context) {
		String plugindata = SDKTools.getAssetJsonConfig(context, "plugin_config.json");
		LogUtil.i("plugin_config.json:" + plugindata);
		// A missing file or malformed JSON leaves the earlier array in place, which is empty if
		// nothing has loaded yet.
		if(plugindata == null){
			Log.e("U8SDK", "fail to load plugin_config.json");
		}else{
			try {
				supportedPlugins = new JSONArray(plugindata);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
