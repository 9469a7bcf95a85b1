package com.syrolia.o2o.request;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syrolia.o2o.application.AppConfig;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.dialog.LoadingDialog;
import com.syrolia.o2o.util.ViewUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布：文件与表单字段作为一个 multipart POST 上传，期间显示加载框。
 * 服务器答 code 0 时 handler 收到 0，否则收到 1。
 */
public class PublishRequest implements Response.Listener<String> {
	LoadingDialog loadingDialog;
	Handler handler;

	public PublishRequest(String path, Map<String, File> files, Map<String, Object> params, Handler handler) {
		this.handler = handler;
		loadingDialog = new LoadingDialog();
		loadingDialog.show();
		AppController.getInstance().addBackgroundRequest(new MultipartRequest2(Request.Method.POST,
				AppConfig.dataBaseUrl + path, this, new PublishErrorListener(this), null, files, params));
	}

	@Override
	public void onResponse(String response) {
		loadingDialog.dismiss();
		int code;
		try {
			code = new JSONObject(response).getInt("code");
		} catch (JSONException e) {
			code = -1;
		}
		if (code != 0) {
			ViewUtils.showToast("发布失败!");
		}
		handler.sendEmptyMessage(code == 0 ? 0 : 1);
	}
}
