/* Stand-in for the ad SDK's download library type DownloadInterceptor (not served by any registry): named by DownloadTaskConfig, empty. */
package com.ss.android.socialbase.appdownloader.interceptor;

public interface DownloadInterceptor {
}
