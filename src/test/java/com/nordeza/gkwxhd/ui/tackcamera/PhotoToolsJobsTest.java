/*
 * Robolectric tests of the photo tools: before each test, the user is signed in through SPUtils
 * and the login flag, and a MediaStore provider is registered. Each test starts one screen and
 * feeds it pictures built by picture() through faked activity results. It then checks the rows the
 * stub server stored (pt_searches, pt_corrects), the result an activity returns, and the text
 * shown in views and toasts. The server is shared by the class, so a test counts or clears a
 * collection before it relies on its size. tapCameraOn keeps its screen and count label in static
 * fields for the composition tests to inspect afterwards.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.base.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.ui.ShowPhotoSearchDeatilActivity;
import com.nordeza.gkwxhd.ui.activity.PhotoCorrectGuideActivity;
import com.nordeza.gkwxhd.ui.activity.composition.CompositionChineseActivity;
import com.nordeza.gkwxhd.ui.activity.composition.CompositionEnglishActivity;
import com.xzh.imagepicker.bean.MediaFile;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photo tools: 49 photo question search (a picture cropped, searched, answered), 50 the search history, 51
 * oral-arithmetic checking (nordeza://photo?tag=kousuancorrect: the daily quota, a picture from the album uploaded,
 * marked and recorded), 52 the app's photo capture for another screen (the crop returns to the caller), 53 and 54
 * Chinese and English composition marking (the monthly uses stay in force: none are granted here, so it refuses).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PhotoToolsJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Before
    public void signIn() {
        // The token and gradeId are stored before any screen starts, so every screen finds the
        // user signed in.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putCode("demo-token-1001", "1001", "");
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("gradeId", "3");
        // the pad's media store keeps the rows the camera screens insert (with their file path, which the fake one refuses)
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            // Counts inserts so that each one gets the next id: the first returns the uri with /1
            // appended, the second /2.
            private long rows;

            @Override public boolean onCreate() { return true; }
            // query returns no cursor, and delete and update change nothing, so only inserts are
            // kept.
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri uri) { return "image/jpeg"; }
            @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, ++rows); }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        WeApplication.isLogin = true;
        Screens.startPen();
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
    }

    @Test
    public void aPhotoQuestionIsCroppedSearchedAndAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The count is taken before the search, so the +1 check holds whatever rows earlier tests
        // left.
        int searched = StubServer.get().backend().coll("pt_searches").size();
        // as the home's photo search starts it (PhotoSearchFragment)
        Activity camera = Screens.start(new Intent(app, TakePhotoActivity.class));
        // The album button starts the picker, whose faked result returns the picture as a
        // MediaFile in selectItems.
        camera.findViewById(R.id.iv_ablum).performClick();
        Screens.run(1);
        Intent picker = shadowOf(camera).getNextStartedActivity();
        ArrayList<MediaFile> picked = new ArrayList<>();
        File question = picture("question.jpg", 800, 600);
        picked.add(new MediaFile(question.getAbsolutePath(), question.getName(), question.length()));
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectItems", picked));
        Screens.run(1);
        // Cropping opens ShowCropperedActivity, which runs the search and stores one pt_searches
        // row.
        camera.findViewById(R.id.iv_start_crop).performClick();
        Activity result = Screens.follow(camera);
        assertEquals(ShowCropperedActivity.class, result.getClass());
        Screens.run(5);
        assertEquals(searched + 1, StubServer.get().backend().coll("pt_searches").size());
        assertTrue(((TextView) result.findViewById(R.id.tv_knowlege)).getText().toString().contains("两位数乘一位数"));
        Screens.print(result, "photo-search-result");
        // the knowledge point's recommended videos
        assertTrue(Screens.tapAt(result.findViewById(R.id.tv_videotuijian)));
        Screens.run(1);
        android.app.Dialog videos = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(1, ((RecyclerView) videos.findViewById(R.id.video_rv)).getAdapter().getItemCount());
        videos.dismiss();
        // 我做错了: kept with the search, and the judge panel goes
        assertTrue(Screens.tapAt(result.findViewById(R.id.make_wrong_tv)));
        Screens.run(2);
        assertEquals(View.GONE, result.findViewById(R.id.zixingpanduan_rl).getVisibility());
        JsonArray searches = StubServer.get().backend().coll("pt_searches");
        // After 我做错了, the newest stored search has isKnow set to 2.
        assertEquals("2", searches.get(searches.size() - 1).getAsJsonObject().get("isKnow").getAsString());
    }

    @Test
    public void aPastSearchOpensFromTheHistory() throws Exception {
        JsonObject past = new JsonObject();
        past.addProperty("id", 901);
        past.addProperty("user_id", "1001");
        past.addProperty("imgUrl", "https://img.example/search/901.jpg");
        past.addProperty("created_at", "2026-12-01 10:00:00");
        past.addProperty("subject", "数学");
        past.addProperty("knowledgeId", 302);
        past.addProperty("knowledge", "分数的意义");
        past.addProperty("ques", "<p>把一个蛋糕平均分成4份，1份是几分之几？</p>");
        past.addProperty("answer", "<p>四分之一</p>");
        JsonArray searches = StubServer.get().backend().coll("pt_searches");
        while (searches.size() > 0) searches.remove(0); // a user whose one past search is this one
        searches.add(past);
        Activity history = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SearchRecordActivity.class));
        Screens.run(3);
        RecyclerView list = history.findViewById(R.id.rv_photo_search);
        View entry = null;
        for (int i = 0; i < list.getChildCount(); i++) { // a month's title row, then its searches
            if (list.getChildAt(i).findViewById(R.id.ll) != null) entry = list.getChildAt(i).findViewById(R.id.ll);
        }
        assertNotNull("the past search is listed", entry);
        entry.performClick();
        Activity detail = Screens.follow(history);
        // The detail must open as ShowPhotoSearchDeatilActivity.
        assertEquals(ShowPhotoSearchDeatilActivity.class, detail.getClass());
        Screens.run(3);
        assertTrue(((TextView) detail.findViewById(R.id.tv_knowlege)).getText().toString().contains("分数的意义"));
    }

    @Test
    public void anAlbumPictureIsMarkedAnswerByAnswerAndCountedAgainstTheDailyQuota() throws Exception {
        Activity check = Screens.start(Screens.intentOf("nordeza://photo?tag=kousuancorrect", ""));
        Screens.run(3);
        // A fresh day shows 0 checks done and 20 left.
        assertTrue(((TextView) check.findViewById(R.id.tv_count)).getText().toString().startsWith("今日已批改0次,剩余20次"));
        // three rows of answers (after the screen halves the picture: three bands of 300 px), only the first written
        File file = picture("sums.jpg", 800, 1800);
        assertTrue(Screens.tapAt(check.findViewById(R.id.tv_photo_search)));
        Screens.run(1);
        Intent pick = shadowOf(check).getNextStartedActivity();
        // The album is opened with ACTION_PICK, and its result returns the file's URI as data.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(check).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screens.run(1);
        Activity result = Screens.follow(check);
        assertEquals(ShowCorrectResultActivity.class, result.getClass());
        Screens.run(6);

        JsonArray records = StubServer.get().backend().coll("pt_corrects");
        assertEquals(1, records.size());
        // correctData is a JSON string, parsed here into one mark per band.
        JsonArray marks = JsonParser.parseString(records.get(0).getAsJsonObject().get("correctData").getAsString()).getAsJsonArray();
        assertEquals(3, marks.size());
        assertEquals(1, marks.get(0).getAsJsonObject().get("isRight").getAsInt());
        assertEquals(0, marks.get(2).getAsJsonObject().get("isRight").getAsInt());
        Screens.print(result, "kousuan-result");

        Activity again = Screens.start(Screens.intentOf("nordeza://photo?tag=kousuancorrect", ""));
        Screens.run(3);
        // The second start counts the stored check: 1 done, 19 left.
        assertTrue(((TextView) again.findViewById(R.id.tv_count)).getText().toString().startsWith("今日已批改1次,剩余19次"));
        // the checking guide opens and its back closes it
        assertTrue(Screens.tapAt(again.findViewById(R.id.rl_tixing)));
        Activity guide = Screens.follow(again);
        assertEquals(PhotoCorrectGuideActivity.class, guide.getClass());
        assertTrue(Screens.tapAt(guide.findViewById(R.id.iv_back)));
        // Back on the guide only finishes the guide.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void anotherScreensPictureIsCroppedAndReturned() throws Exception {
        File taken = picture("page.jpg", 800, 600);
        // as the paper screen asks for it (PaperMainActivity, request 300)
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("scheme://nordeza/TakeAppPhoto"));
        // This replaces the ACTION_VIEW given to the constructor; only the data URI is kept from
        // it.
        intent.setAction("com.nordeza.gkwx.TakeAppPhoto");
        // fileName points to the picture written above.
        intent.putExtra("fileName", taken.getAbsolutePath());
        intent.putExtra("formType", 6);
        Activity camera = Screens.start(intent);
        Screens.run(1);
        camera.findViewById(R.id.iv_start_crop).performClick();
        Screens.run(1);
        // The camera returns result code 4002 to its caller, with the cropped file's path in the
        // path extra.
        assertEquals(4002, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringExtra("path");
        // The returned file must not be empty.
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void chineseCompositionMarkingIsRefusedWithoutUsesLeftThisMonth() throws Exception {
        assertEquals("本月剩余次数为0，暂不可使用！", tapCameraOn(CompositionChineseActivity.class));
        assertEquals("the server refuses this user: no uses shown", "", shownCount);
    }

    @Test
    public void englishCompositionMarkingIsRefusedWithoutUsesLeftThisMonth() throws Exception {
        assertEquals("本月剩余次数为0，暂不可使用！", tapCameraOn(CompositionEnglishActivity.class));
        // the ? beside the count opens its tip, and the tip's 确定 closes it (the screen drops a tap within 1 s of the last)
        Thread.sleep(1000);
        // Both taps are made on the screen left in shown by tapCameraOn.
        assertTrue(Screens.tapAt(shown.findViewById(R.id.img_count)));
        Screens.run(1);
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        Thread.sleep(1000);
        assertTrue(Screens.tapAt(tip.findViewById(R.id.btn_ok)));
        Screens.run(1);
        assertTrue(!tip.isShowing());
    }

    /**
     * Set by each tapCameraOn call, and overwritten by the next, so a test can inspect the label
     * text and the screen after the call returns.
     */
    private static String shownCount;
    private static Activity shown;

    /** The marking screen asks for this month's uses (the entitlement server grants none here); "take a photo" is tapped. */
    private static String tapCameraOn(Class<? extends Activity> screen) throws Exception {
        // The screen is also stored in shown, for the tip checks in the English test.
        Activity composition = shown = Screens.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        Screens.run(3);
        // The count label is read before the tap, once the screen has been given three Screens.run
        // steps to load.
        shownCount = ((TextView) composition.findViewById(R.id.text_count)).getText().toString();
        assertTrue(Screens.tapAt(composition.findViewById(R.id.btn_camera)));
        Screens.run(1);
        // A refused tap must start no activity.
        assertNull("no camera opens", shadowOf(composition).getNextStartedActivity());
        View toast = ShadowToast.getLatestToast().getView();
        // The toast's view may be the TextView itself or a layout holding android.R.id.message;
        // both are read.
        return ((TextView) (toast instanceof TextView ? toast : toast.findViewById(android.R.id.message))).getText().toString();
    }

    /** A white picture with one black block in its top band, as a camera or album hands it over. */
    private static File picture(String name, int w, int h) throws Exception {
        // The block spans x from w/8 to 5w/8 and y from h/9 to 2h/9; for 800 × 600 that is x 100
        // to 500 and y 66 to 133 in integer division.
        Bitmap page = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        // The clip limits the second drawColor to the block, leaving the rest white.
        canvas.clipRect(w / 8, h / 9, w * 5 / 8, h * 2 / 9);
        canvas.drawColor(Color.BLACK);
        // The file goes in the cache directory and is overwritten by a later call with the same
        // name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream os = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return file;
    }
}
