/*
 * Unit tests that drive Aoshi through the static methods the native game calls. They check what
 * reaches the stub Baidu SDK, the shadowed alarm, notification and dialog services, and the log of
 * game calls. The call log, the stub's orders and its signed-in account are statics that outlive a
 * test, so setup clears them and signs out before it builds a fresh activity.
 */
package com.selravia.AoshiMS.baidu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.selravia.sdk.ShadowJniSDKHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AoshiTest {
	private ActivityController<Aoshi> controller;
	private Aoshi aoshi;
	/**
	 * The same list the shadow appends to, so clearing it here resets what the game received.
	 */
	private final List<String> game = ShadowJniSDKHelper.calls;

	@Before
	public void start() {
		game.clear();
		BDGameSDK.orders.clear();
		// With no account, the stub's login answers -20 as if the player closed the window, until
		// a test signs someone in.
		BDGameSDK.signIn(null);
		controller = Robolectric.buildActivity(Aoshi.class).setup();
		aoshi = controller.get();
	}

	@Test
	public void pushShowsLaterAndLifecycleClearsShown() throws Exception {
		AlarmManager alarms = aoshi.getSystemService(AlarmManager.class);
		NotificationManager notifications = aoshi.getSystemService(NotificationManager.class);
		long now = ShadowSystem.currentTimeMillis();
		Aoshi.pushNotification("energy", "60000", "msg");
		// The delay string "60000" becomes an alarm about one minute after the clock reading,
		// within the one-second tolerance.
		assertEquals(now + 60000, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs(), 1000);
		Aoshi.pushNotification("energy", "90000", "msg2");
		// The second push of the same type replaces the first alarm rather than adding a second
		// one.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

		// Kept so the same alarm can be fired twice below.
		PendingIntent fire = shadowOf(alarms).getNextScheduledAlarm().operation;
		fire.send();
		shadowOf(Looper.getMainLooper()).idle();
		// The notification shows msg2 because the second push updated the message extra of the
		// shared PendingIntent.
		assertEquals("msg2", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
		controller.pause().resume();
		assertEquals(0, shadowOf(notifications).size());
		fire.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(notifications).size());
		controller.pause().stop();
		assertEquals(0, shadowOf(notifications).size());
		controller.destroy();

		// A delay that is not a number throws from the string-to-long conversion.
		assertThrows(NumberFormatException.class, () -> Aoshi.pushNotification("energy", "soon", "msg"));
	}

	@Test
	public void versionAndDeviceId() {
		Settings.Secure.putString(aoshi.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("1.0", Aoshi.getVersion());
		assertEquals("a1b2c3", Aoshi.getDeviceID());
	}

	@Test
	public void sessionNoticesLeaveTheGame() {
		Aoshi.initSDK();
		BDGameSDK.signIn("42");
		Aoshi.showLogin();
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertFalse(aoshi.isSdkLogin());
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		// After the first notice the player is already out, so the second notice adds no second
		// leaveGameCallBack.
		assertEquals(Arrays.asList("sdkFinishLogin 42 42", "leaveGameCallBack"), game);
		BDGameSDK.changeAccountListener.onResponse(-20, "", null);
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		// A change-account answer of -20 adds nothing. Answer 0 sends the game out again, giving
		// three calls in all.
		assertEquals("leaveGameCallBack", game.get(2));
		assertEquals(3, game.size());
	}

	@Test
	public void initFailureClosesTheGame() {
		// With no active network the stub's init answers -1 "no network", which Aoshi is expected
		// to toast before finishing.
		shadowOf(aoshi.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Aoshi.initSDK();
		assertEquals("初始化失败：no network", ShadowToast.getTextOfLatestToast());
		assertTrue(aoshi.isFinishing());
	}

	@Test
	public void loginWithPlayerOrClosedWindow() {
		Aoshi.showLogin();
		assertFalse(aoshi.isSdkLogin());
		// The stub answers -20 with no account signed in, and the game must get no call for a
		// closed window.
		assertTrue(game.isEmpty());
		BDGameSDK.signIn("42");
		Aoshi.showLogin();
		assertTrue(aoshi.isSdkLogin());
		assertEquals(Arrays.asList("sdkFinishLogin 42 42"), game);
	}

	@Test
	public void purchasesFromGlThreadKeepOwnValues() throws Exception {
		// Two purchases from a thread other than the main one, as the GL thread would make them.
		// Each order must keep its own values.
		Thread gl = new Thread(() -> {
			Aoshi.purchase("gem#3 6");
			Aoshi.purchase("gem#4 7");
		});
		gl.start();
		gl.join();
		// Runs whatever the purchases posted to the main thread before the orders are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, BDGameSDK.orders.size());
		PayOrderInfo first = BDGameSDK.orders.get(0), second = BDGameSDK.orders.get(1);
		// For "gem#3 6", the test expects the serial "gem_3_" plus digits, extInfo equal to the
		// serial, 6 becoming 600 cents and a ratio of 10.
		assertTrue(first.cooperatorOrderSerial.matches("gem_3_\\d+"));
		assertEquals(first.cooperatorOrderSerial, first.extInfo);
		assertEquals("金币", first.productName);
		assertEquals(600, first.totalPriceCent);
		assertEquals(10, first.ratio);
		assertTrue(second.cooperatorOrderSerial.startsWith("gem_4_"));
		assertEquals(700, second.totalPriceCent);
	}

	@Test
	public void cancelAutoLoginLeavesTheGame() {
		// Sets the flag directly to stand for a signed-in player without going through the SDK.
		aoshi.isSdkLogin = true;
		Aoshi.cancelAutoLogin();
		assertFalse(aoshi.isSdkLogin());
		assertEquals(Arrays.asList("leaveGameCallBack"), game);
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		aoshi.keyBackClicked();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出游戏", shadowOf(dialog).getTitle());
		assertEquals("确定退出Aoshi?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
