package com.nordeza.gkwxhd.hongbilu;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.base.utils.SPUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.hongbilu.happyGarden.GradesActivity;
import com.nordeza.gkwxhd.hongbilu.happyGarden.HappyActivity;
import com.nordeza.gkwxhd.hongbilu.happyGarden.HblAnswerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The thinking garden (nordeza://happyGarden), its server answering on one path by its `do` parameter,
 * and the thinking cartoons (nordeza://cartoon).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class GardenJobsTest {

    @Before
    public void sounds() {
        // the media player can't decode here: every sound it is given plays as one second
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void endProcess() throws Exception {
        Screens.endProcess();
    }

    private static void runUntil(String what, BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Screens.run(1);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static boolean asked(String query) {
        return StubServer.get().backend().requests().toString().contains(query);
    }

    /** The levels show what the user has done, a class opens its questions, the grades list every class. */
    @Test
    public void gardenLevelsQuestionsAndGrades() throws Exception {
        Screens.startServer();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putCode("demo-token-1001", "1001", "c1001");
        Activity garden = Screens.start(Screens.intentOf("nordeza://happyGarden", ""));
        assertTrue(garden instanceof HappyActivity);
        ProgressBar second = garden.findViewById(R.id.progress_1);
        runUntil("the levels", () -> second.getProgress() > 0);
        // the signed-in user has done 2 of the 4 questions of the second class
        assertEquals(50, second.getProgress());
        Screens.print(garden, "garden89");

        assertTrue(garden.findViewById(R.id.iv_chapter_3).performClick());
        Intent chapter = shadowOf(garden).getNextStartedActivity();
        assertEquals(HblAnswerActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("101", chapter.getStringExtra("classid"));
        Activity answer = Screens.start(chapter);
        runUntil("the first question", () -> asked("do=article") && asked("questionid=101"));
        answer.finish();

        assertTrue(garden.findViewById(R.id.iv_hbl_results).performClick());
        Activity grades = Screens.start(shadowOf(garden).getNextStartedActivity());
        assertTrue(grades instanceof GradesActivity);
        RecyclerView list = grades.findViewById(R.id.rv_hbl_grades);
        runUntil("the grades", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
    }

    /**
     * The garden's answers: the class's free first question, one wrong tap and six right ones, posted with its wrong count
     * and starred; the next question asks the entitlement, whose reply the placeholder keys can't read, so it stops.
     */
    @Test
    public void answersTheFreeQuestionThenStopsAtTheEntitlement() throws Exception {
        Screens.startServer();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putCode("demo-token-1001", "1001", "c1001");
        Activity garden = Screens.start(Screens.intentOf("nordeza://happyGarden", ""));
        runUntil("the levels", () -> ((ProgressBar) garden.findViewById(R.id.progress_1)).getProgress() > 0);
        garden.findViewById(R.id.iv_chapter_3).performClick();
        Activity answer = Screens.start(shadowOf(garden).getNextStartedActivity());
        runUntil("the first question's points", () -> answer.findViewById(R.id.hot_view_6) != null);
        answer.findViewById(R.id.hot_view_1).performClick();
        // bands 1-6 of the answer picture hold parts 2, 1, 4, 3, 6, 5: band 1 is wrong for part 1, then each part right
        android.view.View bands = answer.findViewById(R.id.iv_show_answer);
        for (int band : new int[]{1, 2, 1, 4, 3, 6, 5}) {
            float y = bands.getHeight() * (2 * band - 1) / 12f;
            bands.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
            Screens.run(1);
        }
        runUntil("the answer posted", () -> StubServer.get().backend().coll("hbl_answers").size() == 1);
        assertEquals("1", StubServer.get().backend().coll("hbl_answers").get(0).getAsJsonObject().get("wrongcount").getAsString());
        Screens.run(1);
        assertEquals("获得2颗星", ((android.widget.TextView) answer.findViewById(R.id.tv_hbl_star)).getText().toString());

        answer.findViewById(R.id.tv_hbl_next).performClick();
        runUntil("the entitlement asked", () -> asked("authority/check"));
        Screens.run(2);
        assertTrue(!asked("questionid=102"));
    }

    /** The cartoons list their episodes and the first one is set up in the player with its video address. */
    @Test
    public void cartoonsPlayTheirFirstEpisode() throws Exception {
        Screens.startServer();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        Activity cartoons = Screens.start(Screens.intentOf("nordeza://cartoon", ""));
        assertTrue(cartoons instanceof CartoonActivity);
        android.widget.TextView episodes = cartoons.findViewById(R.id.tv_episode);
        runUntil("the episodes", () -> "共1集".contentEquals(episodes.getText()));
        cn.jzvd.JzvdStd player = cartoons.findViewById(R.id.jz_video);
        runUntil("the video", () -> player.jzDataSource != null);
        assertEquals("https://video.garden.example/cartoon/97011.mp4", player.jzDataSource.getCurrentUrl().toString());
        Screens.print(cartoons, "cartoon90");
    }
}
