package com.ss.android.socialbase.appdownloader;

import android.app.Activity;
import android.content.Context;

import com.ss.android.socialbase.appdownloader.interceptor.DownloadInterceptor;
import com.ss.android.socialbase.downloader.constants.EnqueueType;
import com.ss.android.socialbase.downloader.depend.IDownloadCompleteHandler;
import com.ss.android.socialbase.downloader.depend.IDownloadDepend;
import com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceHandler;
import com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.IDownloadMonitorDepend;
import com.ss.android.socialbase.downloader.depend.INotificationClickCallback;
import com.ss.android.socialbase.downloader.downloader.IChunkAdjustCalculator;
import com.ss.android.socialbase.downloader.downloader.IChunkCntCalculator;
import com.ss.android.socialbase.downloader.downloader.IRetryDelayTimeCalculator;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.notification.AbsNotificationItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Builder for configuring download task.
 */
public class DownloadTaskConfig {
    private Activity activity;
    private Context appContext;
    private String downloadUrl;
    private String title;
    private String description;
    private List<HttpHeader> httpHeaders;
    private boolean showNotification;
    private boolean enableResume;
    private boolean enableIndependentDownload;
    private boolean forceInstall;
    private IDownloadListener downloadListener;
    private IDownloadListener mainListener;
    private String channelId;
    private String mimeType;
    private boolean autoOpen;
    private AbsNotificationItem notificationItem;
    private IChunkCntCalculator chunkCountCalculator;
    private IChunkAdjustCalculator chunkAdjustCalculator;
    private boolean allowBackgroundDownload;
    private boolean wifiRequired;
    private int maxRetryTimes;
    private String savePath;
    private String iconName;
    private long fileSize;
    private int threadCount;
    private int retryTimes;
    private boolean needVerify;
    private String extraInfo;
    private boolean enableMultiThread;
    private boolean onlyWifi;
    private IRetryDelayTimeCalculator retryDelayCalculator;
    private int notificationInterval;
    private int maxBytesPerChunk;
    private boolean allowMobileNetwork;
    private boolean forceCheckSize;
    private boolean enableSpaceCheck;
    private boolean needSdcardCheck;
    private EnqueueType enqueueType;
    private boolean autoInstall;
    private String cacheFileName;
    private IDownloadMonitorDepend monitorDepend;
    private IDownloadDepend downloadDepend;
    private DownloadInterceptor interceptor;
    private IDownloadFileUriProvider fileUriProvider;
    private INotificationClickCallback notificationClickCallback;
    private String customFileName;
    private List<String> backupUrls;
    private IDownloadDiskSpaceHandler diskSpaceHandler;
    private JSONObject extraJson;
    
    private List<IDownloadCompleteHandler> completeHandlers;
    
    private boolean foreground;
    private int notificationId;
    
    private long totalSizeHint;
    private boolean enableLogging;
    
    private String appName;
    
    private int[] segmentSizes;
    private boolean needPermissionCheck;
    private boolean enableSegmentDownload;

    /**
     * Create config builder.
     * @param context context whose application context is kept
     * @param url download url
     */
    public DownloadTaskConfig(Context context, String url) {
        this.showNotification = true;
        this.enableResume = false;
        this.enableIndependentDownload = true;
        this.forceInstall = false;
        this.mimeType = "application/vnd.android.package-archive";
        this.threadCount = 5;
        this.enableMultiThread = true;
        this.enqueueType = EnqueueType.ENQUEUE_NONE;
        this.notificationInterval = 150;
        this.enableSpaceCheck = true;
        this.completeHandlers = new ArrayList<>();
        this.enableSegmentDownload = true;
        this.enableLogging = true;
        this.appContext = context.getApplicationContext();
        this.downloadUrl = url;
    }

    /**
     * Get activity.
     * @return activity
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * Get application context.
     * @return context
     */
    public Context getContext() {
        return appContext;
    }

    /**
     * Get download url.
     * @return url
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Get title.
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Get description.
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get http headers.
     * @return headers
     */
    public List<HttpHeader> getHttpHeaders() {
        return httpHeaders;
    }

    /**
     * Check if notification should show.
     * @return true when enabled
     */
    public boolean isShowNotification() {
        return showNotification;
    }

    /**
     * Check resume enabled.
     * @return true when resume enabled
     */
    public boolean isEnableResume() {
        return enableResume;
    }

    /**
     * Check independent download enabled.
     * @return true when enabled
     */
    public boolean isEnableIndependentDownload() {
        return enableIndependentDownload;
    }

    /**
     * Check force install enabled.
     * @return true when enabled
     */
    public boolean isForceInstall() {
        return forceInstall;
    }

