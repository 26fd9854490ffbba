/*
 * Shows an ongoing download icon in the status bar under one fixed ID, re-posts it on progress,
 * and cancels it with a toast on completion. createNotification must run first because it fetches
 * the manager that the other methods use.
 */
package com.valrorel.photoalbum.downloadServiceAndHelper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NotificationHelper {

	private int NOTIFICATION_ID = 1;

	private NotificationManager mNotificationManager;
	private Context mContext;
	private Notification mNotification;

	public NotificationHelper(Context context) {
		mContext = context;
	}

	public void createNotification() {

		String ns = Context.NOTIFICATION_SERVICE;
		mNotificationManager = (NotificationManager) mContext.getSystemService(ns);

		int icon = android.R.drawable.stat_sys_download;

		CharSequence tickerText = "Downloading";
		long when = System.currentTimeMillis();

		mNotification = new Notification(icon, tickerText, when);

		Intent notificationIntent = new Intent();
		PendingIntent.getActivity(mContext, 0, notificationIntent, 0);

		// The ongoing flag keeps the user from dismissing the notification until completed cancels
		// it.
		mNotification.flags = Notification.FLAG_ONGOING_EVENT;

		mNotificationManager.notify(NOTIFICATION_ID, mNotification);
	}

	/**
	 * Re-posts the notification in the status bar
	 */
	public void progressUpdate(String percentageComplete) {

		mNotificationManager.notify(NOTIFICATION_ID, mNotification);
	}

	/**
	 * Remove the notification from the status bar
	 */
	public void completed() {

		Toast.makeText(mContext, "Downloaded Successfully", Toast.LENGTH_SHORT).show();
		// Uses the same ID as createNotification, so this removes exactly that notification.
		mNotificationManager.cancel(NOTIFICATION_ID);

	}

}
