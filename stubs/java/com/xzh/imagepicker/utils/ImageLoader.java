// Stand-in for the ImagePicker fork's ImageLoader (com.xzh.imagepicker.utils): how the picker draws its pictures.
package com.xzh.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
