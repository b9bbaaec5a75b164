/*
 * Tests PhotoViewActivity by writing real PNG files to the app cache, opening the activity with a
 * JSON "config" extra, and tapping its delete, confirm, rotate and cancel controls through
 * Screens. Results are read back from the activity's result intent, whose "list" extra is a JSON
 * array of objects with "url" and "status". In these tests a confirmed delete gives status 1 and
 * an untouched photo status 0. The harness process is ended after each test.
 */
package com.cytaren.base.common.photoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.cytaren.base.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.nordeza.gkwxhd.harness.StartApp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The full-screen photo viewer, opened with pictures as its callers open it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @org.junit.After
    public void endProcess() throws Exception {
        com.nordeza.gkwxhd.harness.StartApp.Screens.endProcess();
    }

    /**
     * Writes a solid-colour 40x20 PNG and returns its absolute path; width and height differ so
     * that a quarter turn shows as swapped sizes, and reusing a name overwrites the file.
     */
    private String picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** Opened as newInstance opens it: its class named, the pictures under "config". */
    private PhotoViewActivity open(String config) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class);
        intent.putExtra("config", config);
        PhotoViewActivity activity = Screens.start(intent);
        // The looper gets one turn before the views are read, so the first page is set up by then.
        Screens.run(1);
        return activity;
    }

    @Test
    public void deletingThePhotoShownMarksItAndTheViewerReturnsAll() throws Exception {
        String a = picture("a.png");
        String b = picture("b.png");
        // index 1 opens on b; with two urls the indicator shows, and deleteable shows the delete
        // button.
        PhotoViewActivity activity = open("{\"urls\":[\"" + a + "\",\"" + b + "\"],\"index\":1,\"deleteable\":true}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo_delete).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_indicator).getVisibility());

        assertTrue(Screens.tapAt(activity.findViewById(R.id.photo_delete)));
        // Delete only asks first; the photo is marked once the dialog's right-hand button is
        // tapped.
        assertTrue(Screens.tapAt(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right)));
        assertTrue(Screens.tapAt(activity.findViewById(R.id.photo_cancel)));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonArray list = JsonParser.parseString(shadowOf(activity).getResultIntent().getStringExtra("list")).getAsJsonArray();
        // The deleted photo stays in the list: a keeps status 0, and b, shown at index 1, gets
        // status 1.
        assertEquals(2, list.size());
        assertEquals(0, list.get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(b, list.get(1).getAsJsonObject().get("url").getAsString());
        assertEquals(1, list.get(1).getAsJsonObject().get("status").getAsInt());
        assertTrue(activity.isFinishing());
    }

    /** After a delete the viewer stays on the page now shown, so a second delete takes that photo, not the one before it. */
    @Test
    public void aSecondDeleteTakesThePhotoNowShown() throws Exception {
        String a = picture("e.png");
        String c = picture("g.png");
        // With three photos opened at index 1, the first delete marks f, the page now shown is g,
        // and the second delete marks g; a is never shown.
        PhotoViewActivity activity = open("{\"urls\":[\"" + a + "\",\"" + picture("f.png") + "\",\"" + c + "\"],\"index\":1,\"deleteable\":true}");
        for (int i = 0; i < 2; i++) {
            assertTrue(Screens.tapAt(activity.findViewById(R.id.photo_delete)));
            assertTrue(Screens.tapAt(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right)));
        }
        assertTrue(Screens.tapAt(activity.findViewById(R.id.photo_cancel)));

        JsonArray list = JsonParser.parseString(shadowOf(activity).getResultIntent().getStringExtra("list")).getAsJsonArray();
        assertEquals(a, list.get(0).getAsJsonObject().get("url").getAsString());
        assertEquals(0, list.get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(1, list.get(2).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void aSinglePhotoHidesTheIndicatorAndDeleteWhenNotDeleteable() throws Exception {
        // This config has no deleteable key, and its one url should hide the indicator.
        PhotoViewActivity activity = open(new Gson().toJson(Map.of("urls", Arrays.asList(picture("c.png")), "index", 0)));
        assertEquals(View.GONE, activity.findViewById(R.id.rv_indicator).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.photo_delete).getVisibility());
        // The page shows the picture itself, decoded from the file.
        HackyViewPager pager = activity.findViewById(R.id.view_pager);
        // The 40x20 size matches the file written by picture, so the page holds the full decoded
        // image.
        Bitmap shown = ((SamplePagerAdapter) pager.getAdapter()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(20, shown.getHeight());
        // Rotate turns the picture a quarter: its file is written again, standing up.
        assertTrue(Screens.tapAt(activity.findViewById(R.id.photo_rotate)));
        Bitmap turned = ((SamplePagerAdapter) pager.getAdapter()).getBitmap();
        // After a quarter turn, 40x20 becomes 20x40.
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
    }

    @Test
    public void deletingTheLastPhotoClosesTheViewer() throws Exception {
        // With no index key, the viewer opens on its only photo.
        PhotoViewActivity activity = open("{\"urls\":[\"" + picture("d.png") + "\"],\"deleteable\":true}");
        assertTrue(Screens.tapAt(activity.findViewById(R.id.photo_delete)));
        assertTrue(Screens.tapAt(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right)));
        // Deleting the only photo finishes the viewer with no cancel tap, and the result list
        // still holds that photo with status 1.
        assertTrue(activity.isFinishing());
        JsonArray list = JsonParser.parseString(shadowOf(activity).getResultIntent().getStringExtra("list")).getAsJsonArray();
        assertEquals(1, list.get(0).getAsJsonObject().get("status").getAsInt());
    }
}
