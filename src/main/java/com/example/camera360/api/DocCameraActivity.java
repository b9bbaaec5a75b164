/*
 * Activity that opts out of AndroidAutoSize screen adaptation; its click handler does nothing.
 */
package com.example.camera360.api;

import android.view.View;

import me.jessyan.autosize.internal.CancelAdapt;

public class DocCameraActivity extends BaseActivity implements View.OnClickListener, CancelAdapt {

    @Override
    public void onClick(View view) {

    }
}
