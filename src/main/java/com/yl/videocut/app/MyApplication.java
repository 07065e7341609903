/*
 * Application entry point that publishes itself and its context through static fields, opens the
 * greenDAO session and sets up analytics, ads and the video player at launch. The ad SDK and full
 * analytics start in onCreate only when a stored flag is true. agreeSercurity is public, so the
 * same setup can also be started from elsewhere. Ids backed by resources are read lazily and
 * cached in fields.
 */
package com.yl.videocut.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.umeng.commonsdk.UMConfigure;
import com.yl.videocut.R;
import com.yl.videocut.ad.CacheADManager;
import com.yl.videocut.ad.manager.TTAdManagerHolder;
import com.yl.videocut.db.DaoMaster;
import com.yl.videocut.db.DaoSession;
import com.yl.videocut.main.bean.AdConfigBean;
import com.yl.videocut.utils.AppSigning;
import com.yl.videocut.utils.LogK;
import com.yl.videocut.utils.SpManager;
import com.yl.videocut.utils.aes.AESSecurityUtil;

import java.util.List;

import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class MyApplication extends Application {
	public static MyApplication instances;
	public static Context mContext;
	public static DaoSession mSession;//greendao
	private String appid;
	private String versionKey;
	private String umId;
	private String csjId;
	private List<AdConfigBean> adList;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first because Constant's static initializer reads these two fields, and the
		// Constant accesses below trigger it.
		instances = this;
		mContext = getApplicationContext();
		// Only pre-initialisation happens here; the full UMConfigure.init call is in
		// agreeSercurity.
		if (!TextUtils.isEmpty(getUmId()))UMConfigure.preInit(mContext, getUmId(), Constant.CHANNEL);
		//初始化数据库
		initDb();

		// open_no_first defaults to false, so when it is not stored, ad and analytics setup is
		// skipped at launch.
		if (SpManager.startRead(mContext, Constant.SP_NAME).getBoolean("open_no_first", false)) {
			agreeSercurity();
		}

		// Clears last_scanner_file on every launch, and commit writes it synchronously.
		userInfo();
		LogK.e("sha1= "+ AppSigning.getSha1(this));

		VideoViewManager.setConfig(
				VideoViewConfig.newBuilder()
						.setLogEnabled(Constant.APP_DEBUG)  //设置是否打印日志
						.setEnableAudioFocus(true)//设置AudioFocus监听，默认开启
						.build()
		);

		CacheADManager.init();

	}

	private void toEncrypt(){
		String ad = "";
		String encrypt = AESSecurityUtil.getInstance().encrypt(ad);
		LogK.e("encrypt="+encrypt);
	}

	/**
	 * 初始化数据库
	 */
	private void initDb() {
		try {
			//创建数据库
			GDOpenHelper helper = new GDOpenHelper(this, "yl.db");
			SQLiteDatabase db = helper.getWritableDatabase();
			//获取 DaoSession管理者
			DaoMaster daoMaster = new DaoMaster(db);
			// If opening fails, the exception is only printed and mSession stays null, so
			// getDaoSession can return null.
			mSession = daoMaster.newSession();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public DaoSession getDaoSession() {
		return mSession;
	}

	public void setDaoSession(DaoSession daoSession) {
		MyApplication.mSession = daoSession;
	}

	private void userInfo() {
		SharedPreferences.Editor editor = SpManager.startWrite(mContext, Constant.SP_NAME);
		editor.putString("last_scanner_file", "");
		editor.commit();
	}

	public void agreeSercurity() {
		if (!TextUtils.isEmpty(getCsjId())){//穿山甲广告
			TTAdManagerHolder.init(mContext);
		}
		if (!TextUtils.isEmpty(getUmId()))UMConfigure.init(this, getUmId(), getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");//友盟
	}

	public static MyApplication getInstances(){
		return instances;
	}

	public static Context getContext(){
		return mContext;
	}
	public String getUmId(){
		// The value is re-read from resources only while the field is empty, so an empty resource
		// string is read again on every call.
		if (TextUtils.isEmpty(umId))umId = mContext.getResources().getString(R.string.umId);
		return umId;
	}
	public static String getChannel() {
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			// A missing meta-data key gives null and an unknown package throws; both cases end in
			// the "other" default.
			String channel = appInfo.metaData.getString("UMENG_CHANNEL");
			if (channel != null) {
				return channel;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "other";
	}

	public String getAppid(){
		if (TextUtils.isEmpty(appid))appid = mContext.getResources().getString(R.string.appid);
		return appid;
	}

	public String getCsjId(){
		if (TextUtils.isEmpty(csjId))csjId = mContext.getResources().getString(R.string.GroMoreAPPID);
		return csjId;
	}

	public List<AdConfigBean> getAdList(){
		// Decrypts and parses the adList resource again while the cached list is null or empty, so
		// an empty parse result is retried on each call.
		if (adList == null || adList.size() ==0){
			adList = JSON.parseArray(AESSecurityUtil.getInstance().decrypt(mContext.getResources().getString(R.string.adList)), AdConfigBean.class);
		}
		return adList ;
	}

	public String getVersionKey(){
		if (TextUtils.isEmpty(versionKey))versionKey = mContext.getResources().getString(R.string.versionKey);
		return versionKey;
	}
}
