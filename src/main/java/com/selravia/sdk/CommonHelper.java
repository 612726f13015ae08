/*
 * Reads the app's version name from its own package info and the device's ANDROID_ID from secure
 * settings. Both methods take a Context and keep no state.
 */
package com.selravia.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/** Facts about the app and the device that the game asks for. */
public class CommonHelper {
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The caller gets null instead of an exception.
			return null;
		}
	}

	public static String getDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
