package com.selravia.sdk;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native "game" library: a Robolectric shadow that receives the calls Aoshi
 * sends to JniSDKHelper's natives and records them.
 */
@Implements(JniSDKHelper.class)
public class ShadowJniSDKHelper {
	public static final List<String> calls = new ArrayList<>();

	@Implementation
	protected static void leaveGameCallBack() {
		record("leaveGameCallBack");
	}

	@Implementation
	protected static void sdkFinishLogin(String userId, String token) {
		record("sdkFinishLogin " + userId + " " + token);
	}

	private static void record(String call) {
		Log.d("game", call);
		calls.add(call);
	}
}
