package com.nordeza.gkwxhd.idioms;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytaren.base.cache.CacheHelper;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.idioms.game.IdiomsChallengeFinishActivity;
import com.nordeza.gkwxhd.idioms.game.IdiomsBean;
import com.nordeza.gkwxhd.idioms.game.IdiomsGameActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordeza.gkwxhd.idioms.home.IdiomsHomeActivity;
import com.nordeza.gkwxhd.idioms.level.IdiomsLevelActivity;
import com.nordeza.gkwxhd.idioms.means.IdiomsMeanActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The idiom challenge, started as the launcher does it (nordeza://idiomsgame): 78 the home with its music, team and
 * rank; 79 the levels and the level map; 80 a round in practice and in the challenge; 81 the meanings of the passed
 * levels per grade; 82 the team rankings of today, yesterday and history. Signed in as seed user 1001 of the stand-in
 * server, who is in team 1 and has not played the challenge today.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class IdiomsJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Before
    public void signedIn() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        Screens.startPen();
        // the music and the sounds are a second long
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // the pad is online
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        CacheHelper.get().setString("user_id", "1001");
        // the first-visit description popup has been read
        CacheHelper.get().setBool("_idioms_game_description_showed", true);
    }

    @After
    public void tearDown() throws Exception {
        BBBPenHelper.INSTANCE.unBind3Bang();
        java.lang.reflect.Field tracked = com.nordeza.common.utils.AppUtil.class.getDeclaredField("activities");
        tracked.setAccessible(true);
        ((java.util.List<?>) tracked.get(null)).clear();
        Screens.endProcess();
    }

    private static Activity home() throws Exception {
        Activity home = Screens.start(Screens.intentOf("nordeza://idiomsgame", ""));
        Screens.run(3);
        return home;
    }

    private static String text(Activity a, String id) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).getText().toString();
    }

    private static View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    /** A tap as the pad gives it: after the helpers' fast-click window. */
    private static void tap(View v) throws Exception {
        Screens.run(1);
        clickable();
        v.performClick();
        Screens.run(2);
    }

    /** A finger on a view, at its centre through its window (the game's lists act on ACTION_DOWN). */
    private static void touch(View v) throws Exception {
        Screens.run(1);
        clickable();
        assertTrue(Screens.tapAt(v));
        Screens.run(3);
    }

    /** A finger pressed on the board's first cell given, moved across the others and lifted, through the window. */
    private static void drag(RecyclerView board, int... cells) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            View cell = board.getChildAt(cells[i]);
            int[] at = new int[2];
            cell.getLocationInWindow(at);
            x = at[0] + cell.getWidth() / 2f;
            y = at[1] + cell.getHeight() / 2f;
            board.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60 * i,
                    i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        board.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60 * cells.length, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits out the helpers' fast-click windows in real time: a second since the game's helper took a click, 800 ms since the common one's. */
    private static void clickable() throws Exception {
        java.lang.reflect.Field game = com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper.class.getDeclaredField("lastClickTime");
        java.lang.reflect.Field common = com.nordeza.common.clickhelper.FastClickHelper.class.getDeclaredField("lastClickTime");
        game.setAccessible(true);
        common.setAccessible(true);
        long g = game.getLong(null), c = common.getLong(null);
        runUntil("the helpers' fast-click windows", () -> System.currentTimeMillis() - g >= 1000 && System.currentTimeMillis() - c >= 800);
    }

    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && v.isShown()) out.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** The ranking's rows as name and value, "小明1天|...". */
    private static String rankRows(RecyclerView ranks) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < ranks.getChildCount(); i++) {
            rows.append(((TextView) ranks.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(((TextView) ranks.getChildAt(i).findViewById(R.id.tv_time)).getText()).append('|');
        }
        return rows.toString();
    }

    private static void runUntil(String what, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Screens.run(1);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** Fills the selected cell from the pool, two times (level 1's two blanks). */
    private static void fill(IdiomsGameActivity game) throws Exception {
        RecyclerView words = game.getBinding().recyclerViewResult;
        for (int filled = 0; filled < 2; filled++) {
            String wanted = null;
            for (IdiomsBean cell : game.getDataList()) if (cell.isSelected()) wanted = cell.getWord();
            for (int i = 0; i < words.getChildCount(); i++) {
                if (((IdiomsBean) ((BaseQuickAdapter<?, ?>) words.getAdapter()).getItem(i)).getWord().equals(wanted)) {
                    touch(words.getChildAt(i).findViewById(R.id.item_root));
                    break;
                }
            }
        }
    }

    @Test
    public void homeShowsTheLevelReachedTheTeamAndItsRankAndTogglesMusic() throws Exception {
        Activity home = home();
        assertTrue(home instanceof IdiomsHomeActivity);
        assertEquals("已闯1关", text(home, "tv_current_level"));
        // team 1 (青龙队) is third of the month in the server's team ranking
        assertEquals("你在青龙队，本月此刻排名第三", text(home, "tv_current_team"));
        View ban = view(home, "iv_music_background_ban");
        int before = ban.getVisibility();
        tap(view(home, "iv_music_background"));
        assertTrue(ban.getVisibility() != before);
        Screens.print(home, "idioms-home");
    }

    @Test
    public void practiceOpensTheLevelMapWithPassedOpenAndLockedLevels() throws Exception {
        Activity home = home();
        tap(view(home, "tv_practice"));
        Activity map = Screens.follow(home);
        assertTrue(map instanceof IdiomsLevelActivity);
        Screens.run(3);
        assertEquals("共3关", text(map, "tv_max_level"));
        RecyclerView levels = (RecyclerView) view(map, "recycler_view");
        assertEquals(3, levels.getAdapter().getItemCount());
        // level 1 is passed, level 2 is the next to play, level 3 is locked
        assertEquals(View.GONE, levels.getChildAt(1).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, levels.getChildAt(2).findViewById(R.id.iv_lock).getVisibility());
        tap(levels.getChildAt(1).findViewById(R.id.iv_level_icon));
        Activity game = Screens.follow(map);
        assertTrue(game instanceof IdiomsGameActivity);
        assertEquals(2, game.getIntent().getIntExtra("level", 0));
        Screens.print(map, "idioms-levels");
    }

    @Test
    public void challengeRankingFitsItsWindowWithTheUsersOwnRowInReach() throws Exception {
        Activity home = home();
        touch(view(home, "tv_rank_challenge"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView rows = ((View) popup.findViewById(R.id.view_pager2)).findViewById(R.id.recycler_view);
        View own = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            var row = (com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsTeamPersonRankBean)
                    ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(rows.getChildAdapterPosition(rows.getChildAt(i)));
            if (row.getUsers() != null) for (var u : row.getUsers()) if ("1001".equals(u.getUid())) own = rows.getChildAt(i);
        }
        // the window ends at the button's foot; the user's row lies inside it, and a finger reaches it
        int[] at = new int[2], top = new int[2];
        own.getLocationInWindow(at);
        popup.getLocationInWindow(top);
        assertTrue(at[1] + own.getHeight() <= top[1] + popup.getHeight());
        assertTrue(Screens.tapAt(own.findViewById(R.id.tv_name)));
    }

    @Test
    public void aWrongWordIsMarkedWrongAndAChallengeEndsOnTheFinishScreenWithTheScore() throws Exception {
        // practice, level 2: 一[心]一意 across, 一[马]当先 down; the pool holds 心 and 马
        IdiomsGameActivity game = Screens.start(new Intent(RuntimeEnvironment.getApplication(), IdiomsGameActivity.class)
                .putExtra("gameType", 1).putExtra("level", 2).putExtra("difficultGrade", 1));
        Screens.run(3);
        RecyclerView pool = game.getBinding().recyclerViewResult;
        assertEquals(2, pool.getAdapter().getItemCount());
        // the pool is shuffled: the word that does not belong to the selected cell (心's) is 马
        int wrong = "马".equals(((IdiomsBean) ((BaseQuickAdapter<?, ?>) pool.getAdapter()).getItem(1)).getWord()) ? 1 : 0;
        assertTrue(game.getDataList().get(1).isSelected());
        touch(pool.getChildAt(wrong).findViewById(R.id.item_root));
        // 一马一意 is complete and wrong: the board plays its fail animation, the word in the pool is marked wrong
        assertEquals("马", game.getDataList().get(1).getEnterBean().getWord());
        boolean markedWrong = false;
        for (Object b : ((BaseQuickAdapter<?, ?>) pool.getAdapter()).getData()) {
            markedWrong |= ((IdiomsBean) b).isComplete() && ((IdiomsBean) b).getState() == 2;
        }
        assertTrue(markedWrong);

        // practice, level 1: 画[龙]点睛 across and 画蛇添[足] down, filled right, turn to clearing; each idiom dragged out
        // shows its meaning, which a touch closes; the second, which shares 画, clears too and the level is passed
        com.google.gson.JsonArray records = stub.server.StubServer.get().backend().coll("idioms_records");
        int seeded = records.size();
        IdiomsGameActivity one = Screens.start(new Intent(RuntimeEnvironment.getApplication(), IdiomsGameActivity.class)
                .putExtra("gameType", 1).putExtra("level", 1).putExtra("difficultGrade", 1));
        Screens.run(3);
        fill(one);
        Screens.run(3);
        RecyclerView board = one.getBinding().recyclerViewEnd;
        assertEquals(View.VISIBLE, board.getVisibility());
        String[] meanings = {"比喻在关键处", "比喻做了多余的事"};
        int[][] drags = {{0, 1, 2, 3}, {0, 16, 32, 48}};
        for (int n = 0; n < 2; n++) {
            drag(board, drags[n]);
            Screens.run(2);
            android.widget.PopupWindow meaning = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(meaning.isShowing());
            assertTrue(texts(meaning.getContentView()), texts(meaning.getContentView()).contains(meanings[n]));
            Screens.print(one, "idioms-clear-" + n);
            clickable();
            assertTrue(Screens.tapAt(meaning.getContentView().findViewById(R.id.root_view)));
            Screens.run(2);
            assertTrue(!meaning.isShowing());
        }
        android.widget.PopupWindow passed = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(passed.isShowing());
        assertTrue(passed.getContentView().findViewById(R.id.iv_success) != null);
        // its 返回 shows the level's meanings, page by page
        Screens.run(3);
        clickable();
        assertTrue(Screens.tapAt(passed.getContentView().findViewById(R.id.tv_cancel)));
        Screens.run(2);
        View look = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(look), texts(look).contains("画龙点睛"));
        // the server keeps the pass; a replayed level is not one more level reached
        assertEquals(seeded + 1, records.size());
        CacheHelper.get().setBool("_idioms_game_description_showed", false);
        Activity home = home();
        assertEquals("已闯1关", text(home, "tv_current_level"));
        // it is taken out again, so that the other tests see the seed's passed levels
        records.remove(seeded);

        // the first visit's 说明 tells the rules; 确定 closes it
        android.widget.PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(rules.getContentView()), texts(rules.getContentView()).contains("挑战：每天一次"));
        assertTrue(Screens.tapAt(rules.getContentView().findViewById(R.id.tv_confirm)));
        Screens.run(2);
        assertTrue(!rules.isShowing());

        // 闯关排行: one row per player, their highest level, highest first (小红 has passed levels 1 and 2)
        touch(view(home, "tv_rank_level"));
        View rankPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView ranks = rankPopup.findViewById(R.id.recycler_view_rank);
        assertEquals("小红2关|小明1关|", rankRows(ranks));
        // a row stands in the header's columns: its levels on the name's line, under 闯关关数
        int[] cell = new int[2], name = new int[2], column = new int[2], close = new int[2];
        ranks.getChildAt(0).findViewById(R.id.tv_time).getLocationInWindow(cell);
        ranks.getChildAt(0).findViewById(R.id.tv_name).getLocationInWindow(name);
        rankPopup.findViewById(R.id.tv_challenge_time).getLocationInWindow(column);
        assertEquals("闯关关数", ((TextView) rankPopup.findViewById(R.id.tv_challenge_time)).getText().toString());
        assertTrue(cell[1] == name[1] && Math.abs(cell[0] - column[0]) <= 2);
        // its 关闭 lies on the screen and closes it
        android.widget.PopupWindow rankWindow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        rankPopup.findViewById(R.id.tv_rank_level).getLocationInWindow(close);
        assertTrue(close[1] >= 0);
        // 通关耗时: each player's days from the first to the last pass of the grade, fewest first (小红's span two days)
        touch(rankPopup.findViewById(R.id.tv_ranK_chengjiu));
        runUntil("the rows by days", () -> rankRows(ranks).equals("小明1天|小红2天|"));
        touch(rankPopup.findViewById(R.id.tv_rank_level));
        assertTrue(!rankWindow.isShowing());

        // the challenge, as the home starts it for a team member who has not played today
        tap(view(home, "tv_challenge"));
        Activity challenge = Screens.follow(home);
        assertTrue(challenge instanceof IdiomsGameActivity);
        Screens.run(2);
        assertTrue("the meanings of the challenge's idioms", ((IdiomsGameActivity) challenge).getViewModel().getIdiomsMeansOfLevelLiveData().getValue().size() > 2);
        // before a level is cleared, levels passed and this round's points read 0
        assertEquals("已闯关数|0|本次得分|0|", texts(view(challenge, "cl_challenge_info")));
        // its first level filled right: +10 for the team
        fill((IdiomsGameActivity) challenge);
        Screens.run(3);
        // each number stands under its caption: levels passed and this round's points, the team's points of today and the month
        assertEquals("已闯关数|1|本次得分|10|", texts(view(challenge, "cl_challenge_info")));
        assertEquals("青龙队|今日积分|420|本月积分|3200|", texts(view(challenge, "cl_team_score")));
        // the clock's end (ten minutes, counted by the game's timer) ends the challenge
        ((IdiomsGameActivity) challenge).finishChallenge();
        Screens.run(3);
        Activity finish = Screens.follow(challenge);
        assertTrue(finish instanceof IdiomsChallengeFinishActivity);
        assertEquals("本次得分：10", text(finish, "tv_add_point"));
        assertEquals("本月排名：3", text(finish, "tv_month_rank"));
        assertEquals("今日排名：2", text(finish, "tv_day_rank"));
        // the team's totals (3200 this month, 420 today) with the points added
        assertEquals("队伍本月积分：3210", text(finish, "tv_month_team_point"));
        assertEquals("队伍今日积分：430", text(finish, "tv_day_team_point"));
        // the server keeps that today's challenge is played
        assertTrue(stub.server.StubServer.get().backend().coll("idioms_team_members").get(0).getAsJsonObject().get("played").getAsBoolean());
        // and adds the points to the member's month total (300 in the seed)
        assertEquals(310, stub.server.StubServer.get().backend().coll("idioms_team_members").get(0).getAsJsonObject().get("monthPoints").getAsInt());
        // back on the home, 逐梦挑战赛 shows today's played card with the round's points, not a second round
        assertTrue(Screens.tapAt(view(finish, "tv_back")));
        runUntil("the home's team info reloaded", () -> com.nordeza.gkwxhd.idioms.utils.IdiomsTeamInfoUtils.INSTANCE.getTeamInfo().getTodayLevels() == 1);
        touch(view(home, "tv_challenge"));
        runUntil("the already-played card", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_today_score) != null);
        View card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("今日闯关|1关|", texts(card.findViewById(R.id.ll_total_level)));
        assertEquals("今日积分|+10分|", texts(card.findViewById(R.id.ll_total_score)));
        assertEquals("本月积分|+310分|", texts(card.findViewById(R.id.ll_month_score)));
    }

    @Test
    public void meaningsOfThePassedLevelsPerGrade() throws Exception {
        Activity grade1 = Screens.start(new Intent(RuntimeEnvironment.getApplication(), IdiomsMeanActivity.class).putExtra("difficultGrade", 1));
        Screens.run(3);
        // the first visit shows the guide, which a touch on it closes
        android.widget.PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        assertTrue(Screens.tapAt(guide.getContentView()));
        Screens.run(1);
        assertTrue(!guide.isShowing());
        ViewPager2 pages = (ViewPager2) view(grade1, "viewpager2");
        assertEquals(View.VISIBLE, pages.getVisibility());
        assertEquals(1, pages.getAdapter().getItemCount());
        String shown = Screens.print(grade1, "idioms-means");
        assertTrue(shown, shown.contains("画龙点睛"));
        assertTrue(shown, shown.contains("画蛇添足"));

        Activity grade2 = Screens.start(new Intent(RuntimeEnvironment.getApplication(), IdiomsMeanActivity.class).putExtra("difficultGrade", 2));
        Screens.run(3);
        String shown2 = Screens.print(grade2, "idioms-means-2");
        assertTrue(shown2, shown2.contains("亡羊补牢"));
        assertTrue(shown2, !shown2.contains("画龙点睛"));
    }

    @Test
    public void teamRankingsOfTodayYesterdayAndHistory() throws Exception {
        Activity home = home();
        touch(view(home, "tv_rank_challenge"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String today = texts(popup);
        // today: the teams' month points and the members of each team
        assertTrue(today, today.contains("4100"));
        // each team's bar is drawn in its colour, and the line beside 当前 is the one between 昨日 and 历史
        View bar = ((RecyclerView) popup.findViewById(R.id.recycler_chart)).getChildAt(0).findViewById(R.id.cl_team);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bar.draw(new android.graphics.Canvas(drawn));
        assertEquals(0xFF1490DA, drawn.getPixel(bar.getWidth() / 2, bar.getHeight() / 2));
        // the bars of different heights stand on one line
        RecyclerView bars = popup.findViewById(R.id.recycler_chart);
        View high = bars.getChildAt(0), low = bars.getChildAt(3);
        assertTrue(high.findViewById(R.id.cl_team).getHeight() > low.findViewById(R.id.cl_team).getHeight()
                && high.getTop() + high.findViewById(R.id.cl_team).getBottom() == low.getTop() + low.findViewById(R.id.cl_team).getBottom());
        View line = popup.findViewById(R.id.line_right);
        assertTrue(line.isShown() && !popup.findViewById(R.id.line_left).isShown()
                && line.getX() > popup.findViewById(R.id.tv_yesterday_rank).getX() && line.getX() < popup.findViewById(R.id.tv_history_rank).getX());
        touch(popup.findViewById(R.id.tv_yesterday_rank));
        assertTrue(texts(popup), texts(popup).contains("620"));
        // each of the month's days is named by its date; yesterday's row holds the teams' stored points of yesterday (白虎队 620)
        String yesterday = java.time.LocalDate.now().minusDays(1).getDayOfMonth() + "日|";
        assertTrue(texts(popup), texts(popup).contains(yesterday) && !texts(popup).contains("?日"));
        tap(popup.findViewById(R.id.tv_history_rank));
        Screens.run(2);
        assertTrue(texts(popup), texts(popup).contains("11月"));
        // its first row, 火热角逐中, is this month's: the teams' stored points (白虎队 4100), not a past month's seed
        runUntil("this month's row first", () -> {
            String first = texts((View) popup.findViewById(R.id.tv_month).getParent());
            return first.contains("火热角逐中") && first.contains("4100");
        });
        // a month's dot lies on the timeline, between its lines, beside the month
        View row = ((RecyclerView) ((View) popup.findViewById(R.id.tv_month).getParent()).getParent()).getChildAt(1);
        View dot = row.findViewById(R.id.iv_icon), month = row.findViewById(R.id.tv_month);
        assertTrue(dot.getHeight() > 0 && row.findViewById(R.id.line_top).getHeight() > 0 && row.findViewById(R.id.line_top).getBottom() == dot.getTop()
                && row.findViewById(R.id.line_bottom).getTop() == dot.getBottom() && dot.getRight() < month.getLeft() && dot.getTop() > month.getTop() && dot.getBottom() < month.getBottom());
    }
}
