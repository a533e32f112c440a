/*
 * Exposes Build.VERSION.SDK_INT through a static call, so callers can compare it against API
 * levels.
 */
package com.lorrotix.unsd.helper;

import android.os.Build;

public class VersionHelper {

    /**
     * The SDK level of the running system.
     */
    public static int sdk() {
        return Build.VERSION.SDK_INT;
    }
}
