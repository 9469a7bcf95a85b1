/*
 * Turns a subclass's path and parameters into a Volley POST and routes the reply. A zero code
 * passes the data text to parseResponse, and the callback's onComplete runs only if that succeeds;
 * every other outcome ends in onFail. Parameters and tag are read when execute runs.
 */
package com.syrolia.o2o.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.syrolia.o2o.application.AppConfig;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.util.SessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the shop API's requests. A request POSTs its form parameters to
 * AppConfig.dataBaseUrl + getPath() through AppController's queue; the server answers
 * {"code": 0, "msg": ..., "data": ...}. parseResponse gets "data", then the callback's onComplete
 * runs; any failure calls the callback's onFail with the code (the server's, the HTTP status,
 * -1 for no answer, -100 for a parse error).
 */
public abstract class ApiRequest implements Response.Listener<String>, Response.ErrorListener {

    private final Map<String, String> params = new HashMap<String, String>();
    private RequestCallback callback;
    /**
     * Defaults to the request itself, so without setTag only this instance matches its tag.
     */
    private Object tag = this;

    protected abstract String getPath();

    /**
     * Receives the text of "data", or an empty string when the field is absent. Throwing
     * AppException turns the reply into onFail(-100).
     */
    protected void parseResponse(String response) throws AppException {
    }

    /** Whether the session's token is sent with the request. */
    protected boolean requiresAuth() {
        return false;
    }

    /** Numbers and texts are sent as they are, anything else (lists, arrays) as JSON. */
    public void addParam(String key, Object value) {
        boolean plain = value instanceof String || value instanceof Number || value instanceof Boolean;
        // Adding a key again replaces the earlier value. For example, a List of ids is sent as
        // JSON array text.
        params.put(key, plain ? String.valueOf(value) : new Gson().toJson(value));
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    /** AppController.cancelRequests(tag) cancels the request. */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void execute(Object tag) {
        setTag(tag);
        execute();
    }

    public void execute() {
        String path = getPath();
        // One leading slash is dropped, so "/article/list" and "article/list" give the same URL.
        String url = AppConfig.dataBaseUrl + (path.startsWith("/") ? path.substring(1) : path);
        if (requiresAuth()) {
            // The token is read when execute runs and overwrites any "token" parameter added
            // earlier.
            params.put("token", SessionManager.getInstance().getToken());
        }
        Request<String> request = new StringRequest(Request.Method.POST, url, this, this) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        // Caching is off, so each execute reaches the server.
        request.setShouldCache(false);
        request.setTag(tag);
        AppController.getInstance().addRequest(request);
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // A missing or non-integer "code" throws JSONException, which fails with -100.
            int code = object.getInt("code");
            if (code != 0) {
                fail(code);
                return;
            }
            // data of any JSON type is passed as its text; for example, an array arrives as
            // "[...]".
            parseResponse(object.has("data") ? object.get("data").toString() : "");
        } catch (JSONException e) {
            fail(-100);
            return;
        } catch (AppException e) {
            fail(-100);
            return;
        }
        // onComplete is outside the try, so an exception it throws does not become onFail.
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No network response, as with a timeout or no connection, gives -1; otherwise the HTTP
        // status is passed, for example 500.
        fail(error.networkResponse != null ? error.networkResponse.statusCode : -1);
    }

    private void fail(int code) {
        if (callback != null) {
            callback.onFail(code);
        }
    }

    protected AppException wrapException(Exception e) {
        // Subclasses wrap their parse errors with this; once thrown from parseResponse, the error
        // becomes onFail(-100).
        return new AppException("数据解析异常", e);
    }

    protected boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
