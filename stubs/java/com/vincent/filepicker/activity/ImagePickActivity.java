// Stand-in for MultiType-FilePicker's ImagePickActivity (com.vincent.filepicker.activity): picks images; the result
// is under "ResultPickImage".
package com.vincent.filepicker.activity;

public class ImagePickActivity extends PickActivity {
    @Override
    String[] mimeTypes() {
        return new String[]{"image/*"};
    }

    @Override
    String resultKey() {
        return "ResultPickImage";
    }
}
