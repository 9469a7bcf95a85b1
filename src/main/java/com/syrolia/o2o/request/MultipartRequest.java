package com.syrolia.o2o.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.util.Map;

/**
 * MultipartHurlStack sends these requests as multipart bodies. getFiles may return null;
 * getMultipartParams must not. The answer is delivered as a String.
 */
public abstract class MultipartRequest extends Request<String> {
    private final Response.Listener<String> listener;
    private final String cacheKey;

    public MultipartRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, String cacheKey) {
        super(method, url, errorListener);
        this.listener = listener;
        this.cacheKey = cacheKey;
    }

    public abstract Map<String, File> getFiles();

    public abstract Map<String, Object> getMultipartParams();

    @Override
    public String getCacheKey() {
        return cacheKey != null ? cacheKey : super.getCacheKey();
    }

    /** No form content type: the multipart entity sets its own, with the boundary. */
    @Override
    public String getBodyContentType() {
        return null;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(new String(response.data), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
