/* Stand-in for the ad SDK's download library type IDownloadDiskSpaceHandler (not served by any registry): named by DownloadTaskConfig, empty. */
package com.ss.android.socialbase.downloader.depend;

public interface IDownloadDiskSpaceHandler {
}
