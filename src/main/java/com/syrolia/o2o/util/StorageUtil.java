/*
 * Reports whether external storage is mounted and writable; a read-only mount reports
 * MEDIA_MOUNTED_READ_ONLY and so yields false.
 */
package com.syrolia.o2o.util;

import android.annotation.SuppressLint;
import android.os.Environment;

/**
 * Android平台对外存储相关操作帮助类定义
 */
@SuppressLint("SimpleDateFormat")
public class StorageUtil {
    /**
     * 判断外存是否已挂载可用
     * @return 是否可用
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
