/*
 * Drives the dictation unit picker and dictation screens in Robolectric by starting them from
 * Intents, then checks what reached the stub server's "dictate_records" collection and which
 * activity was started next. Words are written in one of four ways: screen strokes sent as touch
 * events, pen strokes from the pen binder on the dictation paper's page boxes, a faked camera and
 * crop result, or answer-card taps. Setup signs in and keeps the pen binder. Teardown unbinds the
 * pen helper, resets the EventBus default instance and AppUtil's activity list by reflection, then
 * ends the process. Taps go through pause, whose static timestamp spaces clicks by real time
 * across the whole class.
 */
package com.nordeza.tingxie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.tingxie.ui.DictationActivity;
import com.nordeza.tingxie.ui.TingxieActivity;
import com.nordeza.tingxie.ui.fragment.TingxieCardFragment;
import com.nordeza.tingxie.ui.fragment.TingxieHandEngFragment;
import com.nordeza.tingxie.ui.fragment.TingxieHandFragment;
import com.nordeza.tingxie.ui.fragment.TingxiePhotoFragment;

import java.io.OutputStream;

import alauncher.cn.xplauncher.server.AidlServer;
import cn.jzvd.Jzvd;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dictation, started from the Intents the launcher and the pen router send: 108 pick textbook, version and unit
 * (with LiteApp's module time limit); 109 do a dictation: each word played, written on screen, by pen on the
 * dictation paper or on paper sent as a photo, the answer card, submit, the record stored and its result shown;
 * 110 the history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DictationJobsTest {

    /**
     * The paper type given to the pen binder both when page ranges are added and when strokes are
     * written; the two must match for a stroke to land on a known paper.
     */
    private static final int PAPER = 2;
    /** The dictation papers' pages (as PenJobsTest has them); the boxes of pages 2001 and 3001 are in the server's data. */
    private static final long EN_PAPER = 2000, CN_PAPER = 3000;
    /**
     * Top-left corners of boxes in page coordinates. stroke draws from 5 to 25 units inside each
     * corner. The pen loops compare these arrays by reference, so they must use these same arrays
     * and not copies.
     */
    private static final float[] IN_1 = {10, 10}, IN_2 = {50, 10}, NEXT_WORD = {90, 80}, SUBMIT = {170, 80};

    private AidlServer.PenBinder pen;

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** The pad is signed in (seed user 1001) and its pen service is up. */
    @Before
    public void signedIn() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // Kept so a test can add papers and pens and write strokes through the binder.
        pen = Screens.startPen();
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
    }

    /**
     * What the app keeps for its process goes with it: the pen service's link, the event bus and the activities
     * in front (utilcode's and AppUtil's, which track the first test's Application only).
     */
    @After
    public void tearDown() throws Exception {
        // The helper is a singleton that outlives the process restart, so its service link and its
        // list of page sizes are dropped here, or the next test would begin with them.
        BBBPenHelper.INSTANCE.unBind3Bang();
        BBBPenHelper.INSTANCE.getBbbPageSizeBeanList().clear();
        // Setting the static default to null makes EventBus.getDefault build a new bus, dropping
        // subscribers that belong to finished activities.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // AppUtil's static list keeps the activities it has tracked; it is cleared so they do not
        // carry over into the next test.
        java.lang.reflect.Field tracked = com.nordeza.common.utils.AppUtil.class.getDeclaredField("activities");
        tracked.setAccessible(true);
        ((java.util.List<?>) tracked.get(null)).clear();
        Screens.endProcess();
    }

    @Test
    public void picksGradeVersionAndUnitAndOpensTheDictation() throws Exception {
        // subjectId 1 opens the Chinese picker; the English tests use 3.
        Activity picker = Screens.start(Screens.intentOf("com.bbbpen.dictation", "").putExtra("subjectId", 1));
        Screens.run(3);
        assertTrue(picker instanceof DictationActivity);
        // The grade shown before any choice is made.
        assertEquals("一年级语文上册（人教版）", text(picker, R.id.grade_text));

        // grade row 三年级, then the 部编版 version from the version popup
        View row = rowWith((RecyclerView) picker.findViewById(R.id.recycler_menu), "三年级");
        // The click handler is on the row's inner ll_item, so the tap goes there and not to the
        // row itself.
        tap(row.findViewById(R.id.ll_item));
        Screens.run(2);
        picker.findViewById(R.id.grade_layout).performClick();
        Screens.run(1);
        // The version popup is a separate window, so its list is found through showingList and not
        // through the activity.
        View version = rowWith(showingList(), "三年级语文上册（部编版）");
        version.performClick();
        Screens.run(2);
        assertEquals("三年级语文上册（部编版）", text(picker, R.id.grade_text));

        // the unit opens the dictation with the chosen course and section
        tap(rowWith((RecyclerView) picker.findViewById(R.id.recycler_course), "第1课 花的学校"));
        // The unit tap starts the dictation screen. Its ids travel as String extras, so they are
        // compared as strings.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals("com.bbbpen.tingxie", sent.getAction());
        assertEquals("503", sent.getStringExtra("courseId"));
        assertEquals("121", sent.getStringExtra("sectionId"));
        assertEquals("1", sent.getStringExtra("subjectId"));
    }

    @Test
    public void aTapOnEnglishSwitchesTheUnitPicker() throws Exception {
        DictationActivity picker = Screens.start(Screens.intentOf("com.bbbpen.dictation", "").putExtra("subjectId", 1));
        Screens.run(3);
        // The assertion fails if Screens.tapAt returns false.
        assertTrue(Screens.tapAt(picker.findViewById(R.id.type_english)));
        Screens.run(3);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.type_english_img).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.type_chinese_img).getVisibility());
    }

    @Test
    public void writesEachWordOnScreenSubmitsAndShowsTheResult() throws Exception {
        // Section 111 has two words, 早晨 and 学校, four characters in all.
        TingxieActivity tx = startDictation("111");
        assertEquals(2, ((RecyclerView) tx.findViewById(R.id.recycler_dic)).getAdapter().getItemCount());
        tap(tx.findViewById(R.id.tv_tingxie));
        Screens.run(1);
        tap(tx.findViewById(R.id.hand));
        Screens.run(1);
        // After these three taps the player holds the first word's sound, with its characters
        // percent-encoded in the URL.
        tap(tx.findViewById(R.id.cp_progress));
        Screens.run(1);
        Jzvd player = tx.findViewById(R.id.txJzvd);
        assertEquals("https://files.example/tts/%E6%97%A9%E6%99%A8.wav", player.jzDataSource.getCurrentUrl().toString());

        View hand = page(tx, TingxieHandFragment.class);
        // One cell per character: the first three go on with nextEmpty and the fourth submits.
        // When cell is 1, the second character of 早晨 is done and the next-empty tap moves on to
        // 学校, so the player must hold that word's sound. Submit gets six runs so the upload and
        // the store can finish.
        for (int cell = 0; cell < 4; cell++) {
            write(hand.findViewById(R.id.drawTxhf));
            tap(hand.findViewById(cell < 3 ? R.id.nextEmpty : R.id.submit));
            Screens.run(cell < 3 ? 2 : 6);
            if (cell == 1) {
                assertEquals("https://files.example/tts/%E5%AD%A6%E6%A0%A1.wav", player.jzDataSource.getCurrentUrl().toString());
            }
        }

        // Records are appended, so the last one is the record this dictation created.
        JsonObject record = lastRecord();
        assertNotNull("the dictation is stored", record);
        assertEquals("111", record.get("sectionID").getAsString());
        assertEquals(0, record.get("errNum").getAsInt());
        // The result screen is a web page whose URL ends with the new record's id.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(result);
        assertEquals("com.nordeza.gkwxhd.ui.activity.WebUrlActivity", result.getComponent().getClassName());
        assertTrue(result.getStringExtra("url").endsWith("tingxieresult?recordId=" + record.get("id").getAsString()));
    }

    @Test
    public void twoCharactersWrittenBeforeTheFirstUploadAnswersAreBothStored() throws Exception {
        TingxieActivity tx = startDictation("111");
        tap(tx.findViewById(R.id.tv_tingxie));
        Screens.run(1);
        tap(tx.findViewById(R.id.hand));
        Screens.run(1);
        // The count is taken first, so exactly one new record can be asserted afterwards.
        int before = records().size();
        View hand = page(tx, TingxieHandFragment.class);
        // the first two characters one after the other, before any upload has answered
        for (int cell = 0; cell < 2; cell++) {
            write(hand.findViewById(R.id.drawTxhf));
            tap(hand.findViewById(R.id.nextEmpty));
        }
        Screens.run(4);
        for (int cell = 2; cell < 4; cell++) {
            write(hand.findViewById(R.id.drawTxhf));
            tap(hand.findViewById(cell < 3 ? R.id.nextEmpty : R.id.submit));
            Screens.run(cell < 3 ? 2 : 6);
        }

        // The tip would appear in any window, popups included, so every window is searched.
        assertNull("no character is told unwritten", findInWindows("第1个词语的第1个字没有书写哦"));
        assertEquals("the dictation is stored", before + 1, records().size());
        JsonObject record = lastRecord();
        assertEquals("111", record.get("sectionID").getAsString());
        assertEquals(0, record.get("errNum").getAsInt());
    }

    @Test
    public void anEnglishDictationIsWrittenWordByWordOnScreen() throws Exception {
        // subjectId 3 opens the English dictation, where each word fills one cell; this unit has
        // three words.
        TingxieActivity tx = dictation("courseId=601,sectionId=301,courseName=三年级英语上册（人教PEP）,sectionName=Unit 1 Hello,subjectId=3");
        tap(tx.findViewById(R.id.tv_tingxie));
        Screens.run(1);
        tap(tx.findViewById(R.id.hand));
        Screens.run(1);
        View hand = page(tx, TingxieHandEngFragment.class);
        // Words 0 and 1 go on with nextEmpty and word 2 submits.
        for (int word = 0; word < 3; word++) {
            write(hand.findViewById(R.id.drawTxhf));
            tap(hand.findViewById(word < 2 ? R.id.nextEmpty : R.id.submit));
            Screens.run(word < 2 ? 2 : 6);
        }

        JsonObject record = lastRecord();
        assertNotNull("the dictation is stored", record);
        assertEquals("301", record.get("sectionID").getAsString());
        // English records are stored with the language type ENG.
        assertEquals("ENG", record.get("language_type").getAsString());
        assertEquals(0, record.get("errNum").getAsInt());
        assertNull("no word is told unwritten", findInWindows("第3个单词没有书写哦"));
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(result);
        assertTrue(result.getStringExtra("url").endsWith("tingxieresult?recordId=" + record.get("id").getAsString()));
    }

    @Test
    public void writesByPenOnTheDictationPaperAndSubmitsFromIt() throws Exception {
        penConnected();
        TingxieActivity tx = startDictation("111");
        tap(tx.findViewById(R.id.tv_tingxie));
        Screens.run(1);

        // on the page's boxes: two characters, the next word, two characters, submit
        for (float[] box : new float[][]{IN_1, IN_2, NEXT_WORD, IN_1, IN_2, SUBMIT}) {
            // Only strokes on the next-word and submit boxes act as clicks, so only they wait for
            // the click guard; strokes in character boxes go straight on.
            if (box == NEXT_WORD || box == SUBMIT) pause();
            // Page 3001 lies in the range penConnected registers for the Chinese paper, and its
            // boxes come from the server's data.
            stroke(CN_PAPER + 1, box);
            Screens.run(box == SUBMIT ? 6 : 2);
        }

        JsonObject record = lastRecord();
        assertNotNull("the dictation is stored", record);
        assertEquals("111", record.get("sectionID").getAsString());
        assertEquals(0, record.get("errNum").getAsInt());
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(result);
        assertTrue(result.getStringExtra("url").endsWith("tingxieresult?recordId=" + record.get("id").getAsString()));
    }

    @Test
    public void anEnglishDictationIsWrittenByPenWordByWord() throws Exception {
        penConnected();
        TingxieActivity tx = dictation("courseId=601,sectionId=301,courseName=三年级英语上册（人教PEP）,sectionName=Unit 1 Hello,subjectId=3");
        tap(tx.findViewById(R.id.tv_tingxie));
        Screens.run(1);

        // the word's box, the next word, ... submit
        for (float[] box : new float[][]{IN_1, NEXT_WORD, IN_1, NEXT_WORD, IN_1, SUBMIT}) {
            // Page 2001 lies in the English paper's range; each word has one box, followed by the
            // next-word box or, at the end, the submit box.
            stroke(EN_PAPER + 1, box);
            Screens.run(box == SUBMIT ? 6 : 2);
        }

        JsonObject record = lastRecord();
        assertNotNull("the dictation is stored", record);
        assertEquals("301", record.get("sectionID").getAsString());
        assertEquals("ENG", record.get("language_type").getAsString());
        assertEquals(0, record.get("errNum").getAsInt());
        assertNull("no word is told unwritten", findInWindows("第3个单词没有书写哦"));
    }

    @Test
    public void aPhotoOfTheWrittenPaperIsSubmittedAsTheDictation() throws Exception {
        TingxieActivity tx = startDictation("111");
        tap(tx.findViewById(R.id.tv_tingxie));
        Screens.run(1);
        tap(tx.findViewById(R.id.photo));
        Screens.run(1);
        // Tapping the camera button starts the capture Intent, which is read below from the
        // activity's started Intents.
        tap(page(tx, TingxiePhotoFragment.class).findViewById(R.id.imageCamera));
        Screens.run(1);

        // the camera, then the crop screen, each write their picture where the app asked
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, "com.android.camera.action.CROP"}) {
            Intent asked = shadowOf(tx).getNextStartedActivity();
            assertEquals(action, asked.getAction());
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream os = tx.getContentResolver().openOutputStream(out)) {
                Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)
                        .compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            shadowOf(tx).receiveResult(asked, Activity.RESULT_OK, null);
            Screens.run(action.equals("com.android.camera.action.CROP") ? 5 : 1);
        }

        JsonObject record = lastRecord();
        assertNotNull("the dictation is stored", record);
        assertEquals("111", record.get("sectionID").getAsString());
        // A photo submission is stored with dType 2 and an image URL on the files host.
        assertEquals(2, record.get("dType").getAsInt());
        assertTrue(record.get("ocrImageUrl").getAsString().startsWith("https://files.example/"));
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(result);
        assertTrue(result.getStringExtra("url").endsWith("tingxieresult?recordId=" + record.get("id").getAsString()));
    }

    @Test
    public void theAnswerCardShowsTheAnswerOfTheWordPlayed() throws Exception {
        TingxieActivity tx = startDictation("111");
        tap(tx.findViewById(R.id.tv_tingxie));
        Screens.run(1);
        tap(tx.findViewById(R.id.card));
        Screens.run(1);
        View card = page(tx, TingxieCardFragment.class);
        // The card shows the pinyin, a line break, then the word.
        assertEquals("zǎo chén\n早晨", ((TextView) card.findViewById(R.id.textAnswer)).getText().toString());

        // iv_next moves to the second word, so both the card and the player change to 学校.
        tap(tx.findViewById(R.id.iv_next));
        Screens.run(1);
        assertEquals("xué xiào\n学校", ((TextView) card.findViewById(R.id.textAnswer)).getText().toString());
        assertEquals("https://files.example/tts/%E5%AD%A6%E6%A0%A1.wav",
                ((Jzvd) tx.findViewById(R.id.txJzvd)).jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void submitWithAnUnwrittenCharacterNamesItAndStoresNothing() throws Exception {
        TingxieActivity tx = startDictation("111");
        tap(tx.findViewById(R.id.tv_tingxie));
        Screens.run(1);
        tap(tx.findViewById(R.id.hand));
        Screens.run(1);
        int before = records().size();
        // The requests naming the create call are counted before submit; an equal count afterwards
        // shows that nothing was posted.
        int posts = asked("createDictateRecord2");
        View hand = page(tx, TingxieHandFragment.class);
        // Only the first character is written, so the tip must name the second character of the
        // first word.
        write(hand.findViewById(R.id.drawTxhf));
        tap(hand.findViewById(R.id.submit));
        Screens.run(4);

        assertNotNull("the tips name the first unwritten character", findInWindows("第1个词语的第2个字没有书写哦"));
        assertEquals(before, records().size());
        assertEquals(posts, asked("createDictateRecord2"));
    }

    @Test
    public void historyListsTheRecordsOfTheUnitAndOpensOne() throws Exception {
        // Section 101 has no records in the server's data.
        TingxieActivity none = startDictation("101");
        none.findViewById(R.id.list).performClick();
        Screens.run(3);
        assertTrue("a unit with no records shows the empty view",
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) none.findViewById(R.id.recyclerTxList)).getAdapter()).hasEmptyView());
        // The first screen is finished before the second one starts.
        none.finish();

        // Added straight to the live server collection for user 1001 and section 102; its accuracy
        // of 80 must show as "80%" in the history row.
        JsonObject seeded = new JsonObject();
        seeded.addProperty("id", 9101);
        seeded.addProperty("user_id", 1001);
        seeded.addProperty("sectionID", 102);
        seeded.addProperty("accuracy", 80);
        seeded.addProperty("timeFormat", "01:05");
        seeded.addProperty("submitTime", "2024-03-01 10:00:00");
        records().add(seeded);

        TingxieActivity tx = startDictation("102");
        tx.findViewById(R.id.list).performClick();
        Screens.run(3);
        RecyclerView list = tx.findViewById(R.id.recyclerTxList);
        assertEquals(1, list.getAdapter().getItemCount());
        View cell = list.getChildAt(0);
        assertTrue(has(cell, "80%"));
        cell.findViewById(R.id.relativeItem).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(open);
        // A history row opens the result page at ApiConfig.AIPEN with the seeded record's id.
        assertEquals(com.cytaren.base.api.ApiConfig.AIPEN + "tingxieresult?recordId=9101", open.getStringExtra("url"));
    }

    @Test
    public void usedUpChineseDictationOpensTheExchangeScreenButEnglishHasNoLimit() throws Exception {
        // If the module is missing, module stays null and the next line fails with a
        // NullPointerException.
        JsonObject module = null;
        for (JsonElement m : stub.server.StubServer.get().backend().coll("modules")) {
            if ("yuwensynctingxie".equals(m.getAsJsonObject().get("mcode").getAsString())) module = m.getAsJsonObject();
        }
        // The old limit is saved so the finally block can put it back for later tests, which share
        // the server's data.
        JsonElement limit = module.get("limit");
        // A limit of 0 makes the Chinese module's time count as used up.
        module.addProperty("limit", 0);
        try {
            Screens.start(Screens.intentOf("com.bbbpen.dictation", "").putExtra("subjectId", 3));
            Screens.run(3);
            // Only the English picker was started, so any started Intent would come from a time
            // check.
            assertNull("English dictation runs no module time", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            Screens.start(Screens.intentOf("com.bbbpen.dictation", "").putExtra("subjectId", 1));
            // the module's info, its limit and the first heartbeat are asked one after the other (real time)
            for (int i = 0; i < 60 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) Screens.run(1);
            Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the used-up module opens the exchange screen", sent);
            assertEquals("com.common.model", sent.getAction());
            assertEquals("yuwensynctingxie", sent.getStringExtra("mCode"));
        } finally {
            module.add("limit", limit);
        }
    }

    /**
     * A Chinese dictation with subjectId 1 for course 501 and the given section.
     */
    private static TingxieActivity startDictation(String section) throws Exception {
        return dictation("courseId=501,sectionId=" + section + ",courseName=三年级语文上册（人教版）,sectionName=第1课,subjectId=1");
    }

    /** The dictation of a unit, as the unit list starts it (extras k=v,...). */
    private static TingxieActivity dictation(String extras) throws Exception {
        // The extras string is passed to Screens.intentOf as k=v pairs joined by commas, in the
        // form the unit list sends.
        TingxieActivity tx = Screens.start(Screens.intentOf("com.bbbpen.tingxie", extras));
        Screens.run(3);
        return tx;
    }

    /** The pad's launcher knows the dictation papers, and the pen is connected before the dictation opens. */
    private void penConnected() throws Exception {
        // Pages 2000 to 2999 are the English paper and 3000 to 3999 the Chinese paper, so pages
        // 2001 and 3001 used by the tests fall inside.
        pen.addPageRange(EN_PAPER, EN_PAPER + 999, PAPER, 7);
        pen.addPageRange(CN_PAPER, CN_PAPER + 999, PAPER, 5);
        pen.addPen("GK-Pen", "AA:BB:CC:DD:EE:01", 86);
        // The helper binds first and one run lets the bind finish before connect is called with
        // the same address the pen was added under.
        BBBPenHelper.INSTANCE.bind3Bang();
        Screens.run(1);
        BBBPenHelper.INSTANCE.getMyBinder().connect("AA:BB:CC:DD:EE:01");
        Screens.run(1);
    }

    /** A stroke across the box of the dictation paper's page. */
    private void stroke(long pageId, float[] box) throws Exception {
        // Three points inside the box: for IN_2 at (50, 10) they are (55, 15), (65, 22) and (75,
        // 35). The assertion fails if the binder does not accept the stroke.
        assertTrue(pen.writeStroke(pageId, PAPER,
                new float[]{box[0] + 5, box[1] + 5, box[0] + 15, box[1] + 12, box[0] + 25, box[1] + 25}));
    }

    /** The view of the dictation page of that class. */
    private static View page(TingxieActivity tx, Class<?> of) {
        // Returns the first fragment of that class; its view is null if it has not been created
        // yet.
        for (androidx.fragment.app.Fragment f : tx.getSupportFragmentManager().getFragments()) {
            if (of.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + of.getSimpleName());
    }

    /**
     * Static, so spacing carries over from test to test in the class; it starts at 0, so the first
     * pause does not wait.
     */
    private static long lastTap;

    /** As long as the screens' guard against fast repeated clicks wants between two (real time). */
    private static void pause() throws InterruptedException {
        // With lastTap at 1000 and now 1500, the wait is 550 ms. The time is stored after the
        // sleep, so the next pause counts from this tap.
        long wait = lastTap + 1050 - System.currentTimeMillis();
        if (wait > 0) Thread.sleep(wait);
        lastTap = System.currentTimeMillis();
    }

    /** A tap as a user makes it, past the screens' guard against fast repeated clicks (real time). */
    private static void tap(View v) throws InterruptedException {
        pause();
        assertTrue(v.performClick());
    }

    /** A stroke across the writing pad. */
    private static void write(View pad) {
        // All three events share downTime t. Down at (60, 60), move to (150, 120) 50 ms later, up
        // at (220, 240) 100 ms later, so the pad sees a single stroke.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 120, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 220, 240, 0));
    }

    private static JsonObject lastRecord() {
        JsonArray all = records();
        // Null when the collection is empty.
        return all.size() == 0 ? null : all.get(all.size() - 1).getAsJsonObject();
    }

    /** How many requests so far named it. */
    private static int asked(String what) {
        int n = 0;
        // A substring match over every request the backend has logged, so any request whose text
        // contains the name is counted.
        for (String r : stub.server.StubServer.get().backend().requests()) {
            if (r.contains(what)) n++;
        }
        return n;
    }

    private static View findInWindows(String text) throws Exception {
        // Returns the root of the first window that shows the text, not the matching view.
        for (View root : windows()) {
            if (has(root, text)) return root;
        }
        return null;
    }

    private static JsonArray records() {
        // The live collection: adding to it changes what the stub server serves.
        return stub.server.StubServer.get().backend().coll("dictate_records");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list's row that shows the text. */
    private static View rowWith(RecyclerView list, String text) {
        // Measured and laid out as in the wiki test's rowAt, so only rows that fit in 800 px exist
        // as children and can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1280, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean has(View v, String text) {
        // Unlike the wiki test's find, visibility is not checked, so text in a hidden view also
        // counts.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<View> windows() throws Exception {
        // WindowManagerGlobal's private mViews holds the root view of every added window, popups
        // and dialogs included, in the order they were added.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return (java.util.List<View>) views.get(global.getMethod("getInstance").invoke(null));
    }

    /** The list of the popup on top. */
    private static RecyclerView showingList() throws Exception {
        java.util.List<View> roots = windows();
        // Searched from the last window added, so the popup on top is found first.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View list = roots.get(i).findViewById(R.id.recycler_view);
            if (list instanceof RecyclerView) return (RecyclerView) list;
        }
        throw new AssertionError("no popup list on screen");
    }

}
