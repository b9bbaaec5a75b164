/*
 * Drives the encyclopedia home and exam screens in Robolectric against a stub server that is
 * started once for the class. Before each test the app is signed in with a stored token, given an
 * active network with internet capability, and made to play every sound for one second; after each
 * test the process ends. The test starts the home screen, follows its click to the exam screen,
 * answers three choices on the first paper, then reads the paper's stored state from the stub
 * server's "wiki_exams" collection. Finally it opens the rank popup and reads it through a private
 * field.
 */
package com.nordeza.gkwxhd.wikiqa;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.harness.StartApp.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import razerdp.basepopup.BasePopupWindow;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The encyclopedia quizzes, opened by class as the launcher does: 91 the home's figures, the zodiac exam papers, one
 * paper answered (a wrong answer comes back until it is right), posted and judged, then the month's rank.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class WikiJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for all tests; each test then only restarts the app's process.
        Screens.startServer();
    }

    @Before
    public void signedIn() {
        // utilcode's helpers need the Application before any screen uses them.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        Screens.startPen();
        // Stored before any activity starts, so screens that read the token when they are created
        // find it.
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        // The active network is given internet capability, so a connectivity check in the app
        // finds a usable network and sends its requests.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // the media player can't decode here: every sound it is given plays as one second
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws Exception {
        // Ending the process after each test means the next one starts with no activities left
        // over.
        Screens.endProcess();
    }

    @Test
    public void answersAnExamPaperPostsItAndShowsTheRank() throws Exception {
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), WikiHomeActivity.class));
        // The study count is read only after Screens.run has let the home's pending work go on for
        // a while.
        Screens.run(3);
        assertEquals("今日已学 0 题", ((TextView) home.findViewById(R.id.tv_study_data)).getText().toString());
        Screens.print(home, "wiki91");
        // More than a second of real time passes before each click, so a guard against fast
        // repeated clicks does not drop it.
        Thread.sleep(1100);
        home.findViewById(R.id.ll_pvp).performClick();
        Activity exam = Screens.follow(home);
        assertTrue(exam instanceof WikiExamActivity);
        Screens.run(3);
        RecyclerView papers = exam.findViewById(R.id.recycler_view);
        // The stub server's data gives the exam screen three papers.
        assertEquals(3, papers.getAdapter().getItemCount());

        // paper 鼠: 不会 is wrong, 是 right; the wrong one comes back and 会 makes it right
        rowAt(papers, 0).performClick();
        Screens.run(3);
        Screens.print(exam, "wiki91exam");
        RecyclerView answers = exam.findViewById(R.id.front_result_recycler);
        // The order matters: after the wrong first answer the question is asked again, and the
        // third choice answers it. assertNotNull carries the answer text, so a failure names the
        // choice that was not found.
        for (String answer : new String[]{"不会", "是", "会"}) {
            View choice = find(answers, answer);
            assertNotNull(answer, choice);
            Thread.sleep(1100);
            choice.performClick();
            Screens.run(3);
        }
        // The paper with eid 1 is read back from the server's store, so the answers must have
        // reached the backend and not only the screen.
        JsonObject task = paper(1).getAsJsonObject("task");
        assertTrue(task.get("done").getAsBoolean());
        assertEquals(0, task.get("wrongCount").getAsInt());
        assertEquals(1, task.get("durationSecondForWrongs").getAsInt());

        // the month's rank lists the paper just done
        Thread.sleep(1100);
        exam.findViewById(R.id.btn_rank).performClick();
        Screens.run(2);
        // The rank popup has no view id on the activity's screen, so its content view is reached
        // through the private field; renaming that field makes this test fail.
        java.lang.reflect.Field f = WikiExamActivity.class.getDeclaredField("wikiRankLevelPopup");
        f.setAccessible(true);
        View rank = ((BasePopupWindow) f.get(exam)).getContentView();
        assertNotNull(find(rank, "小学员"));
    }

    /**
     * Scans the live collection for a matching eid and returns null when there is none, so a
     * caller that reads from the result fails with a NullPointerException.
     */
    private static JsonObject paper(int eid) {
        for (JsonElement e : StubServer.get().backend().coll("wiki_exams")) {
            if (e.getAsJsonObject().get("eid").getAsInt() == eid) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Rows exist only after layout, so the list is measured 1280 wide and at most 800 tall and
     * laid out first; a position whose row does not fit in that height has no holder and fails
     * with an AssertionError.
     */
    private static View rowAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1280, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly. A view that is not VISIBLE is skipped together with all of its children, so hidden
     * text never matches.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
