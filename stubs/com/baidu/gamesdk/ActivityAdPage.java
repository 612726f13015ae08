package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the Baidu ad page: logs the lifecycle calls and shows no ad. */
public class ActivityAdPage {
	public interface Listener {
		void onClose();
	}

	/**
	 * The listener is dropped, so onClose never fires. Baidu's ad page calls it when the ad
	 * closes.
	 */
	public ActivityAdPage(Activity activity, Listener listener) {
	}

	public void onResume() { Log.d("ActivityAdPage", "onResume"); }
	public void onStop() { Log.d("ActivityAdPage", "onStop"); }
}
