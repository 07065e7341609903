/* Stand-in for the ad SDK's download library type HttpHeader (not served by any registry): named by DownloadTaskConfig, empty. */
package com.ss.android.socialbase.downloader.model;

public class HttpHeader {
}
