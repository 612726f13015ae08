package org.cocos2dx.lib;

import android.app.Activity;

/** Stand-in for the Cocos2d-x engine's activity: no GL view; runOnGLThread runs the task in place. */
public class Cocos2dxActivity extends Activity {
	/**
	 * Cocos2d-x queues the task onto its GL render thread. Here it runs on the caller's thread
	 * before returning.
	 */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
