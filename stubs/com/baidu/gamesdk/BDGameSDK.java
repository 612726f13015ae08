package com.baidu.gamesdk;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu game SDK, with no Baidu service behind it. A run puts a player's account
 * into the sign-in window with signIn, sends session notices through the kept listeners, and reads
 * the orders handed to pay, which all stay unpaid. init fails with no network.
 */
public class BDGameSDK {
	public static IResponse<Void> sessionInvalidListener, changeAccountListener;
	public static final List<PayOrderInfo> orders = new ArrayList<>();
	private static String account;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> listener) {
		NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) listener.onResponse(-1, "no network", null);
		else listener.onResponse(0, "init", null);
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	/** The account that the sign-in window signs in; null: the player closes it. */
	public static void signIn(String uid) {
		account = uid;
	}

	/**
	 * Answers at once, inside the call. Baidu's SDK shows its login window and answers when the
	 * player leaves it.
	 */
	public static void login(IResponse<Void> listener) {
		if (account == null) listener.onResponse(-20, "closed", null);
		else listener.onResponse(0, "login", null);
	}

	public static String getLoginUid() {
		return account;
	}

	/**
	 * Answers at once with -31 and shows no payment page.
	 */
	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> listener) {
		orders.add(order);
		listener.onResponse(-31, "unpaid", order);
	}

	public static void destroy() {
	}
}
