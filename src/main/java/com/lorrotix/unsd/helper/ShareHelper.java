/*
 * Builds a plain-text share intent and launches it through the system chooser.
 */
package com.lorrotix.unsd.helper;

import android.app.Activity;
import android.content.Intent;

public class ShareHelper {

    /**
     * Opens the system chooser for a plain-text message: the text, then the link on its own line.
     */
    public static void shareAct(Activity activity, String title, String text, String url) {
        // ACTION_SEND with type text/plain lets any app that accepts text offer itself. The title
        // serves as both the subject extra and the chooser's heading.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
