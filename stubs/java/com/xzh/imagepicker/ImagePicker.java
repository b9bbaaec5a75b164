// Stand-in for the ImagePicker fork (com.xzh.imagepicker): the settings the app makes, and start(), which opens
// the stand-in's picker screen; it returns the chosen files as an ArrayList<MediaFile> under "selectItems".
package com.xzh.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.xzh.imagepicker.activity.ImagePickerActivity;
import com.xzh.imagepicker.utils.ImageLoader;

public class ImagePicker {

    private static ImagePicker instance;

    public String title;
    public boolean showVideo;
    public int maxCount = 1;
    public ImageLoader imageLoader;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImagePicker setMaxPhotoCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.requireContext()), requestCode);
    }

    private Intent intent(Context context) {
        return new Intent(context, ImagePickerActivity.class);
    }
}
