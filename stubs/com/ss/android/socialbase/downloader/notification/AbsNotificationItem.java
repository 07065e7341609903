/* Stand-in for the ad SDK's download library type AbsNotificationItem (not served by any registry): named by DownloadTaskConfig, empty. */
package com.ss.android.socialbase.downloader.notification;

public abstract class AbsNotificationItem {
}
