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
 * Jobs 89-90: the thinking garden (nordeza://happyGarden), its server answering on one path by its `do` parameter,
 * and the thinking cartoons (nordeza://cartoon).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class GardenJobsTest {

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

    /** Job 89: the levels show what the user has done, a class opens its questions, the grades list every class. */
    @Test
    public void job89_gardenLevelsQuestionsAndGrades() throws Exception {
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

    /** Job 90: the cartoons list their episodes and the first one is set up in the player with its video address. */
    @Test
    public void job90_cartoonsPlayTheirFirstEpisode() throws Exception {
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
