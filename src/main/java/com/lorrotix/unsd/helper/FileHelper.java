/*
 * Reads bundled asset files. One method returns a text asset as one string, and the other decodes
 * an image from the img folder into a Drawable. Both catch IOException and print its stack trace,
 * so on failure callers get an empty or partial string, or null, instead of an exception.
 */
package com.lorrotix.unsd.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileHelper {

    public static String copyFromAssets(Context context, String path) {
        StringBuilder builder = new StringBuilder();
        try {
            InputStream inputStream = context.getAssets().open(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

            String mLine;
            // readLine strips line breaks and nothing adds them back, so an asset with the lines
            // "a" and "b" yields "ab".
            while ((mLine = reader.readLine()) != null) {
                builder.append(mLine);
            }
            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static Drawable imageFromAssets(Context context, String filename){
        Drawable d = null;
        try {
            // The filename is relative to the img folder: "x.png" opens "img/x.png".
            InputStream inputStream = context.getAssets().open("img/" + filename);
            d = Drawable.createFromStream(inputStream, null);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return d;
    }

}
