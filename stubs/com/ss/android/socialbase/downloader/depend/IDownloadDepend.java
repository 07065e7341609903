/* Stand-in for the ad SDK's download library type IDownloadDepend (not served by any registry): named by DownloadTaskConfig, empty. */
package com.ss.android.socialbase.downloader.depend;

public interface IDownloadDepend {
}
