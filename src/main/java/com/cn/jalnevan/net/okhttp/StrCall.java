/*
 * Adapts OkHttpUtils callbacks so that subclasses receive the raw response string only when the
 * server's JSON "code" is "0". In order, onBefore stamps the start time, parseNetworkResponse logs
 * the elapsed time and path and reads the body, and onResponse inspects the JSON. Any accessToken
 * found in the body is stored in the "config" preferences. Codes -100, -101 and -102 wipe the
 * stored preferences, and any other code is routed to onError. onError shows the message as a
 * Toast unless it reports a cancelled request or a closed socket.
 */
package com.cn.jalnevan.net.okhttp;

import android.text.TextUtils;
import android.widget.Toast;

import com.cn.jalnevan.common.App;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.LogUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class StrCall extends Callback<String> {

    /**
     * Set in onBefore and read in parseNetworkResponse to log the request's duration in
     * milliseconds.
     */
    private long mTimeBefore;

    @Override
    public void onBefore(Request request, int id) {
        mTimeBefore = System.currentTimeMillis();
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        long mTimeAfter = System.currentTimeMillis();
        // only the path is logged, the query carries the access token
        LogUtil.e("Okapi url:time" + (mTimeAfter - mTimeBefore) + response.request().url().encodedPath());
        // A body that can't be read is thrown: okhttputils reports it once, through onError on the main thread.
        return response.body().string();
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

    @Override
    public void onResponse(String response, int id) {
        // the body may carry an access token, so it is not logged
        LogUtil.e("Okapi response length:" + (response == null ? 0 : response.length()));
        try {
            // A body such as {"code":"-101","errmsg":"x"} clears both preference files and reaches
            // onError with message "x".
            String code = JsonUtils.getJSONObjectKeyVal(response, "code");
            String accesstoken = JsonUtils.getJSONObjectKeyVal(response, "accessToken");
            if (!TextUtils.isEmpty(accesstoken)) {
                // Saved before the code check, so a token in a -100/-101/-102 response is written
                // and then wiped by the clear that follows.
                App.getInstance().getSharedPreferences("config", 0).edit().putString("userinfo_accesstoken", accesstoken).apply();
            }
            if (TextUtils.equals(code, "0")) {
                // Called inside the try, so an exception thrown by a subclass's onSuccess is also
                // caught and reported through onError.
                onSuccess(response, id);
            } else if (TextUtils.equals(code, "-100") || TextUtils.equals(code, "-101") || TextUtils.equals(code, "-102")) {

                // Removes every key in "config", including the access token and uid that OkAPI
                // reads for later requests.
                App.getInstance().getSharedPreferences("config", 0).edit().clear().apply();
                App.getInstance().getSharedPreferences("gesture", 0).edit().clear().apply();
                String errMsg = JsonUtils.getJSONObjectKeyVal(response, "errmsg");
                onError(null, new Exception(errMsg), id);
            } else {
                String errMsg = JsonUtils.getJSONObjectKeyVal(response, "errmsg");
                onError(null, new Exception(errMsg), id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The original exception is wrapped, so the toast shows the wrapped exception's string
            // form rather than only its message.
            onError(null, new Exception(e), id);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        String message = e.getMessage();
        // Both messages come from cancelled or aborted calls, for example after OkAPI.cancelTag,
        // and are ignored silently.
        if (TextUtils.equals("Canceled", message) || TextUtils.equals("Socket closed", message)) {
            return;
        }
        Toast.makeText(App.sContext, message, Toast.LENGTH_SHORT).show();

    }

    /**
     * Receives the full unparsed body only when the JSON code equals "0".
     */
    public abstract void onSuccess(String response, int id);
}
