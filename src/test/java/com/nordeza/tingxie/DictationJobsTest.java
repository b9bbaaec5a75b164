package com.nordeza.tingxie;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.tingxie.ui.DictationActivity;
import com.nordeza.tingxie.ui.TingxieActivity;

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
 * (with LiteApp's module time limit), 110 the history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DictationJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** The pad is signed in (seed user 1001) and its pen service is up. */
    @Before
    public void signedIn() {
        Screens.startPen();
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
    }

    @Test
    public void job108_picksGradeVersionAndUnitAndOpensTheDictation() throws Exception {
        Activity picker = Screens.start(Screens.intentOf("com.bbbpen.dictation", "").putExtra("subjectId", 1));
        Screens.run(3);
        assertTrue(picker instanceof DictationActivity);
        assertEquals("一年级语文上册（人教版）", text(picker, R.id.grade_text));

        // grade row 三年级, then the 部编版 version from the version popup
        View row = rowWith((RecyclerView) picker.findViewById(R.id.recycler_menu), "三年级");
        row.findViewById(R.id.ll_item).performClick();
        Screens.run(2);
        picker.findViewById(R.id.grade_layout).performClick();
        Screens.run(1);
        View version = rowWith(showingList(), "三年级语文上册（部编版）");
        version.performClick();
        Screens.run(2);
        assertEquals("三年级语文上册（部编版）", text(picker, R.id.grade_text));

        // the unit opens the dictation with the chosen course and section
        rowWith((RecyclerView) picker.findViewById(R.id.recycler_course), "第1课 花的学校").performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals("com.bbbpen.tingxie", sent.getAction());
        assertEquals("503", sent.getStringExtra("courseId"));
        assertEquals("121", sent.getStringExtra("sectionId"));
        assertEquals("1", sent.getStringExtra("subjectId"));
    }

    @Test
    public void job110_historyListsTheRecordsOfTheUnitAndOpensOne() throws Exception {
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
        View cell = rowWith(list, "80%");
        cell.findViewById(R.id.relativeItem).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(open);
        assertTrue(open.getStringExtra("url").endsWith("tingxieresult?recordId=9101"));
    }

    @Test
    public void usedUpChineseDictationOpensTheExchangeScreenButEnglishHasNoLimit() throws Exception {
        JsonObject module = null;
        for (JsonElement m : stub.server.StubServer.get().backend().coll("modules")) {
            if ("yuwensynctingxie".equals(m.getAsJsonObject().get("mcode").getAsString())) module = m.getAsJsonObject();
        }
        JsonElement limit = module.get("limit");
        module.addProperty("limit", 0);
        try {
            Screens.start(Screens.intentOf("com.bbbpen.dictation", "").putExtra("subjectId", 3));
            Screens.run(3);
            assertNull("English dictation runs no module time", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            Screens.start(Screens.intentOf("com.bbbpen.dictation", "").putExtra("subjectId", 1));
            Screens.run(3);
            Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the used-up module opens the exchange screen", sent);
            assertEquals("com.common.model", sent.getAction());
            assertEquals("yuwensynctingxie", sent.getStringExtra("mCode"));
        } finally {
            module.add("limit", limit);
        }
    }

    private static TingxieActivity startDictation(String section) throws Exception {
        Intent intent = Screens.intentOf("com.bbbpen.tingxie",
                "courseId=501,sectionId=" + section + ",courseName=三年级语文上册（人教版）,sectionName=第1课,subjectId=1");
        TingxieActivity tx = Screens.start(intent);
        Screens.run(3);
        return tx;
    }

    private static JsonArray records() {
        return stub.server.StubServer.get().backend().coll("dictate_records");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list's row that shows the text. */
    private static View rowWith(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1280, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean has(View v, String text) {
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
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return (java.util.List<View>) views.get(global.getMethod("getInstance").invoke(null));
    }

    /** The list of the popup on top. */
    private static RecyclerView showingList() throws Exception {
        java.util.List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View list = roots.get(i).findViewById(R.id.recycler_view);
            if (list instanceof RecyclerView) return (RecyclerView) list;
        }
        throw new AssertionError("no popup list on screen");
    }

}
