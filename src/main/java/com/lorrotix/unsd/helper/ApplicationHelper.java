/*
 * Holds the running Application in a static field set in onCreate, and serves the app name and
 * launcher icon from it.
 */
package com.lorrotix.unsd.helper;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorrotix.unsd.R;

/**
 * The app's Application, named in the manifest, so it is created before any screen. It keeps
 * itself for callers that have no Context at hand.
 */
public class ApplicationHelper extends Application {
    private static ApplicationHelper instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getName and getIcon read this field, so they rely on onCreate having run first.
        instance = this;
    }

    public static String getName() {
        return instance.getString(R.string.app_name);
    }

    public static Bitmap getIcon() {
        // Decodes a new Bitmap on every call; nothing is cached.
        return BitmapFactory.decodeResource(instance.getResources(), R.drawable.ic_launcher);
    }
}
