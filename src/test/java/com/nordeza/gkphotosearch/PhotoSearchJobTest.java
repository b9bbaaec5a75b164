/*
 * One Robolectric test walks the photo search SDK from the home entry to the records, against a
 * server started once for the class; the process is ended after each test. Sign-in data and the
 * grade go into SPUtils first, and each screen is reached by passing the intent the previous one
 * started to Screens.start. The camera is faked by writing a JPEG to the requested output URI and
 * returning RESULT_OK. The test then checks the answer and subject, files the question into the
 * wrong book and reads the backend's collection, and reopens the detail from the records list.
 */
package com.nordeza.gkphotosearch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.base.utils.SPUtils;
import com.nordeza.gkphotosearch.aar.R;
import com.nordeza.gkphotosearch.aar.activity.GKPhotoSearchDetailActivity;
import com.nordeza.gkphotosearch.aar.activity.GKPhotoSearchMainActivity;
import com.nordeza.gkphotosearch.aar.activity.GKPhotoSearchRecordActivity;
import com.nordeza.gkphotosearch.aar.activity.GkPhotoSearchTakePhotoActivity;
import com.nordeza.gkphotosearch.aar.adapter.PsRecordAdapter;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.ui.fragment.homeModular.PhotoSearchActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 48 photo question search through the SDK: sign in, take a picture, the results, a result's detail, the records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PhotoSearchJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once per class, while endProcess runs after every test.
        Screens.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
    }

    @Test
    public void aPhotographedQuestionIsAnsweredAndListedInTheRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The entry signs in on start, so the user and grade must already be stored here.
        SPUtils.getInstance(app).putCode("demo-token-1001", "1001", "");
        SPUtils.getInstance(app).put("gradeId", "3");
        // as the home's 拍题学习 entry opens it: it signs in to the SDK and opens the SDK's main screen once
        PhotoSearchActivity entry = Screens.start(new Intent(app, PhotoSearchActivity.class));
        Screens.run(2);
        GKPhotoSearchMainActivity home = Screens.start(shadowOf(entry).getNextStartedActivity());
        // Neither the entry nor the application queued a second main screen.
        assertNull("one main screen", shadowOf(entry).getNextStartedActivity());
        assertNull("one main screen", shadowOf(app).getNextStartedActivity());

        home.findViewById(R.id.btn_take_photo).performClick();
        GkPhotoSearchTakePhotoActivity take = Screens.start(shadowOf(home).getNextStartedActivity());
        take.findViewById(R.id.btn_camera).performClick();
        Intent asked = shadowOf(take).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        // Writes a 640x480 JPEG at quality 90 to the URI the camera intent asked for, then returns
        // RESULT_OK with null data, so the screen reads its picture from that URI.
        try (OutputStream os = take.getContentResolver().openOutputStream((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(take).receiveResult(asked, Activity.RESULT_OK, null);
        Screens.run(3);

        // the grade's question is the result, with its answer and subject
        GKPhotoSearchDetailActivity detail = Screens.start(shadowOf(take).getNextStartedActivity());
        Screens.run(2);
        assertTrue(shadowOf(detail.answer_webview).getLastLoadDataWithBaseURL().data.contains("12×3=36"));
        assertEquals("数学", ((TextView) detail.findViewById(R.id.tv_subject)).getText().toString());
        // adding it to the wrong book offers the sources to file it under
        assertTrue(Screens.tapAt(detail.findViewById(R.id.right_btn_to_add)));
        Screens.run(2);
        assertTrue(Screens.tapAt(detail.findViewById(R.id.rl_season)));
        Screens.run(1);
        RecyclerView choices = detail.findViewById(R.id.recy_child);
        // The source list offers five choices; the first is tapped.
        assertEquals(5, choices.getAdapter().getItemCount());
        assertTrue(Screens.tapAt(choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.l_item)));
        Screens.run(1);
        // answered wrong (the default), for a reason; 提交 saves it to the wrong book
        assertTrue(Screens.tapAt(detail.findViewById(R.id.rl_type)));
        Screens.run(1);
        // The same recycler now lists the reasons, after rl_type was tapped.
        assertTrue(Screens.tapAt(choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.l_item)));
        Screens.run(1);
        assertTrue(Screens.tapAt(detail.findViewById(R.id.right_btn_commit)));
        Screens.run(2);
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.layout_add_success).getVisibility());
        // The backend's "wrong_questions" collection is read as text and also used as the failure
        // message, showing what was saved; the keys are matched as the backend stores them.
        String saved = stub.server.StubServer.get().backend().coll("wrong_questions").toString();
        assertTrue(saved, saved.contains("\"worng_source\":\"课堂练习\"") && saved.contains("\"reason\":\"概念不清\""));

        // the record list shows the search, and opens its detail
        home.findViewById(R.id.btn_record).performClick();
        GKPhotoSearchRecordActivity records = Screens.start(shadowOf(home).getNextStartedActivity());
        Screens.run(2);
        RecyclerView list = records.findViewById(R.id.rv_photosearch_record);
        PsRecordAdapter rows = (PsRecordAdapter) list.getAdapter();
        assertEquals("the one search is listed", 1, rows.getData().size());
        // The row position is offset by the header count, so the first data row is clicked, not a
        // header.
        list.findViewHolderForAdapterPosition(rows.getHeaderLayoutCount()).itemView.performClick();
        GKPhotoSearchDetailActivity again = Screens.start(shadowOf(records).getNextStartedActivity());
        Screens.run(2);
        // The reopened detail loads the same answer as the first search.
        assertTrue(shadowOf(again.answer_webview).getLastLoadDataWithBaseURL().data.contains("12×3=36"));
    }
}
