/*
 * Declares the native entry points Java code calls to notify the C++ game. All are static native,
 * so the game library must be loaded first, as Aoshi's static initializer does.
 */
package com.selravia.sdk;

public class JniSDKHelper {
	public static native void startGameCallBack();
	public static native void leaveGameCallBack();	
	public static native void purchaseSuccess(String orderId,String productId,double realPrice,String userInfo,double price,String extra);
	public static native void enableStartBtn(boolean enable);
	public static native boolean isInStartFilmView();
	public static native void setIsDoneLoginOut(boolean bLogin);
	public static native void showLoginPanel();
	public static native void leaveComplatformUI();
	/**
	 * Aoshi passes the SDK uid as both arguments.
	 */
	public static native void sdkFinishLogin(String userId, String token);

	
}
