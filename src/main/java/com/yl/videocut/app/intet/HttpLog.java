/*
 * Forwards each OkHttp logging-interceptor message to LogK at info level, prefixed with a fixed
 * tag.
 */
package com.yl.videocut.app.intet;

import com.yl.videocut.utils.LogK;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLog implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        LogK.i("HttpLogInfo="+message);
    }
}
