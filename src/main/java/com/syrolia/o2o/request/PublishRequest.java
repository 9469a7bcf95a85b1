/*
 * Package-visible holder of a loading dialog and a handler for the publish error listener to read.
 */
package com.syrolia.o2o.request;

import android.os.Handler;

import com.syrolia.o2o.dialog.LoadingDialog;

/**
 * 发布：PublishErrorListener 读取的加载框与 handler（出错时收到 1）。
 */
public class PublishRequest {
	LoadingDialog loadingDialog;
	Handler handler;
}
