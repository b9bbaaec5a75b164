// Stand-in for the ImagePicker fork's picker screen: a grid of the pictures (and, when asked, the videos) that
// MediaStore knows, newest first; a tap picks one, up to the set count, and the screen returns them.
package com.xzh.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.xzh.imagepicker.ImagePicker;
import com.xzh.imagepicker.bean.MediaFile;

import java.util.ArrayList;

public class ImagePickerActivity extends Activity {

    private final ArrayList<MediaFile> files = new ArrayList<>();
    private final ArrayList<MediaFile> chosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImagePicker picker = ImagePicker.getInstance();
        if (picker.title != null) {
            setTitle(picker.title);
        }
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (picker.showVideo) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return files.size();
            }

            public Object getItem(int position) {
                return files.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(ImagePickerActivity.this);
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (picker.imageLoader != null) {
                    picker.imageLoader.loadImage(view, files.get(position).getPath());
                }
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            chosen.add(files.get(position));
            if (chosen.size() >= Math.max(1, picker.maxCount)) {
                setResult(RESULT_OK, new Intent().putExtra("selectItems", chosen));
                finish();
            }
        });
        setContentView(grid);
    }

    private void query(Uri uri) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                files.add(new MediaFile(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
        }
    }
}
