/*
 * Hosts the Cocos2d-x game and connects it to the Baidu game SDK for init, login, payment, ads and
 * analytics. Static methods reach the one activity through the instance field that onCreate sets.
 * SDK calls are posted to the UI thread with runOnUiThread. Results return to native code on the
 * GL thread through JniSDKHelper via runOnGLThread. The isSdkLogin flag is set by a successful
 * login and cleared by session loss, account change or cancelAutoLogin, each of which then sends
 * leaveGameCallBack.
 */
package com.selravia.AoshiMS.baidu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.selravia.aoshipush.AoshiPush;
import com.selravia.sdk.CommonHelper;
import com.selravia.sdk.JniSDKHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Aoshi extends Cocos2dxActivity {
	/**
	 * Set in onCreate; every static method below dereferences it, so calling them before the
	 * activity is created throws NullPointerException.
	 */
	private static Aoshi instance;
	public static final int msgCode = 1;
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static Object runActivity(){ return instance; }
	public static void pause(){
		
	}
	public void onPause() {
		super.onPause();
		mActivityAnalytics.onPause();
		Log.d("java", "onPause");
	}
	protected void onDestroy() {
		super.onDestroy();
		BDGameSDK.destroy();
		
	}
	protected void onCreate(Bundle bundle){
		// Assigned first, so the ad page and analytics objects below, and any static helper called
		// during super.onCreate, already see this activity.
		instance = this;
		super.onCreate(bundle);
		// The close listener does nothing; the page only receives the onResume and onStop calls
		// forwarded below.
		mActivityAdPage = new ActivityAdPage(instance, new ActivityAdPage.Listener() {
			@Override
			public void onClose() {
			}
		});
		
		mActivityAnalytics = new ActivityAnalytics(instance);
	
	}

	public void onResume() {
		// Pending push notifications are cleared each time the game comes back to the front, and
		// again in onStop.
		new AoshiPush(this).cleanNotification();
		
		super.onResume();
		mActivityAdPage.onResume();
		mActivityAnalytics.onResume();
		Log.d("java", "onResume");
	}

	@Override
	public void onStop() {
		new AoshiPush(this).cleanNotification();
		
		mActivityAdPage.onStop();
		super.onStop();
		Log.d("java", "onStop");
	}
	public static String getVersion(){
		return CommonHelper.getVersion(instance);
	}
	/**
	 * True only between a successful login callback and the next session-invalid, account-change
	 * or cancelAutoLogin event.
	 */
	public boolean isSdkLogin = false;
	
	/**
	 * Builds release-domain, landscape settings, starts the SDK and registers two listeners, all
	 * on the UI thread.
	 */
	public static void initSDK(){
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
				mBDGameSDKSetting.setAppID(0);
				mBDGameSDKSetting.setAppKey("YOUR_APP_KEY");
				mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
				mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
				BDGameSDK.init(instance,mBDGameSDKSetting, new IResponse<Void>() {
					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {
					switch (resultCode) {
					case 0:
						break;
					default:
						// Login and pay need the SDK: tell the player and close the game.
						Toast.makeText(instance, "初始化失败：" + resultDesc, Toast.LENGTH_LONG).show();
						instance.finish();
						break;
					}

				}});
				// The isSdkLogin check means a code-0 session loss sends leaveGameCallBack at most
				// once per login; if already logged out, nothing is sent.
				BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			 		 @Override
			            public void onResponse(int resultCode, String resultDesc,
			                    Void extraData) {
			                 Log.d("onResponse", "this resultCode is " + resultCode);
			                 if(resultCode == 0){
			                 	if(instance.isSdkLogin){
				                 	instance.isSdkLogin = false;
			                 		// Native callbacks are queued to the GL thread, where the
			                 		// Cocos2d-x engine runs the game code.
			                 		instance.runOnGLThread(new Runnable() { 
										@Override
										public void run() {
											JniSDKHelper.leaveGameCallBack();
										}
										});
			                 		 }
			                 }
			            }
			        });
				
						// Codes -21 and -20 are only logged; code 0 clears the login and notifies
						// native code without checking isSdkLogin first, unlike the session
						// listener.
						BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
					 		 @Override
					            public void onResponse(int resultCode, String resultDesc,
					                    Void extraData) {
					                 Log.d("onResponse", "this resultCode is " + resultCode);
					                 switch (resultCode) {
					                 case -21:
					                	 Log.d("java", "onResume");
					                	 break;
					                 case -20:
					                	 Log.d("java", "onResume");
					                	 break;

					                 case 0:

							                 	instance.isSdkLogin = false;
						                 		instance.runOnGLThread(new Runnable() { 
													@Override
													public void run() {
														JniSDKHelper.leaveGameCallBack();
													}
												});

					                	 break;
					                 default:
					                	 break;
					            	     }
					            }
					 		 });
		}});
	};
	
	/**
	 * On code 0 the SDK uid is stored and passed to native code as both user id and token; other
	 * codes change nothing.
	 */
	public static void showLogin(){
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
						BDGameSDK.login(new IResponse<Void>() {
			                 @Override
			                 public void onResponse(int resultCode, String resultDesc,
			                                        Void extraData) {
			                     Log.d("login", "this resultCode is " + resultCode);
			                     switch (resultCode) {
			                     case -21:
			                    	 Log.d("java", "onResume");
			                    	 break;
			                     case -20:
			                    	 Log.d("java", "onResume");

			                         break;
			                     case 0:
			                         instance.isSdkLogin = true;
			                         // playerID is written here before the GL runnable is queued,
			                         // and the runnable reads it when it runs.
			                         playerID = BDGameSDK.getLoginUid();
			                    	 instance.runOnGLThread(new Runnable() { 
									 	@Override
										public void run() { 
									 		JniSDKHelper.sdkFinishLogin(playerID,playerID);
										}
									}); 
			                         break;
			                    
			                     default:
			                         break;
			                     }
			             	}
						 });
			}});
	}
	/**
	 * Whole units times 100: a note "gem#1 6" gives 600 cents.
	 */
	private static int price;	
	public static String noteString;	
	/**
	 * note must be "<name> <integer>" split by a single space; "gem 1.5", a lone name, or a double
	 * space (parts[1] is then empty) throws before anything is posted.
	 */
	public static void purchase(String note){
		noteString = note;
		String[] parts = note.split(" ");
		noteString = parts[0];
		price = Integer.parseInt(parts[1])*100;
		// The runnable runs later and keeps this call's own values, whatever later calls set.
		final String name = noteString;
		final int cents = price;
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		// '#' becomes '_' and the millisecond clock is appended: name "gem#1" at clock 123 gives
		// "gem_1_123".
		String order = name.replaceAll("#", "_") + "_"+System.currentTimeMillis();
		// PayOrderInfo是支付订单，价格以“分”作为单位，必须为整数
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(order);// 设置商户的订单号
		payOrderInfo.setProductName("金币");// 设置商品的名字
		payOrderInfo.setTotalPriceCent(cents);
		payOrderInfo.setRatio(10);
		payOrderInfo.setExtInfo(order);
		BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
				String result;
				switch (resultCode) {
				case -31:

					result = "支付失败：" + resultDesc;
					break;

				case 0:

					result = "支付成功:"+resultDesc;
					break;

				default:

					break;
				}
			}
		});

			}});
	}
	public static String getDeviceID(){
		return CommonHelper.getDeviceID(instance);
	}

	/**
	 * Unlike the session listener, notifies native code even when no login is active.
	 */
	public static void cancelAutoLogin(){
		instance.isSdkLogin = false;
		instance.runOnGLThread(new Runnable() { 
			@Override
			public void run() {
				JniSDKHelper.leaveGameCallBack();
			}
		});
	
	}
	/**
	 * This and the next four entry points do nothing on this platform.
	 */
	public static void enterPlatform(){
	};
	public static void userFeedback(){
	};
	public static void enterAppBBS(){
	};
	public static void switchAccount(){
	};
	public static void antiAddiction(){
	};
	/**
	 * ms must be a decimal long or Long.parseLong throws NumberFormatException; msg and the parsed
	 * value go to AoshiPush.push in a different order than received.
	 */
	public static void pushNotification(String pushtype,String ms,String msg){
		new AoshiPush(instance).push(pushtype,msg, Long.parseLong(ms));

	};

	
	public boolean isSdkLogin(){
		return isSdkLogin;
	}
	/**
	 * Stays empty until the first successful login.
	 */
	public static String playerID = "";

	/**
	 * The app name is read on the calling thread; confirming ends the process with System.exit(0),
	 * so onDestroy and BDGameSDK.destroy are not reached, while cancel just closes the dialog.
	 */
	public void keyBackClicked(){
		final String gameNameString = getString(R.string.app_name);
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {		
			    new AlertDialog.Builder(instance).setTitle("退出游戏").setMessage("确定退出"+gameNameString+"?")  
			    .setPositiveButton("确定",new DialogInterface.OnClickListener() {  
			        @Override  
			        public void onClick(DialogInterface dialog, int whichButton) {
			        	System.exit(0); 
			        }  
			        }).setNegativeButton("取消",new DialogInterface.OnClickListener() {  
			            public void onClick(DialogInterface dialog, int whichButton) {  
			            	    
			                }  
			        }).show();  
			}});
	}//keyBackClicked

	static {	
		    //加载动态库
			System.loadLibrary("game");
	}
	
	 /**
	  * Created in onCreate; the lifecycle methods forward to it and fail if it is still null.
	  */
	 public static ActivityAdPage mActivityAdPage;
	 
	 public static ActivityAnalytics mActivityAnalytics;
	
	  protected static Handler mHandler = new Handler()
	  {
	    public void handleMessage(Message msg)
	    {
	    }
	  };
	
}
