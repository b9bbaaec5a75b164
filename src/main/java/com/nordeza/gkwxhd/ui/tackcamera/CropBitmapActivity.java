/*
 * Shows the image file named by the filePath extra in a crop view, with cancel,
 * rotate-by-90-degrees and confirm buttons. Confirm writes the cropped bitmap as a quality-100
 * JPEG to a new file named by the current time in milliseconds. It then starts the next screen
 * with that file's absolute path in the path extra and finishes itself.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nordeza.gkwxhd.R;
import com.cytaren.base.common.crop.CropImageView;
import com.cytaren.base.common.crop.CropperImage;
import com.cytaren.base.utils.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at the "filePath" extra. The cut is saved under TakePhotoActivity.PATH and
 * goes on to the oral-arithmetic check when "formType" is 2, else to the question search.
 */
public class CropBitmapActivity extends AppCompatActivity {

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_bitmap);
        cropImageView = findViewById(R.id.crop_bitmap_image);
        cropImageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("filePath")));
        findViewById(R.id.crop_bitmap_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.crop_bitmap_rotate).setOnClickListener(v -> cropImageView.rotateImage(90));
        findViewById(R.id.crop_bitmap_confirm).setOnClickListener(v -> crop());
    }

    private void crop() {
        CropperImage cropperImage = cropImageView.getCroppedImage();
        Bitmap bitmap = cropperImage.getBitmap();
        // Nothing was cut, so the screen stays open for another try.
        if (bitmap == null) {
            return;
        }
        File file = new File(TakePhotoActivity.PATH, System.currentTimeMillis() + ".jpg");
        // The folder may not exist yet; if it cannot be made, the FileOutputStream below throws
        // and the save-failed toast shows.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            UiUtils.makeText("保存失败", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent;
        // formType defaults to 1, so a caller that sends none goes to the question search.
        if (getIntent().getIntExtra("formType", 1) == 2) {
            intent = new Intent(this, ShowCorrectResultActivity.class);
        } else {
            intent = new Intent(this, ShowCropperedActivity.class);
            intent.setData(Uri.fromFile(file));
            intent.putExtra("width", bitmap.getWidth());
            intent.putExtra("height", bitmap.getHeight());
            // The bitmap is removed from the CropperImage before it goes into the intent, so only
            // the crop's other data travels as an extra; the width and height are passed
            // separately.
            cropperImage.setBitmap(null);
            intent.putExtra("cropperImage", cropperImage);
        }
        intent.putExtra("path", file.getAbsolutePath());
        startActivity(intent);
        finish();
    }
}
