/*
 * Supplies one shared OkHttpClient, built lazily on the first call with a network logging
 * interceptor whose level follows the debug flag. It shows a "check your network" toast whenever
 * the device reports no connection.
 */
package com.yl.videocut.app.intet;

import android.widget.Toast;

import com.yl.videocut.app.Constant;
import com.yl.videocut.app.MyApplication;
import com.yl.videocut.utils.AppUtil;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class MyOkHttp {
    private static OkHttpClient client;
    public static OkHttpClient myClient(){
        HttpLoggingInterceptor loggingInterceptor = null;
        //设置属性
        if (Constant.APP_DEBUG)
            loggingInterceptor = new HttpLoggingInterceptor(new HttpLog()).setLevel(HttpLoggingInterceptor.Level.BODY);
        else
            loggingInterceptor = new HttpLoggingInterceptor(new HttpLog()).setLevel(HttpLoggingInterceptor.Level.NONE);

        // The client is cached in a static field, so later calls discard the interceptor they
        // build; the logging level stays as it was at the first build.
        if (client == null){
            client = new OkHttpClient()
                    .newBuilder()
                    .addNetworkInterceptor(loggingInterceptor)
                    .build();
        }
        // The toast is only a warning. The client is still returned whether or not a connection
        // exists.
        if (!AppUtil.connectStatus(MyApplication.getContext()))
            Toast.makeText(MyApplication.getContext(),"请检查网络连接",Toast.LENGTH_SHORT).show();
        return client;
    }
}
