/*
 * Drives the Aoshi activity through one scripted session under Robolectric, calling the same
 * static entry points the native game calls and printing each result instead of asserting it. The
 * activity is set up first, and a fixed ANDROID_ID and a signed-in account are put in place before
 * the calls that read them. Sign-in, purchase, push, back-key dialog and logout then run in that
 * order. The script ends by printing the calls the game received and taking the activity down
 * through its lifecycle.
 */
package com.selravia.AoshiMS.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.selravia.sdk.ShadowJniSDKHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;

/** The start: Android (Robolectric) starts Aoshi, then this calls what the native game calls. */
@RunWith(RobolectricTestRunner.class)
public class AoshiExample {
	@Test
	public void start() {
		ActivityController<Aoshi> controller = Robolectric.buildActivity(Aoshi.class).setup();
		Aoshi aoshi = (Aoshi) Aoshi.runActivity();
		// Set before getDeviceID runs below, so that call reads this value rather than whatever
		// Robolectric starts with.
		Settings.Secure.putString(aoshi.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		Aoshi.initSDK();
		// Signing in before showLogin makes the stub's login answer 0, so the game should receive
		// sdkFinishLogin with 10001 as both arguments.
		BDGameSDK.signIn("10001");
		Aoshi.showLogin();
		System.out.println("isSdkLogin: " + aoshi.isSdkLogin());
		System.out.println("getVersion: " + Aoshi.getVersion());
		System.out.println("getDeviceID: " + Aoshi.getDeviceID());
		Aoshi.purchase("gem#3 6");
		// The stub SDK keeps every order handed to pay and answers -31, so the order is read back
		// here but never paid.
		PayOrderInfo order = BDGameSDK.orders.get(0);
		System.out.println("pay order: " + order.cooperatorOrderSerial + " " + order.productName + " "
				+ order.totalPriceCent + " cents, ratio " + order.ratio + ", ext " + order.extInfo + " (unpaid)");
		Aoshi.pushNotification("energy", "60000", "Energy is full");
		AlarmManager alarms = aoshi.getSystemService(AlarmManager.class);
		// The alarm's trigger time minus Robolectric's clock gives the delay; with "60000" passed
		// above it prints about 60000.
		long due = shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() - ShadowSystem.currentTimeMillis();
		System.out.println("push scheduled, due in " + due + " ms");
		aoshi.keyBackClicked();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the work queued on the main looper by the button click, so isShowing below reflects
		// the dismissal.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("after 取消, dialog showing: " + dialog.isShowing());
		Aoshi.cancelAutoLogin();
		System.out.println("isSdkLogin: " + aoshi.isSdkLogin());
		System.out.println("game received: " + ShadowJniSDKHelper.calls);
		controller.pause().stop().destroy();
	}
}
