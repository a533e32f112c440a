/*
 * Shows one asset image, named by the caller, in a bare ImageView. newInstance stores the name in
 * the fragment arguments, which survive re-creation. onCreateView reads the name back and loads
 * the drawable through FileHelper.
 */
package com.lorrotix.unsd.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrotix.unsd.helper.FileHelper;

/**
 * Shows one image from assets/img/ at full width.
 */
public class ImageViewDialog extends DialogFragment {
    /**
     * Prefixed with the class name so the key does not clash with other argument keys.
     */
    private static final String GAMBAR = ImageViewDialog.class.getSimpleName() + ".gambar";

    public static ImageViewDialog newInstance(String gambar) {
        ImageViewDialog dialog = new ImageViewDialog();
        Bundle args = new Bundle();
        args.putString(GAMBAR, gambar);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        ImageView imageView = new ImageView(getContext());
        // Lets the view adjust its bounds to keep the image's aspect ratio, so the height follows
        // the width.
        imageView.setAdjustViewBounds(true);
        imageView.setImageDrawable(FileHelper.imageFromAssets(getContext(), getArguments().getString(GAMBAR)));
        return imageView;
    }
}
