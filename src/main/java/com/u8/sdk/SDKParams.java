/*
 * Wraps one JSON object of config values and offers typed getters. On a missing or mistyped key
 * these log the JSONException and return 0, false or an empty string instead of throwing.
 */
package com.u8.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKParams {
	
	private JSONObject configs;
	public SDKParams() {
		configs = new JSONObject();
	}
	/**
	 * Data that fails to parse leaves an empty object, so every getter then returns its default.
	 */
	public SDKParams(String data){
		this();
		try {
			configs = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
			configs = new JSONObject();
		}
	}

	public boolean contains(String key){
		return configs.has(key);
	}
	public String getString(String key) {
		// An absent key returns "" rather than null.
		String content = "";
		if(configs.has(key)){
			try {
				content = configs.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return content;
	}

	public int getInt(String key) {
		int result = 0;
		try {
			result = configs.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return result;
	}

	public float getFloat(String key) {
		float result = 0;
		try {
			result = (float)configs.getDouble(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public double getDouble(String key) {
		double result = 0;
		try {
			result = configs.getDouble(key);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return result;
	}

	public long getLong(String key) {
		long result = 0;
		try {
			result = configs.getLong(key);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return result;
	}

	public boolean getBoolean(String key) {
		boolean result = false;
		try {
			result = configs.getBoolean(key);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return result;
	}

	public short getShort(String key) {
		short result = 0;
		try {
			// The narrowing cast keeps only the low 16 bits, e.g. 70000 becomes 4464.
			result = (short)configs.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return result;
	}

	public Byte getByte(String key) {
		// Parses the string value in base 10; an empty value, or one outside -128 to 127, makes
		// Byte.parseByte throw NumberFormatException.
		String result = getString(key);
		if (result == null) return null;
		return Byte.parseByte(result);
	}
	@Override
	public String toString() {
		return configs.toString();
	}
}
