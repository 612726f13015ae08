/*
 * Schedules local notifications and shows them when they fall due. push puts the push type into a
 * broadcast intent as its action and the message as an extra, then sets a wake-up alarm at that
 * time. When the alarm fires, the system creates this receiver through the no-argument constructor
 * and calls onReceive, which builds a notification that opens the app's launch activity. The
 * context field is set only by the one-argument constructor, so push and cleanNotification need an
 * instance made that way. onReceive uses only the context it is given.
 */
package com.selravia.aoshipush;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selravia.AoshiMS.baidu.R;

/**
 * Local push notifications: push schedules an alarm whose broadcast comes back to this receiver,
 * which then shows the notification.
 */
public class AoshiPush extends BroadcastReceiver {
	private Context context;

	public AoshiPush() {
	}

	public AoshiPush(Context context) {
		this.context = context;
	}

	/** Shows msg ms milliseconds from now; a later push of the same pushtype replaces this one. */
	public void push(String pushtype, String msg, long ms) {
		Intent intent = new Intent(context, AoshiPush.class).setAction(pushtype).putExtra("msg", msg);
		// PendingIntents are matched by action and target, not by extras. A second push with the
		// same type therefore reuses this one with the new message, and set replaces its alarm.
		// Different types get separate alarms.
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// A wall-clock time: with ms 60000 the alarm is due one minute from now and can wake the
		// device.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ms, operation);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Notification notification = new Notification.Builder(context)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(intent.getStringExtra("msg"))
				.setSmallIcon(context.getApplicationInfo().icon)
				.setContentIntent(PendingIntent.getActivity(context, 0, launch, 0))
				.setAutoCancel(true)
				.build();
		// The notification id comes from the push type. A repeat of the same type replaces the
		// shown notification instead of adding a second one.
		notificationManager(context).notify(intent.getAction().hashCode(), notification);
	}

	/** Removes the notifications that are shown; scheduled ones stay. */
	public void cleanNotification() {
		notificationManager(context).cancelAll();
	}

	private static NotificationManager notificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