    /**
     * Get download listener.
     * @return listener
     */
    public IDownloadListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * Get main listener.
     * @return listener
     */
    public IDownloadListener getMainListener() {
        return mainListener;
    }

    /**
     * Get channel id.
     * @return channel id
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * Get mime type.
     * @return mime type
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Check whether to auto open after success.
     * @return true when auto open
     */
    public boolean isAutoOpen() {
        return autoOpen;
    }

    /**
     * Get notification item.
     * @return notification item
     */
    public AbsNotificationItem getNotificationItem() {
        return notificationItem;
    }

    /**
     * Get chunk count calculator.
     * @return calculator
     */
    public IChunkCntCalculator getChunkCountCalculator() {
        return chunkCountCalculator;
    }

    /**
     * Get chunk adjust calculator.
     * @return calculator
     */
    public IChunkAdjustCalculator getChunkAdjustCalculator() {
        return chunkAdjustCalculator;
    }

    /**
     * Check background download enabled.
     * @return true when enabled
     */
    public boolean isAllowBackgroundDownload() {
        return allowBackgroundDownload;
    }

    /**
     * Check wifi required.
     * @return true when wifi required
     */
    public boolean isWifiRequired() {
        return wifiRequired;
    }

    /**
     * Get max retry times.
     * @return retry times
     */
    public int getMaxRetryTimes() {
        return maxRetryTimes;
    }

    /**
     * Update max retry times.
     * @param maxRetryTimes retry times
     */
    public void setMaxRetryTimes(int maxRetryTimes) {
        this.maxRetryTimes = maxRetryTimes;
    }

    /**
     * Get save path.
     * @return path
     */
    public String getSavePath() {
        return savePath;
    }

    /**
     * Get icon name.
     * @return icon name
     */
    public String getIconName() {
        return iconName;
    }

    /**
     * Get file size.
     * @return size
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * Get thread count.
     * @return thread count
     */
    public int getThreadCount() {
        return threadCount;
    }

    /**
     * Get retry times.
     * @return retry times
     */
    public int getRetryTimes() {
        return retryTimes;
    }

    /**
     * Check force verify.
     * @return true when enabled
     */
    public boolean isNeedVerify() {
        return needVerify;
    }

    /**
     * Get extra info.
     * @return extra
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Check multi thread enabled.
     * @return true when enabled
     */
    public boolean isEnableMultiThread() {
        return enableMultiThread;
    }

    /**
     * Check wifi-only download.
     * @return true when only wifi
     */
    public boolean isOnlyWifi() {
        return onlyWifi;
    }

    /**
     * Get retry delay calculator.
     * @return calculator
     */
    public IRetryDelayTimeCalculator getRetryDelayCalculator() {
        return retryDelayCalculator;
    }

    /**
     * Get notification update interval.
     * @return interval
     */
    public int getNotificationInterval() {
        return notificationInterval;
    }

    /**
     * Get max bytes per chunk.
     * @return max bytes
     */
    public int getMaxBytesPerChunk() {
        return maxBytesPerChunk;
    }

    /**
     * Check mobile network allowed.
     * @return true when allowed
     */
    public boolean isAllowMobileNetwork() {
        return allowMobileNetwork;
    }

    /**
     * Check force size check enabled.
     * @return true when enabled
     */
    public boolean isForceCheckSize() {
        return forceCheckSize;
    }

    /**
     * Check space check enabled.
     * @return true when enabled
     */
    public boolean isEnableSpaceCheck() {
        return enableSpaceCheck;
    }

    /**
     * Check sdcard check enabled.
     * @return true when enabled
     */
    public boolean isNeedSdcardCheck() {
        return needSdcardCheck;
    }

    /**
     * Get enqueue type.
     * @return type
     */
    public EnqueueType getEnqueueType() {
        return enqueueType;
    }

    /**
     * Check auto install enabled.
     * @return true when enabled
     */
    public boolean isAutoInstall() {
        return autoInstall;
    }

    /**
     * Get cache file name.
     * @return cache name
     */
    public String getCacheFileName() {
        return cacheFileName;
    }

    /**
     * Get monitor depend.
     * @return monitor
     */
    public IDownloadMonitorDepend getMonitorDepend() {
        return monitorDepend;
    }

    /**
     * Get download depend.
     * @return depend
     */
    public IDownloadDepend getDownloadDepend() {
        return downloadDepend;
    }

    /**
     * Get interceptor.
     * @return interceptor
     */
    public DownloadInterceptor getInterceptor() {
        return interceptor;
    }

    /**
     * Get file uri provider.
     * @return provider
     */
    public IDownloadFileUriProvider getFileUriProvider() {
        return fileUriProvider;
    }

