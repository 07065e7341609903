/* Stand-in for the ad SDK's download library type IDownloadListener (not served by any registry): named by DownloadTaskConfig, empty. */
package com.ss.android.socialbase.downloader.depend;

public interface IDownloadListener {
}
