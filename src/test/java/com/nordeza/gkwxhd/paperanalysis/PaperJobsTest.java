package com.nordeza.gkwxhd.paperanalysis;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.example.camera360.api.TakeDocActivity;
import com.cytaren.base.utils.SPUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.paperanalysis.ui.PaperInfoActivity;
import com.nordeza.gkwxhd.paperanalysis.wrong_upload.WrongUpActivity;
import com.nordeza.gkwxhd.ui.activity.paper.PaperMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.nordeza.gkwxhd.harness.StartApp.Screens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photo tools: 55 AI paper analysis (a page taken on the paper screen, cut into questions), 56 upload wrong questions from a paper (the page cut into question boxes), 57 the document camera
 * (several pages, an A3 page cut in two), each started as their callers start them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PaperJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
    }

    @Test
    public void job57_documentCameraTakesSeveralPagesAndCutsAnA3PageInTwo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeDocActivity.class)
                .putExtra("config", "{\"nowPage\":0,\"maxPaper\":4,\"sizeType\":\"A3\",\"needCrop\":false,\"fromType\":\"app\"}");
        TakeDocActivity camera = Screens.start(intent);
        Screens.run(1);
        shoot(camera, 1600, 800);
        shoot(camera, 600, 800);
        camera.confirm.performClick();
        Screens.run(1);

        ShadowActivity shadow = shadowOf(camera);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        JsonArray pages = JsonParser.parseString(shadow.getResultIntent().getStringExtra("list")).getAsJsonArray();
        assertEquals("the wide page is two pages, the other one", 3, pages.size());
        assertEquals(800, BitmapFactory.decodeFile(pages.get(0).getAsJsonObject().get("filepath").getAsString()).getWidth());
        assertEquals(800, BitmapFactory.decodeFile(pages.get(1).getAsJsonObject().get("filepath").getAsString()).getWidth());
        assertEquals(600, BitmapFactory.decodeFile(pages.get(2).getAsJsonObject().get("filepath").getAsString()).getWidth());
    }

    @Test
    public void job55_aPageTakenOnThePaperScreenIsCutIntoQuestionBoxes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).putCode("demo-token-1001", "1001", "");
        Screens.startPen();
        PaperMainActivity main = Screens.start(Screens.intentOf("com.nordeza.gkwx.papermain", ""));
        Screens.run(3);
        main.findViewById(R.id.ivTake).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(TakeDocActivity.class.getName(), camera.getComponent().getClassName());
        File page = new File(app.getCacheDir(), "paper55.jpg");
        try (FileOutputStream os = new FileOutputStream(page)) {
            Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("list", "[{\"filepath\":\"" + page.getAbsolutePath() + "\"}]"));
        Screens.run(2);
        main.getSelectPaper().getTvConfirm().performClick();
        Screens.run(1);
        PaperInfoActivity info = (PaperInfoActivity) Screens.follow(main);
        Screens.run(6);
        assertEquals("a 900 px page holds three questions", 3, info.getPaperList().get(0).getList().get(0).getQuestion().getInfo().size());
        Screens.print(info, "paper-info");
    }

    @Test
    public void job56_thePaperPictureIsCutIntoQuestionBoxes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).putCode("demo-token-1001", "1001", "");
        Screens.startPen();
        File page = new File(app.getCacheDir(), "paper.jpg");
        try (FileOutputStream os = new FileOutputStream(page)) {
            Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // as the paper screens start it (WrongUpActivity.newInstance)
        WrongUpActivity up = Screens.start(new Intent(app, WrongUpActivity.class).putExtra("filePath", page.getAbsolutePath()));
        Screens.run(5);
        assertEquals("a 900 px page holds three questions", 3, up.getMList().size());
        assertEquals(3, up.mDatabind.layoutBox.getChildCount());
        // the subjects (of the first grade, none chosen) and the sources (其他 left out) to file them under
        android.app.Dialog pick = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) pick.findViewById(R.id.recycler_subject)).getAdapter().getItemCount());
        assertEquals(4, ((androidx.recyclerview.widget.RecyclerView) pick.findViewById(R.id.recycler_source)).getAdapter().getItemCount());
    }

    /** The camera app writes a picture of the given size where the screen asked, as the pad's camera does. */
    private static void shoot(Activity camera, int w, int h) throws Exception {
        ((TakeDocActivity) camera).pictureBtn.performClick();
        Intent asked = shadowOf(camera).getNextStartedActivity();
        assertNotNull(asked);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = camera.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(camera).receiveResult(asked, Activity.RESULT_OK, null);
        Screens.run(3);
    }
}
