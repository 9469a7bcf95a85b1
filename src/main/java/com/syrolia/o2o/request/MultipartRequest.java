package com.syrolia.o2o.request;

import java.io.File;
import java.util.Map;

/**
 * MultipartHurlStack sends requests that implement this as multipart bodies. getFiles may return
 * null; getParams must not.
 */
public interface MultipartRequest {
    public Map<String, File> getFiles();
    public Map<String, Object> getParams();
}
