/*
 * A dialog that inflates its layout in the constructor and closes itself from its btnTutup button,
 * so callers only need to construct and show it.
 */
package com.lorrotix.unsd.dialog;

import android.app.Activity;
import android.support.v7.app.AppCompatDialog;
import android.view.View;

import com.lorrotix.unsd.R;

/**
 * Stand-in for the advertising service, which is not rebuilt here: a plain dialog that shows a
 * placeholder and can be closed.
 */
public class AdvertisingDialog extends AppCompatDialog {

    public AdvertisingDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_advertising);
        // The content view must be set before this line, or findViewById finds no button.
        findViewById(R.id.btnTutup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
