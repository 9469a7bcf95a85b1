/*
 * Application subclass that builds the app-wide objects in onCreate and exposes them statically:
 * two Volley request queues, a bitmap cache and image loader, display metrics, version data and a
 * stack of activities. The instance is assigned first because AppConfig.load and
 * ChatSessionManager's contact loading reach it through getInstance. Config, session and chat
 * managers are then initialised in that order.
 */
package com.syrolia.o2o.application;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.syrolia.o2o.cache.BitmapCache;
import com.syrolia.o2o.request.MultipartHurlStack;
import com.syrolia.o2o.util.ChannelUtil;
import com.syrolia.o2o.util.LogUtil;
import com.syrolia.o2o.util.SessionManager;

import java.util.Stack;

public class AppController extends Application
{
    public static DisplayMetrics displayMetrics;
    private static RequestQueue requestQueue;
    /**
     * This second queue runs on MultipartHurlStack and is reached only through
     * addBackgroundRequest; cancelRequests never touches it.
     */
    private static RequestQueue backgroundRequestQueue;
    private static AppController instance;
    public static BitmapCache bitmapCache;
    public static ImageLoader imageLoader;
    public static int versionCode;
    public static String versionName;
    public static String appBuild;
    public static String appChannel;

    public static void cancelRequests(Object tag)
    {
        // The null check lets cancelRequests be called before onCreate has built the queue.
        if (requestQueue != null)
            requestQueue.cancelAll(tag);
    }

    public static AppController getInstance()
    {
        return instance;
    }

    private void loadPackageInfo()
    {
        try
        {
            PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(),
                            PackageManager.GET_CONFIGURATIONS);
            ApplicationInfo applicationInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // Only NameNotFoundException is caught here; any other exception from this block
            // propagates out of onCreate.
            appBuild = applicationInfo.metaData.getString("build");
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            LogUtil.logException(e);
        }
    }

    /**
     * Filled by pushActivity and emptied by popActivity, and both ignore null. finishAllActivities
     * finishes each entry but removes none.
     */
    public static Stack<Activity> activityStack = new Stack<Activity>();


    public void addRequest(Request request)
    {
        requestQueue.add(request);
    }

    public void addBackgroundRequest(Request request)
    {
        backgroundRequestQueue.add(request);
    }

    public static void finishAllActivities()
    {
        for (Activity activity : activityStack)
            activity.finish();
    }

    public static void pushActivity(Activity activity)
    {
        if (activity != null)
            activityStack.add(activity);
    }

    public static void popActivity(Activity activity)
    {
        if (activity != null)
            activityStack.remove(activity);
    }

    public Activity getTopActivity()
    {
        // Stack.peek throws EmptyStackException when no activity has been pushed.
        return activityStack.peek();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        appChannel = ChannelUtil.getChannel(instance);

        displayMetrics = instance.getResources().getDisplayMetrics();
        requestQueue = Volley.newRequestQueue(this);
        backgroundRequestQueue = Volley.newRequestQueue(this,
                new MultipartHurlStack());
        bitmapCache = BitmapCache.getInstance();
        // Image loads share the main request queue and the bitmap cache singleton.
        imageLoader = new ImageLoader(requestQueue, bitmapCache);
        AppConfig.init(this);
        SessionManager.getInstance().init(this);
        ChatSessionManager.getInstance().init(this, new AppChatNotifierManager(this));
        loadPackageInfo();
        if (!LogUtil.loggingEnabled)
            CrashHandler.getInstance().init(this);
    }
}
