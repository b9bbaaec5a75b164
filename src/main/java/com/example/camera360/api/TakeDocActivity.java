/*
 * Starts for a result with a Camera360Config carried as JSON, and lets Camera2Helper decide when a
 * shot may be taken. The shutter sends the camera app a capture request that writes into a fresh
 * file through a FileProvider URI, and the camera's reply passes that file's path to the helper,
 * or an error when nothing usable came back. The shot path is kept in the saved state, so a reply
 * that arrives after the activity was recreated still finds its file. Confirm hands control to the
 * helper's toNext.
 */
package com.example.camera360.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.cytaren.base.entity.Camera360Config;
import com.example.camera360.R;
import com.google.gson.Gson;

import java.io.File;

/**
 * The document camera: each shot is handed to Camera2Helper, which crops, splits A3 pages,
 * compresses, uploads and counts the pages; "next" returns the list of pages.
 * The picture is taken by the pad's camera app, which writes it where this screen asks.
 */
public class TakeDocActivity extends BaseActivity {
    /**
     * The caller's own onActivityResult matches this code, which newInstance passes to
     * startActivityForResult; TAKE_CODE instead marks the camera app's reply to this screen.
     */
    public static final int REQUEST_CODE = 360;
    private static final int TAKE_CODE = 361;

    public ImageView itemImg, pictureBtn, switch_auto;
    public TextView confirm;
    /**
     * One helper for the life of the activity, released in onDestroy.
     */
    private final Camera2Helper mHelper = new Camera2Helper();
    /**
     * The file the camera app was asked to write; onActivityResult reads it back.
     */
    private String mShotPath;

    public static void newInstance(Activity activity, Camera360Config config) {
        Intent intent = new Intent(activity, TakeDocActivity.class);
        intent.putExtra("config", new Gson().toJson(config));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so a pending camera result after recreation gets the path
        // back instead of null.
        if (savedInstanceState != null) mShotPath = savedInstanceState.getString("shotPath");
        setContentView(R.layout.activity_take_doc);
        itemImg = findViewById(R.id.itemImg);
        pictureBtn = findViewById(R.id.pictureBtn);
        switch_auto = findViewById(R.id.switch_auto);
        confirm = findViewById(R.id.confirm);
        mHelper.init(this);
        pictureBtn.setOnClickListener(v -> {
            // Taps count only while the helper allows a shot.
            if (mHelper.canTake()) takePicture();
        });
        confirm.setOnClickListener(v -> mHelper.toNext());
    }

    /** Asks the camera app for one page, written to a new file of this screen's folder. */
    public void takePicture() {
        // Blocks repeated taps while the capture request is out.
        pictureBtn.setClickable(false);
        mHelper.setCount(-2);
        File file = new File(getExternalFilesDir("TakeRectangle"), "doc_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        mShotPath = file.getAbsolutePath();
        // The authority must match the provider declared as the package name plus ".fileprovider";
        // the write-permission flag below lets the camera app write through this URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests end here, after the base class has seen them.
        if (requestCode != TAKE_CODE) return;
        // A zero length also covers a missing file, so an OK reply that wrote nothing is reported
        // as an error rather than passed on as a page.
        if (resultCode == RESULT_OK && new File(mShotPath).length() > 0) mHelper.saveFile(mShotPath);
        else mHelper.saveError("没有拍到照片");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("shotPath", mShotPath);
    }

    @Override
    protected void onDestroy() {
        // The helper is released before the base class tears the activity down.
        mHelper.destroy();
        super.onDestroy();
    }
}
