/*
 * Sends MultipartRequest instances through Apache HttpClient with a multipart body, and hands
 * every other Volley request to the plain HurlStack behaviour. performRequest routes each request.
 * executeRequest builds the HTTP request with createHttpRequest, applies headers and the timeout,
 * then runs it on a new DefaultHttpClient. createHttpRequest picks the HTTP method and, for POST
 * and PUT, calls addMultipartEntity to attach the files and text fields.
 */
package com.syrolia.o2o.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class MultipartHurlStack extends HurlStack {
    private static final String TAG = MultipartHurlStack.class.getSimpleName();


    /**
     * Only a MultipartRequest gets a body here; any other request leaves the HTTP request without
     * an entity.
     */
    private static void addMultipartEntity(HttpEntityEnclosingRequestBase httpRequest, Request<?> request) {
        if (request instanceof MultipartRequest) {
            // With a null boundary and charset, the entity makes its own boundary and sets the
            // multipart Content-Type header itself.
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, null);
            Map<String, File> files = ((MultipartRequest) request).getFiles();
            // getFiles may return null, which means no file parts; each map key becomes the part
            // name.
            if (files != null) {
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    entity.addPart(entry.getKey(), new FileBody(entry.getValue()));
                }
            }
            // Unlike the files, the params map is iterated without a null check, so
            // getMultipartParams must return a map, even if empty.
            Map<String, Object> params = ((MultipartRequest) request).getMultipartParams();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                try {
                    // Each value is sent as its text, in UTF-8.
                    entity.addPart(entry.getKey(), new StringBody(String.valueOf(entry.getValue()), Charset.forName(HTTP.UTF_8)));
                } catch (Exception e) {
                    // A field that fails to be added is only printed and skipped; the remaining
                    // fields are still sent.
                    e.printStackTrace();
                }
            }
            // The entity is attached even when it has no parts.
            httpRequest.setEntity(entity);
        }
    }

    /**
     * Uses setHeader, so a later call with the same name replaces the earlier value.
     */
    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        for (String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    /**
     * Maps the Volley method code to an HttpClient request object; any code without a case throws
     * IllegalStateException.
     */
    static HttpUriRequest createHttpRequest(Request<?> request,
                                            Map<String, String> additionalHeaders) throws AuthFailureError {
        HttpUriRequest httpRequest;
        switch (request.getMethod()) {
            case Request.Method.GET:
                httpRequest = new HttpGet(request.getUrl());
                break;
            case Request.Method.DELETE:
                httpRequest = new HttpDelete(request.getUrl());
                break;
            case Request.Method.POST:
                httpRequest = new HttpPost(request.getUrl());
                // A MultipartRequest returns null here, so no Content-Type is added and the
                // multipart entity supplies its own.
                if (request.getBodyContentType() != null) {
                    httpRequest.addHeader(HTTP.CONTENT_TYPE, request.getBodyContentType());
                }
                addMultipartEntity((HttpPost) httpRequest, request);
                break;
            case Request.Method.PUT:
                httpRequest = new HttpPut(request.getUrl());
                if (request.getBodyContentType() != null) {
                    httpRequest.addHeader(HTTP.CONTENT_TYPE, request.getBodyContentType());
                }
                addMultipartEntity((HttpPut) httpRequest, request);
                break;
            case 4:
                // PATCH, sent without a body
                httpRequest = new HttpPatch(request.getUrl());
                if (request.getBodyContentType() != null) {
                    httpRequest.addHeader(HTTP.CONTENT_TYPE, request.getBodyContentType());
                }
                break;
            case Request.Method.DEPRECATED_GET_OR_POST:
                // POST when the request has a body, otherwise GET
                byte[] postBody = request.getBody();
                // The body bytes are sent as they are, wrapped in a ByteArrayEntity.
                if (postBody != null) {
                    httpRequest = new HttpPost(request.getUrl());
                    if (request.getBodyContentType() != null) {
                        httpRequest.addHeader(HTTP.CONTENT_TYPE, request.getBodyContentType());
                    }

                    HttpEntity entity = new ByteArrayEntity(postBody);
                    ((HttpPost) httpRequest).setEntity(entity);
                } else {
                    httpRequest = new HttpGet(request.getUrl());
                }

                break;
            default:
                throw new IllegalStateException("Unknown request method.");
        }
        return httpRequest;
    }


    /**
     * Builds and runs a single HTTP request, creating a new HttpClient for each call.
     */
    public HttpResponse executeRequest(Request<?> request,
                                       Map<String, String> headers) throws IOException, AuthFailureError {
        HttpUriRequest httpRequest = createHttpRequest(request, headers);
        // The additional headers are applied first, so the request's own headers win when a name
        // appears in both.
        addHeaders(httpRequest, headers);
        addHeaders(httpRequest, request.getHeaders());

        HttpParams httpParams = httpRequest.getParams();
        int timeoutMs = request.getTimeoutMs();
        // -1 means no timeout is set; otherwise only the socket read timeout is applied, in
        // milliseconds.
        if (timeoutMs != -1) {
            HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
        }
        // The client is built from the request's own params, so the timeout set above takes
        // effect.
        HttpClient httpClient = new DefaultHttpClient(httpParams);
        return httpClient.execute(httpRequest);
    }


    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {

        // Only multipart requests bypass the normal HurlStack path.
        if (request instanceof MultipartRequest) {
            return executeRequest(request, additionalHeaders);
        } else {
            return super.performRequest(request, additionalHeaders);
        }

    }
}
