/* Stand-in for the ad SDK's download library type IChunkCntCalculator (not served by any registry): named by DownloadTaskConfig, empty. */
package com.ss.android.socialbase.downloader.downloader;

public interface IChunkCntCalculator {
}
