// Stand-in for MultiType-FilePicker's NormalFilePickActivity (com.vincent.filepicker.activity): picks files with
// the extensions given in "Suffix"; the result is under "ResultPickFILE".
package com.vincent.filepicker.activity;

import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.List;

public class NormalFilePickActivity extends PickActivity {
    @Override
    String[] mimeTypes() {
        String[] suffixes = getIntent().getStringArrayExtra("Suffix");
        List<String> types = new ArrayList<>();
        if (suffixes != null) {
            for (String s : suffixes) {
                // Unlike the library's suffix-matched list, suffixes become MIME types here; none
                // known allows any type.
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(s.trim().toLowerCase());
                if (type != null && !types.contains(type)) {
                    types.add(type);
                }
            }
        }
        return types.isEmpty() ? new String[]{"*/*"} : types.toArray(new String[0]);
    }

    @Override
    String resultKey() {
        return "ResultPickFILE";
    }
}
