/*
 * Holds backend endpoint strings, each joined to BASE_URL once at class load, so later BASE_URL
 * changes don't reach them.
 */
package com.yl.videocut.app;

public class UrlCenter {

	public static String BASE_URL = "http://backend.example/";
	public static String adPlatform = BASE_URL + "api/adStatus/getAdPlatform";//广告平台
	public static String problem = BASE_URL + "api/feedback/problems";//问题反馈
	public static String advertising = BASE_URL + "api/adStatus/getAdStatus";//广告开关

}
