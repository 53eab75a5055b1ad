/*
 * Every public call goes through post, which appends a path to the stored or default base address,
 * sends the body as JSON through one shared client, and passes the outcome to answer. Requests run
 * asynchronously, so the public methods return before any reply. answer always logs; with a
 * callback it switches to the main thread and reports success only for a reply that parsed and has
 * Success true, otherwise the error text.
 */
package com.example.a14409.countdownday.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.SuccessResult;
import com.example.a14409.countdownday.entity.UploadCountDownBean;
import com.example.a14409.countdownday.ui.MyApplication;
import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls to the maker's API server (page reports, push token, countdown upload). The server address
 * is the "api_base_url" setting, by default the placeholder host of R.string.api_base_url.
 */
public class NetUtils {
    public static final String REPORT_TYPE_SHOW = "show";
    /**
     * Paths are appended with no separator, so the base must end in "/": a base ending "/" plus
     * "api/report" gives ".../api/report".
     */
    public static final String KEY_API_BASE_URL = "api_base_url";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for all requests, so its connection pool and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Both methods run on the main thread, through answer.
     */
    public interface ResponseCallBack {
        void onSucces(Object result);

        void onError(String err);
    }

    /**
     * Reports that a page was shown; the answer and any failure are ignored.
     */
    public static void report(String page, String type) {
        Map<String, String> body = new HashMap<>();
        body.put("page", page);
        body.put("type", type);
        // With no callback the outcome only reaches the log.
        post("api/report", body, null);
    }

    /**
     * Sends this device's push token, when the push service has one; failures are ignored.
     */
    public static void reportPushToken() {
        String token = XGPushConfig.getToken(MyApplication.getAppContext());
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("token", token);
        body.put("deviceid", DeviceUtils.getAndroidID());
        post("api/pushToken", body, null);
    }

    /**
     * Uploads the rows; callBack (main thread) gets onSucces only when the server answers Success true.
     */
    public static void batchAddCountDown(List<UploadCountDownBean> list, ResponseCallBack callBack) {
        // The list is sent as one JSON array.
        post("api/countdown/batchAdd", list, callBack);
    }

    private static void post(String path, Object body, final ResponseCallBack callBack) {
        // The base address is read on each call, so a changed setting applies to the next request.
        String url = SPStaticUtils.getString(KEY_API_BASE_URL,
                MyApplication.getAppContext().getString(R.string.api_base_url)) + path;
        Request request;
        try {
            // OkHttp's url() throws IllegalArgumentException for an address it cannot parse, such
            // as one without an http or https scheme; caught so a bad setting ends in onError
            // instead of a crash.
            request = new Request.Builder().url(url)
                    .post(RequestBody.create(JSON, new Gson().toJson(body))).build();
        } catch (IllegalArgumentException e) {
            answer(callBack, null, "bad url " + url);
            return;
        }
        // enqueue runs the call on OkHttp's own threads, so both callbacks below run off the main
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(callBack, null, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as text before closing; the status code stays readable
                // afterwards.
                String text = response.body().string();
                response.close();
                SuccessResult result = null;
                try {
                    // Text that is not the expected JSON leaves result null, which answer treats
                    // as failure.
                    result = new Gson().fromJson(text, SuccessResult.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // The error text carries status and body, such as "500 " followed by the page, and
                // is used only when result is not a success.
                answer(callBack, result, response.code() + " " + text);
            }
        });
    }

    /**
     * A null result or Success false goes to onError even when the HTTP status was 200.
     */
    private static void answer(final ResponseCallBack callBack, final SuccessResult result, final String err) {
        Log.i("snmitest", "NetUtils answer=" + result + " " + err);
        if (callBack == null) {
            return;
        }
        // Posted to the main looper so callbacks may touch views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null && result.getSuccess()) {
                    callBack.onSucces(result);
                } else {
                    callBack.onError(err);
                }
            }
        });
    }
}
