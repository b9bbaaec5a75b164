package com.nordeza.gkwxhd.shudu;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.base.cache.CacheHelper;
import com.nordeza.common.bbb.BBBPenHelper;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sudoku from its start (the launcher opens ShuduActivity): the stage reached, choosing the four-grid stage,
 * its levels, playing level 1 (a full board with a wrong cell is shown wrong, the right board is reported to the
 * server and earns its points), 穿云箭 on level 2 and the weekly race rank; a user past the four-grid stage gets the
 * six-grid levels and race. Signed in as seed user 1001 (or 1002) of the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShuduJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Before
    public void signedIn() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        Screens.startPen();
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        CacheHelper.get().setString("user_id", "1001");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() throws Exception {
        BBBPenHelper.INSTANCE.unBind3Bang();
        java.lang.reflect.Field tracked = com.nordeza.common.utils.AppUtil.class.getDeclaredField("activities");
        tracked.setAccessible(true);
        ((java.util.List<?>) tracked.get(null)).clear();
        Screens.endProcess();
    }

    private static View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private static void tap(View v) {
        Screens.run(2);
        v.performClick();
        Screens.run(2);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Selects the cell and presses the number on the keyboard. */
    private static void enter(Activity game, int cell, int number) {
        RecyclerView board = (RecyclerView) view(game, "recycler_view");
        RecyclerView keys = (RecyclerView) view(game, "recycler_keyboard");
        tap(board.getChildAt(cell).findViewById(R.id.cl_root));
        tap(keys.getChildAt(number - 1).findViewById(R.id.cl_root));
    }

    private static void runUntil(String what, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Screens.run(1);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static View shownPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void choosesTheStageItsLevelPlaysACheckedBoardAndShowsTheWeeklyRank() throws Exception {
        com.google.gson.JsonArray results = stub.server.StubServer.get().backend().coll("shudu_results");
        int seeded = results.size();
        // the launcher names the user in its URI (userName)
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ShuduActivity.class)
                .setData(android.net.Uri.parse("nordeza://home?userName=小明")));
        Screens.run(3);
        assertEquals("四宫段", ((TextView) view(home, "tv_current_level")).getText().toString());
        assertEquals("0%", ((TextView) view(home, "tv_progress")).getText().toString());

        // 排行榜 opens the rank popup: its grid tabs and a page per grid; its own 排行榜 closes it
        assertTrue(Screens.tapAt(view(home, "ll_rank")));
        Screens.run(2);
        android.widget.PopupWindow rank = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View rankView = rank.getContentView();
        // the own row, on the page of the user's race (four-grid), has the user's name
        View four = ((RecyclerView) ((android.view.ViewGroup) rankView.findViewById(R.id.view_pager2)).getChildAt(0))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_self_name);
        runUntil("the own row's name", () -> four.isShown() && "小明".contentEquals(((TextView) four).getText()));
        assertTrue(Screens.tapAt(rankView.findViewById(R.id.tv_level_9)));
        assertEquals(3, ((androidx.viewpager2.widget.ViewPager2) rankView.findViewById(R.id.view_pager2)).getAdapter().getItemCount());
        assertEquals(2, ((androidx.viewpager2.widget.ViewPager2) rankView.findViewById(R.id.view_pager2)).getCurrentItem());
        // nobody has raced the nine-grid this week: its page says so under its picture
        Screens.run(2);
        View nine = ((RecyclerView) ((android.view.ViewGroup) rankView.findViewById(R.id.view_pager2)).getChildAt(0))
                .findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_rank_no_data);
        assertTrue(nine.isShown());
        assertEquals("暂无排名", ((TextView) nine).getText().toString());
        // its current tab names this week, the week of the year of today's date
        assertTrue(shows(((RecyclerView) ((android.view.ViewGroup) rankView.findViewById(R.id.view_pager2)).getChildAt(0)).findViewHolderForAdapterPosition(2).itemView,
                "当前进行（第" + java.time.LocalDate.now().get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周）"));
        assertTrue(Screens.tapAt(rankView.findViewById(R.id.ll_rank)));
        Screens.run(1);

        // the stage popup lists the stages; the four-grid one opens its levels
        tap(view(home, "cl_study"));
        RecyclerView stages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view);
        Screens.run(1);
        tap(stages.getChildAt(0).findViewById(R.id.cl_root));
        Activity levels = Screens.follow(home);
        assertTrue(levels instanceof ShuduLevelActivity);
        Screens.run(2);
        RecyclerView list = (RecyclerView) view(levels, "recycler_view");
        assertEquals(2, list.getAdapter().getItemCount());
        // level 2 lies on the screen beside level 1: its locked tile is drawn whole, its lock below it
        View second = list.getChildAt(1).findViewById(R.id.iv_level_icon);
        android.graphics.Rect drawn = new android.graphics.Rect();
        assertTrue(second.getGlobalVisibleRect(drawn) && drawn.width() == second.getWidth() && drawn.height() > 0);
        assertTrue(list.getChildAt(1).findViewById(R.id.iv_lock).getGlobalVisibleRect(drawn) && drawn.height() > 0);
        tap(list.getChildAt(0).findViewById(R.id.iv_level_icon));
        Activity game = Screens.follow(levels);
        assertTrue(game instanceof ShuduGameActivity);
        Screens.run(2);

        // blanks at cells 1, 6, 11, 12 (answers 2, 1, 3, 4): the last one filled wrong
        enter(game, 1, 2);
        enter(game, 6, 1);
        enter(game, 11, 3);
        enter(game, 12, 3);
        assertEquals(View.VISIBLE, view(game, "tv_wrong_result").getVisibility());
        assertEquals(seeded, results.size());
        // the wrong number taken out, the right one in: the board passes and is reported
        enter(game, 12, 3);
        enter(game, 12, 4);
        // a first solve earns the level's 10 points (seed): a gold box shows them, then the result, and the score goes
        // from 120 to 130
        runUntil("the gold box", () -> shownPopup().findViewById(R.id.tv_score_get) != null);
        assertEquals("+10", ((TextView) shownPopup().findViewById(R.id.tv_score_get)).getText().toString());
        assertEquals("全部正确", ((TextView) view(game, "tv_progress")).getText().toString());
        assertEquals(seeded + 1, results.size());
        runUntil("the result after the gold box", () -> shownPopup().findViewById(R.id.tv_more_than) != null);
        runUntil("the score", () -> "130".contentEquals(((TextView) view(game, "tv_score")).getText()));
        // four others solved level 1 more slowly (seed): the result says so
        View done = shownPopup();
        assertEquals("超过全国80%的用户", ((TextView) done.findViewById(R.id.tv_more_than)).getText().toString());
        // the home counts level 1 of the stage's 2 as passed
        assertEquals("50%", ((TextView) view(home, "tv_progress")).getText().toString());

        // 下一关: level 2; 穿云箭 on the box of its blank 2 fills that box's blanks (2, 7) for 20 of the 130 points
        assertTrue(Screens.tapAt(done.findViewById(R.id.tv_next_level)));
        runUntil("level 2", () -> "第2关".contentEquals(((TextView) view(game, "tv_level_title")).getText()) && view(game, "recycler_view").isShown());
        Screens.run(1);
        assertTrue(Screens.tapAt(((RecyclerView) view(game, "recycler_view")).getChildAt(2).findViewById(R.id.cl_root)));
        assertTrue(Screens.tapAt(view(game, "ll_shot")));
        Screens.run(1);
        assertTrue(Screens.tapAt(shownPopup().findViewById(R.id.btn_ok)));
        runUntil("the points spent", () -> "110".contentEquals(((TextView) view(game, "tv_score")).getText()));
        assertEquals("2/4", ((TextView) view(game, "tv_progress")).getText().toString());

        // today's race on the four-grid board (blanks 2, 7, 8, 13: 4, 1, 1, 2): faster than the week's three, it ranks first
        game.finish();
        assertTrue(Screens.tapAt(view(home, "cl_pk")));
        Screens.run(2);
        assertTrue(Screens.tapAt(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_level_4)));
        Screens.run(2);
        Activity race = Screens.follow(home);
        assertTrue(race instanceof ShuduGameActivity);
        Screens.run(4);
        enter(race, 2, 4);
        enter(race, 7, 1);
        enter(race, 8, 1);
        enter(race, 13, 2);
        Screens.run(3);
        View raced = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("第1名", ((TextView) raced.findViewById(R.id.tv_rank)).getText().toString());
        race.finish();
        Screens.run(2);
        // the race is not offered again today: the start row tells today's rank instead of opening a board
        assertTrue(Screens.tapAt(view(home, "cl_pk")));
        Screens.run(2);
        assertTrue(Screens.tapAt(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_level_4)));
        Screens.run(2);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        View over = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("今日排名：第1名", ((TextView) over.findViewById(R.id.tv_today_rank)).getText().toString());
    }

    @Test
    public void eachGridsRankTabsArePagesOfThatGridsRankNotOfTheScreen() throws Exception {
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ShuduActivity.class)
                .setData(android.net.Uri.parse("nordeza://home?userName=小明")));
        Screens.run(3);
        assertTrue(Screens.tapAt(view(home, "ll_rank")));
        Screens.run(2);
        View rankView = shownPopup();
        View four = ((RecyclerView) ((android.view.ViewGroup) rankView.findViewById(R.id.view_pager2)).getChildAt(0))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_self_name);
        runUntil("the own row's name", () -> four.isShown() && "小明".contentEquals(((TextView) four).getText()));
        // the screen holds the grids' rank pages; the four-grid's page holds its own 当前进行, shown
        java.util.List<androidx.fragment.app.Fragment> pages = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments();
        com.nordeza.gkwxhd.shudu.popup.rank.ShuduRankFragment grid4 = null;
        for (androidx.fragment.app.Fragment page : pages) {
            assertTrue(String.valueOf(pages), !(page instanceof com.nordeza.gkwxhd.shudu.popup.rank.ShuduRankCurrentFragment)
                    && !(page instanceof com.nordeza.gkwxhd.shudu.popup.rank.ShuduRankWeekFragment));
            if (page instanceof com.nordeza.gkwxhd.shudu.popup.rank.ShuduRankFragment
                    && ((com.nordeza.gkwxhd.shudu.popup.rank.ShuduRankFragment) page).getGridNumber() == 4) {
                grid4 = (com.nordeza.gkwxhd.shudu.popup.rank.ShuduRankFragment) page;
            }
        }
        assertTrue(String.valueOf(pages), grid4 != null);
        boolean current = false;
        for (androidx.fragment.app.Fragment tab : grid4.getChildFragmentManager().getFragments()) {
            current |= tab instanceof com.nordeza.gkwxhd.shudu.popup.rank.ShuduRankCurrentFragment && tab.isResumed();
        }
        assertTrue(String.valueOf(grid4.getChildFragmentManager().getFragments()), current);
    }

    @Test
    public void theRankPagesComeBackEachWithItsGridWhenTheScreenIsMadeAnew() throws Exception {
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ShuduActivity.class)
                .setData(android.net.Uri.parse("nordeza://home?userName=小明")));
        Screens.run(3);
        assertTrue(Screens.tapAt(view(home, "ll_rank")));
        Screens.run(2);
        // the pad turned: the screen is made anew from its saved state, and its rank pages with it
        home.recreate();
        Screens.run(2);
        java.util.List<Integer> grids = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment page : ((androidx.fragment.app.FragmentActivity) com.nordeza.common.utils.AppUtil.INSTANCE
                .getActivity()).getSupportFragmentManager().getFragments()) {
            if (!(page instanceof com.nordeza.gkwxhd.shudu.popup.rank.ShuduRankFragment)) continue;
            int grid = ((com.nordeza.gkwxhd.shudu.popup.rank.ShuduRankFragment) page).getGridNumber();
            grids.add(grid);
            // its 当前进行 and 列周前十 tabs are of its grid too
            for (androidx.fragment.app.Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof com.nordeza.gkwxhd.shudu.popup.rank.ShuduRankCurrentFragment) {
                    assertEquals(grid, ((com.nordeza.gkwxhd.shudu.popup.rank.ShuduRankCurrentFragment) tab).getGridNumber());
                } else if (tab instanceof com.nordeza.gkwxhd.shudu.popup.rank.ShuduRankWeekFragment) {
                    assertEquals(grid, ((com.nordeza.gkwxhd.shudu.popup.rank.ShuduRankWeekFragment) tab).getGridNumber());
                }
            }
        }
        java.util.Collections.sort(grids);
        assertEquals(java.util.Arrays.asList(4, 6, 9), grids);
    }

    @Test
    public void pastTheFourGridTheSixGridLevelsAndRaceShowTheirBoards() throws Exception {
        // seed user 1002 has passed both four-grid levels
        SpUtils.INSTANCE.put("auth_token", "demo-token-1002");
        CacheHelper.get().setString("user_id", "1002");
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ShuduActivity.class));
        runUntil("the stage reached", () -> "六宫段".contentEquals(((TextView) view(home, "tv_current_level")).getText()));

        // the stage popup's 六宫段 row opens its two levels; level 1 shows its six-by-six board
        assertTrue(Screens.tapAt(view(home, "cl_study")));
        Screens.run(1);
        RecyclerView stages = shownPopup().findViewById(R.id.recycler_view);
        // the nine-grid stage, locked until the six-grid one is passed, shows its lock; the six-grid bar has a height
        android.graphics.Rect lock = new android.graphics.Rect();
        assertTrue(stages.getChildAt(2).findViewById(R.id.iv_lock).getGlobalVisibleRect(lock) && lock.width() > 0 && lock.height() > 0);
        View bar = stages.getChildAt(1).findViewById(R.id.progress_bar);
        assertTrue(bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0);
        assertTrue(Screens.tapAt(stages.getChildAt(1).findViewById(R.id.cl_root)));
        Activity levels = Screens.follow(home);
        assertTrue(levels instanceof ShuduLevelActivity);
        RecyclerView list = (RecyclerView) view(levels, "recycler_view");
        runUntil("the levels", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertTrue(Screens.tapAt(list.getChildAt(0).findViewById(R.id.iv_level_icon)));
        Activity game = Screens.follow(levels);
        assertTrue(game instanceof ShuduGameActivity);
        RecyclerView board = (RecyclerView) view(game, "recycler_view");
        runUntil("the level's board", () -> board.isShown() && board.getAdapter().getItemCount() == 36);
        game.finish();
        levels.finish();
        Screens.run(1);

        // the race offered is the six-grid one, and its board is six by six
        assertTrue(Screens.tapAt(view(home, "cl_pk")));
        Screens.run(2);
        assertTrue(Screens.tapAt(shownPopup().findViewById(R.id.ll_level_6)));
        Screens.run(2);
        Activity race = Screens.follow(home);
        assertTrue(race instanceof ShuduGameActivity);
        RecyclerView raceBoard = (RecyclerView) view(race, "recycler_view");
        runUntil("the race's board", () -> raceBoard.isShown() && raceBoard.getAdapter().getItemCount() == 36);
    }

    @Test
    public void whatIsSudokuOpensItsPage() throws Exception {
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ShuduActivity.class));
        Screens.run(3);
        assertTrue(Screens.tapAt(view(home, "tv_whats_sudoku")));
        Screens.run(2);
        View whats = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("什么是数独？", ((TextView) whats.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://sudoku-intro.example/sudoku_introduction.html",
                shadowOf((android.webkit.WebView) whats.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
