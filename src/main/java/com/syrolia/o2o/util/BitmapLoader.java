/*
 * Decodes the image file at a filesystem path into a Bitmap through the content resolver. It
 * returns null when the path is missing or is a directory, when the stream cannot be opened, or
 * when decoding runs out of memory.
 */
package com.syrolia.o2o.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 从文件路径加载图片，文件不存在或为目录时返回null
 */
public class BitmapLoader {

	public static Bitmap loadBitmap(Context context, String path) {
		Bitmap result = null;  
	    InputStream in = null;  
	  
	    try {  
	        File imageFile = new File(path);  
	        if (!imageFile.exists()) {  
	        	return result; 
	        	
	        }  
	  
	        if (imageFile.isDirectory()) {  
	        	return result; 
	  
	        }  
	        String configedUri = "file://" + path;  
	        AppLog.logInfo("info", configedUri);
	        in = context.getContentResolver().openInputStream(  
	                Uri.parse(configedUri));  
	  
	         result = BitmapFactory.decodeStream(in);  
	    } catch (FileNotFoundException e) {  
	        AppLog.logWarning(e);
	    } catch (OutOfMemoryError ofe) {  
	    	AppLog.logWarning(ofe);
	    } finally {  
	        // Runs on every exit, including a failed decode, so the stream is always released.
	        if (null != in) {  
	            try {  
	                in.close();  
	                in = null;  
	            } catch (Exception e) {  
	            	AppLog.logWarning(e);
	            }  
	        }  
	    }  
	  
	    return result;  
	}
}
