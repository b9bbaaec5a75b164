package com.nordeza.bijiben;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nordeza.bijiben.ui.AggregatePagesActivity;
import com.nordeza.bijiben.ui.book.NoteBookActivity;
import com.nordeza.bijiben.ui.microclass.MicroLessonListActivity;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.harness.StartApp.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import alauncher.cn.xplauncher.server.AidlServer;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The shelf and the cloud lessons of the smart-pen notebooks and micro-lessons, started as the launcher and the "me"
 * page start them, through the app's Application and manifest, signed in as seed user 1001 of the stand-in server
 * (the notebook page, the micro-lesson recorder and the composition have test classes of their own).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class NotebookJobsTest {

    private static final int PAPER = 2;
    private static final long NOTEBOOK = 1000;

    private AidlServer.PenBinder pen;

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Before
    public void signedIn() {
        pen = Screens.startPen();
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
    }

    @After
    public void tearDown() throws Exception {
        BBBPenHelper.INSTANCE.unBind3Bang();
        Screens.endProcess();
    }

    /** The shelf groups the user's notebooks by type and lists the first type's books. */
    @Test
    public void shelfByType() throws Exception {
        Activity shelf = Screens.start(Screens.intentOf("com.bbbpen.notebook", ""));
        Screens.run(3);
        assertTrue(shelf instanceof NoteBookActivity);
        assertEquals("[笔记本(2), 纠错本(1), 作文本(0)]", texts(shelf.findViewById(R.id.recycler_menu)).toString());
        List<String> books = texts(shelf.findViewById(R.id.recycler_list));
        assertTrue(books.toString(), books.contains("语文笔记") && books.contains("数学笔记"));
        assertTrue(books.toString(), !books.contains("错题本") && !books.contains("英语笔记"));

        // a tap on a book's "open" opens it
        View row = (View) find(shelf.findViewById(R.id.recycler_list), "语文笔记").getParent().getParent();
        assertTrue(Screens.tapAt(row.findViewById(R.id.item_open)));
        Screens.run(1);
        Intent open = org.robolectric.Shadows.shadowOf(shelf).getNextStartedActivity();
        assertEquals("com.bbbpen.bijiben", open.getAction());
    }

    /** The library's cloud tab lists the user's lessons from the server, and a group narrows them. */
    @Test
    public void library() throws Exception {
        SpUtils.INSTANCE.put("user_id", "1001");
        Activity library = Screens.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                MicroLessonListActivity.class));
        Screens.run(2);
        library.findViewById(R.id.iv_cloud).performClick();
        for (int i = 0; i < 20 && !texts(library.findViewById(R.id.vpContent)).contains("分数的认识"); i++) {
            Screens.run(1);
        }
        List<String> shown = texts(library.findViewById(R.id.vpContent));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("分数的认识", "鸡兔同笼", "植树问题")));

        // a tap as the user makes it: the tab's taps are dropped within 800 ms of the last (FastClickHelper)
        Thread.sleep(900);
        library.findViewById(R.id.cl_explain).performClick();
        Screens.run(1);
        View groups = org.robolectric.Shadows.shadowOf(library.getApplication()).getLatestPopupWindow().getContentView();
        ((View) find(groups, "数学讲题").getParent()).performClick();
        for (int i = 0; i < 20 && texts(library.findViewById(R.id.vpContent)).contains("分数的认识"); i++) {
            Screens.run(1);
        }
        shown = texts(library.findViewById(R.id.vpContent));
        assertTrue(shown.toString(), shown.contains("数学讲题") && shown.contains("鸡兔同笼"));
        assertTrue(shown.toString(), !shown.contains("分数的认识"));
        String requests = StubServer.get().backend().requests().toString();
        assertTrue(requests, requests.contains("GKRecVideo/queryAllGroups"));
    }

    /** A page of several scopes opens a scope's values under its title, and a value narrows the courses to it. */
    @Test
    public void aggregatePageOpensAScopesValues() throws Exception {
        JsonArray juhe = StubServer.get().backend().coll("juhe");
        JsonElement page = JsonParser.parseString("{\"tag\":\"\",\"special\":{\"title\":\"同步课\"},\"scopeList\":["
                + "{\"name\":\"年级\",\"list\":[\"一年级\",\"三年级\"]},{\"name\":\"科目\",\"list\":[\"语文\"]}],\"list\":["
                + "{\"course\":{\"id\":502,\"name\":\"一年级语文\",\"subject\":{\"name\":\"语文\"},\"grade\":{\"name\":\"一年级\"}}},"
                + "{\"course\":{\"id\":501,\"name\":\"三年级语文\",\"subject\":{\"name\":\"语文\"},\"grade\":{\"name\":\"三年级\"}}}]}");
        synchronized (juhe) {
            // the screen asks with no tag: the first page answers
            juhe.asList().add(0, page);
        }
        try {
            Activity agg = Screens.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AggregatePagesActivity.class));
            Screens.run(2);
            assertTrue(Screens.tapAt(find(agg.findViewById(R.id.rv_subject_type), "年级")));
            View values = org.robolectric.Shadows.shadowOf(agg.getApplication()).getLatestPopupWindow().getContentView();
            ((View) find(values, "三年级").getParent()).performClick();
            Screens.run(1);
            assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) agg.findViewById(R.id.rv_subject_list)).getAdapter().getItemCount());
        } finally {
            synchronized (juhe) {
                juhe.remove(page);
            }
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new java.util.ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
