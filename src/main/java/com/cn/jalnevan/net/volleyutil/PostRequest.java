/*
 * Volley POST request that sends a string map as form parameters and turns the response body into
 * a JSONObject. Volley reads the body through getParams, decodes the reply in
 * parseNetworkResponse, and then hands the parsed object to deliverResponse. A body that cannot be
 * decoded becomes a ParseError, which goes to the error listener given to the constructor.
 */
package com.cn.jalnevan.net.volleyutil;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 自定义的 请求类, 继承父类的方法, 方便有字符集编码的问题
 */
public class PostRequest extends Request<JSONObject> {

    private Response.Listener<JSONObject> mListener;
    private Map<String, String> mMap;

    /**
     * The map is stored by reference and not copied, so changes made to it later still show up
     * when Volley reads it through getParams.
     */
    public PostRequest(String url,
                       Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener,
                       Map map) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mMap = map;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mMap;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            // The charset comes from the Content-Type header, and HttpHeaderParser falls back to
            // ISO-8859-1 when the header names none.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            // The response's cache headers decide how long Volley may serve this entry from its
            // cache.
            result = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));

        } catch (JSONException je) {
            // A body that is not a JSON object, such as a bare array or an HTML error page, fails
            // here and never reaches mListener.
            result = Response.error(new ParseError(je));

        }
        return result;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }
}