    /**
     * Get notification click callback.
     * @return callback
     */
    public INotificationClickCallback getNotificationClickCallback() {
        return notificationClickCallback;
    }

    /**
     * Get complete handlers.
     * @return handlers
     */
    public List<IDownloadCompleteHandler> getCompleteHandlers() {
        return completeHandlers;
    }

    /**
     * Check foreground mode.
     * @return true when foreground
     */
    public boolean isForeground() {
        return foreground;
    }

    /**
     * Get notification id.
     * @return id
     */
    public int getNotificationId() {
        return notificationId;
    }

    /**
     * Get total size hint.
     * @return hint size
     */
    public long getTotalSizeHint() {
        return totalSizeHint;
    }

    /**
     * Check logging enabled.
     * @return true when enabled
     */
    public boolean isEnableLogging() {
        return enableLogging;
    }

    /**
     * Get app name.
     * @return name
     */
    public String getAppName() {
        return appName;
    }

    /**
     * Get segment sizes.
     * @return array
     */
    public int[] getSegmentSizes() {
        return segmentSizes;
    }

    /**
     * Check permission check enabled.
     * @return true when enabled
     */
    public boolean isNeedPermissionCheck() {
        return needPermissionCheck;
    }

    /**
     * Check segment download enabled.
     * @return true when enabled
     */
    public boolean isEnableSegmentDownload() {
        return enableSegmentDownload;
    }

    /**
     * Set title.
     * @param title title
     */
    public DownloadTaskConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Set cache file name.
     * @param cacheFileName name
     */
    public DownloadTaskConfig setCacheFileName(String cacheFileName) {
        this.cacheFileName = cacheFileName;
        return this;
    }

    /**
     * Set description.
     * @param description description
     */
    public DownloadTaskConfig setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Set http headers.
     * @param httpHeaders headers
     */
    public DownloadTaskConfig setHttpHeaders(List<HttpHeader> httpHeaders) {
        this.httpHeaders = httpHeaders;
        return this;
    }

    /**
     * Enable notification.
     * @param showNotification show
     */
    public DownloadTaskConfig setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /**
     * Enable resume download.
     * @param enableResume resume
     */
    public DownloadTaskConfig setEnableResume(boolean enableResume) {
        this.enableResume = enableResume;
        return this;
    }

    /**
     * Enable force install.
     * @param forceInstall install
     */
    public DownloadTaskConfig setForceInstall(boolean forceInstall) {
        this.forceInstall = forceInstall;
        return this;
    }

    /**
     * Set download listener.
     * @param downloadListener listener
     */
    public DownloadTaskConfig setDownloadListener(IDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    /**
     * Set channel id.
     * @param channelId channel
     */
    public DownloadTaskConfig setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * Set mime type.
     * @param mimeType mime type
     */
    public DownloadTaskConfig setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /**
     * Enable auto open.
     * @param autoOpen open
     */
    public DownloadTaskConfig setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
        return this;
    }

    /**
     * Enable background download.
     * @param allowBackgroundDownload enabled
     */
    public DownloadTaskConfig setAllowBackgroundDownload(boolean allowBackgroundDownload) {
        this.allowBackgroundDownload = allowBackgroundDownload;
        return this;
    }

    /**
     * Require wifi.
     * @param wifiRequired required
     */
    public DownloadTaskConfig setWifiRequired(boolean wifiRequired) {
        this.wifiRequired = wifiRequired;
        return this;
    }

    /**
     * Set save path.
     * @param savePath path
     */
    public DownloadTaskConfig setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /**
     * Set icon name.
     * @param iconName icon
     */
    public DownloadTaskConfig setIconName(String iconName) {
        this.iconName = iconName;
        return this;
    }

    /**
     * Set file size.
     * @param fileSize size
     */
    public DownloadTaskConfig setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    /**
     * Set thread count.
     * @param threadCount count
     */
    public DownloadTaskConfig setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    /**
     * Set retry times.
     * @param retryTimes times
     */
    public DownloadTaskConfig setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    /**
     * Enable force verify.
     * @param needVerify verify
     */
    public DownloadTaskConfig setNeedVerify(boolean needVerify) {
        this.needVerify = needVerify;
        return this;
    }

    /**
     * Set extra info.
     * @param extraInfo extra
     */
    public DownloadTaskConfig setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /**
     * Enable sdcard check.
     * @param needSdcardCheck check
     */
    public DownloadTaskConfig setNeedSdcardCheck(boolean needSdcardCheck) {
        this.needSdcardCheck = needSdcardCheck;
        return this;
    }

