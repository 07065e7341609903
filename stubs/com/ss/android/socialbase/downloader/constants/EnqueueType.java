/* Stand-in for the ad SDK's download library type EnqueueType (not served by any registry): named by DownloadTaskConfig, empty. */
package com.ss.android.socialbase.downloader.constants;

public enum EnqueueType {
    ENQUEUE_NONE
}
