package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the Baidu analytics: logs the lifecycle calls and sends nothing. */
public class ActivityAnalytics {
	public ActivityAnalytics(Activity activity) {
	}

	public void onResume() { Log.d("ActivityAnalytics", "onResume"); }
	public void onPause() { Log.d("ActivityAnalytics", "onPause"); }
}