    /**
     * Enable multi thread.
     * @param enableMultiThread enabled
     */
    public DownloadTaskConfig setEnableMultiThread(boolean enableMultiThread) {
        this.enableMultiThread = enableMultiThread;
        return this;
    }

    /**
     * Only allow wifi.
     * @param onlyWifi only
     */
    public DownloadTaskConfig setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
        return this;
    }

    /**
     * Allow mobile network.
     * @param allowMobileNetwork allowed
     */
    public DownloadTaskConfig setAllowMobileNetwork(boolean allowMobileNetwork) {
        this.allowMobileNetwork = allowMobileNetwork;
        return this;
    }

    /**
     * Enable force size check.
     * @param forceCheckSize enabled
     */
    public DownloadTaskConfig setForceCheckSize(boolean forceCheckSize) {
        this.forceCheckSize = forceCheckSize;
        return this;
    }

    /**
     * Set notification interval.
     * @param notificationInterval interval
     */
    public DownloadTaskConfig setNotificationInterval(int notificationInterval) {
        this.notificationInterval = notificationInterval;
        return this;
    }

    /**
     * Set max bytes per chunk.
     * @param maxBytesPerChunk max
     */
    public DownloadTaskConfig setMaxBytesPerChunk(int maxBytesPerChunk) {
        this.maxBytesPerChunk = maxBytesPerChunk;
        return this;
    }

    /**
     * Enable space check.
     * @param enableSpaceCheck enabled
     */
    public DownloadTaskConfig setEnableSpaceCheck(boolean enableSpaceCheck) {
        this.enableSpaceCheck = enableSpaceCheck;
        return this;
    }

    /**
     * Set enqueue type.
     * @param enqueueType type
     */
    public DownloadTaskConfig setEnqueueType(EnqueueType enqueueType) {
        this.enqueueType = enqueueType;
        return this;
    }

    /**
     * Enable auto install.
     * @param autoInstall auto
     */
    public DownloadTaskConfig setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        return this;
    }

    /**
     * Set file uri provider.
     * @param fileUriProvider provider
     */
    public DownloadTaskConfig setFileUriProvider(IDownloadFileUriProvider fileUriProvider) {
        this.fileUriProvider = fileUriProvider;
        return this;
    }

    /**
     * Set app name.
     * @param appName name
     */
    public DownloadTaskConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    /**
     * Set custom file name.
     * @param customFileName name
     */
    public DownloadTaskConfig setCustomFileName(String customFileName) {
        this.customFileName = customFileName;
        return this;
    }

    /**
     * Get custom file name.
     * @return name
     */
    public String getCustomFileName() {
        return customFileName;
    }

    /**
     * Set notification id.
     * @param notificationId id
     */
    public DownloadTaskConfig setNotificationId(int notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    /**
     * Get backup urls.
     * @return urls
     */
    public List<String> getBackupUrls() {
        return backupUrls;
    }

    /**
     * Set backup urls.
     * @param backupUrls urls
     */
    public DownloadTaskConfig setBackupUrls(List<String> backupUrls) {
        this.backupUrls = backupUrls;
        return this;
    }

    /**
     * Get disk space handler.
     * @return handler
     */
    public IDownloadDiskSpaceHandler getDiskSpaceHandler() {
        return diskSpaceHandler;
    }

    /**
     * Set disk space handler.
     * @param diskSpaceHandler handler
     */
    public DownloadTaskConfig setDiskSpaceHandler(IDownloadDiskSpaceHandler diskSpaceHandler) {
        this.diskSpaceHandler = diskSpaceHandler;
        return this;
    }

    /**
     * Get extra json.
     * @return json
     */
    public JSONObject getExtraJson() {
        return extraJson;
    }

    /**
     * Set extra json.
     * @param extraJson json
     */
    public DownloadTaskConfig setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
        return this;
    }

    /**
     * Add download complete handler.
     * @param handler handler
     */
    public DownloadTaskConfig addCompleteHandler(IDownloadCompleteHandler handler) {
        synchronized (completeHandlers) {
            if (handler != null && !completeHandlers.contains(handler)) {
                this.completeHandlers.add(handler);
            }
        }
        return this;
    }

    /**
     * Enable permission check.
     * @param needPermissionCheck enabled
     */
    public DownloadTaskConfig setNeedPermissionCheck(boolean needPermissionCheck) {
        this.needPermissionCheck = needPermissionCheck;
        return this;
    }

    /**
     * Enable segment download.
     * @param enableSegmentDownload enabled
     */
    public DownloadTaskConfig setEnableSegmentDownload(boolean enableSegmentDownload) {
        this.enableSegmentDownload = enableSegmentDownload;
        return this;
    }
}
