/*
 * Integer codes for plugin categories, numbered 1 to 9, such as user, pay, push, general plugin
 * and anti-addiction.
 */
package com.u8.sdk;

public class Constants {

	public final static int PLUGIN_TYPE_USER = 1;

	public final static int PLUGIN_TYPE_PAY = 2;

	public final static int PLUGIN_TYPE_PUSH = 3;

	public final static int PLUGIN_TYPE_SHARE = 4;

	public final static int PLUGIN_TYPE_ANALYTICS = 5;

	public final static int PLUGIN_TYPE_DOWNLOAD = 6;

    public final static int PLUGIN_TYPE_ADTRACKING = 7;

    public final static int PLUGIN_TYPE_GENERALPLUGIN = 8;
    
    public final static int PLUGIN_TYPE_ANTI_ADDICTION = 9;

}
