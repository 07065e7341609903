/*
 * Sends three requests to the app's backend: an ad platform lookup, an ad group lookup and problem
 * feedback. Each one starts a new thread that enqueues an OkHttp POST; all parameters travel in
 * the query string and the form body is empty. Every response goes through regexData, which turns
 * the JSON code field into a call on the caller's Success listener, and network failures call fail
 * with Constant.FAIL_AND_AGAIN. Listener methods run on OkHttp's callback thread, not the main
 * thread, so callers must switch threads before touching views.
 */
package com.yl.videocut.ad.inter;

import android.net.Uri;
import android.text.TextUtils;

import com.yl.videocut.R;
import com.yl.videocut.app.Constant;
import com.yl.videocut.app.MyApplication;
import com.yl.videocut.app.UrlCenter;
import com.yl.videocut.app.intet.MyOkHttp;
import com.yl.videocut.utils.AppUtil;
import com.yl.videocut.utils.LogK;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class UserInfo {
    /**
     * All three requests made by this instance share one client from MyOkHttp.myClient().
     */
    private OkHttpClient client = MyOkHttp.myClient();

    /**
     * Success receives the raw JSON text when the server code is 200 or 0. fail receives either
     * the server code or Constant.FAIL_AND_AGAIN.
     */
    public interface Success {
        void Success(String json, String msg);
        void fail(int errCode, String msg);
    }

    public void getAdPlatform(String adPlatform, Success listener) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String Url = UrlCenter.adPlatform + "?adPlatform=" + adPlatform;
                Request request = new Request.Builder()
                        .url(Url)
                        .post(new FormBody.Builder().build())
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Connection errors, timeouts and cancellations all map to FAIL_AND_AGAIN
                        // with an empty message.
                        listener.fail(Constant.FAIL_AND_AGAIN,"");

                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        LogK.e("CCG");
                        regexData(response, listener);
                    }
                });
            }
        }.start();
    }

    /**
     * 获取广告组
     * @param adId
     * @param listener
     */
    public void getAdvertising(String adId, Success listener) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // A null or empty CHANNEL becomes an empty marketKey rather than the text null.
                String marketValue = "";
                if (!TextUtils.isEmpty(Constant.CHANNEL)) {
                    marketValue = Constant.CHANNEL;
                }
                // version joins the version name and code with a hyphen, for example name 1.2.0
                // and code 12 give 1.2.0-12. The ad platform key is fixed to CSJ.
                String Url = UrlCenter.advertising + "?appId=" + Constant.APPID + "&marketKey="+marketValue+"&adPlatformKey=CSJ"
                        + "&version=" + AppUtil.getAppVersionName(MyApplication.getContext()) + "-" + AppUtil.getAppVersionCode(MyApplication.getContext());
                Request request = new Request.Builder()
                        .url(Url)
                        .post(new FormBody.Builder().build())
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.fail(Constant.FAIL_AND_AGAIN,"");

                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        regexData(response, listener);
                    }
                });
            }
        }.start();
    }

    /**
     * 问题反馈
     *
     * @param problem   问题描述
     * @param contact 联系方式
     */
    public void toProblem(String problem, String contact, Success listener) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                MyApplication myApplication = MyApplication.getInstances();
                // Only the free-text problem and contact are percent-encoded, so spaces, & or =
                // typed by the user cannot split the query or add parameters to it.
                String Url = UrlCenter.problem+"?appId="+Constant.APPID+ "&feedbackContent=" + Uri.encode(problem) + "&contact=" + Uri.encode(contact)
                        +"&packageName="+ AppUtil.getPackageName(myApplication)
                        +"&version="+AppUtil.getAppVersionName(myApplication)+"&market="+Constant.CHANNEL+
                        "&appName="+myApplication.getResources().getString(R.string.app_name);
                Request request = new Request.Builder().url(Url).post(new FormBody.Builder().build()).build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.fail(Constant.FAIL_AND_AGAIN,"");
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        regexData(response, listener);
                    }
                });
            }
        }.start();
    }

    /**
     * Reads code as a string and takes msg, falling back to message, and leaves msg empty if
     * neither exists. Code 200 or 0 gives Success with the raw JSON. Any other non-empty code is
     * parsed to an int and passed to fail, so 401 gives fail(401, msg). An empty code gives fail
     * with FAIL_AND_AGAIN.
     */
    private void regexData(Response response, Success listener) {

        try {
            // A response body can be consumed only once, so the string is kept and reused for
            // logging, parsing and the Success callback.
            String json = response.body().string();
            LogK.e(json);
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            String msg = "";
            try {
                msg = jsonObject.getString("msg");
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    msg = jsonObject.getString("message");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(code)) {
                switch (code) {
                    case "200":
                    case "0":
                        listener.Success(json, msg);
                        break;
                    default:
                        listener.fail(Integer.parseInt(code), msg);
                        break;
                }
            } else {
                listener.fail(Constant.FAIL_AND_AGAIN, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached on an unreadable body, invalid JSON, a missing code field, or a non-numeric
            // code such as abc where parseInt throws. The message is then the FAIL_AND_AGAIN
            // number as text.
            listener.fail(Constant.FAIL_AND_AGAIN, Constant.FAIL_AND_AGAIN + "");
        }
    }


}
