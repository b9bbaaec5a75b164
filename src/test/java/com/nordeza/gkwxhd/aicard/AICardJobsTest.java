package com.nordeza.gkwxhd.aicard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.aicard.english.AICardEnglishStudyActivity;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.wikiqa.R;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The AI English cards, opened by class as the launcher does: 92 the mock test, whose first card picks the direction
 * and the count, then the scene's cards asked one by one and the summary card that closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AICardJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Before
    public void online() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        Screens.startPen();
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
    }

    @Test
    public void mockTestAsksTheChosenDirectionsCardsThenSummarises() throws Exception {
        // 开始 with nothing chosen: 英译汉, the English word asked with Chinese choices
        Activity english = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AICardEnglishStudyActivity.class)
                .putExtra("type", 0));
        Screens.run(2);
        assertTrue(Screens.tapAt(english.findViewById(R.id.card_study).findViewById(R.id.card_first_modi).findViewById(R.id.tv_commit)));
        Screens.run(3);
        View asked = english.findViewById(R.id.card_study).findViewById(R.id.card_choose);
        assertEquals("apple", ((TextView) asked.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("A. 苹果", ((TextView) rowAt(asked.findViewById(R.id.card_recycler_view), 0).findViewById(R.id.tv_content)).getText().toString());

        Activity study = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AICardEnglishStudyActivity.class)
                .putExtra("type", 0));
        Screens.run(2);
        // the card in the middle (the side cards show the same kinds of card, small)
        View card = study.findViewById(R.id.card_study);
        View first = card.findViewById(R.id.card_first_modi);
        // 汉译英, 2 cards
        rowAt(first.findViewById(R.id.recycler_question_type), 1).findViewById(R.id.checked_iv_icon).performClick();
        rowAt(first.findViewById(R.id.recycler_question_number), 0).findViewById(R.id.checked_iv_icon).performClick();
        first.findViewById(R.id.tv_commit).performClick();
        Screens.run(3);

        // the scene's Chinese-to-English cards: apple answered right, tiger wrong
        View choose = card.findViewById(R.id.card_choose);
        Screens.print(study, "aicard92");
        for (String word : new String[]{"苹果", "老虎"}) {
            RecyclerView choices = choose.findViewById(R.id.card_recycler_view);
            assertEquals(2, choices.getAdapter().getItemCount());
            View row = rowAt(choices, 0);
            // the question is the Chinese, the choices the English
            assertEquals(word, ((TextView) choose.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("A. apple", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
            row.findViewById(R.id.cl_root).performClick();
            Screens.run(3);
        }
        assertTrue(String.valueOf(stub.server.StubServer.get().backend().requests()), card.findViewById(R.id.card_end_modi).isShown());
        assertEquals("1个", ((TextView) card.findViewById(R.id.card_end_modi).findViewById(R.id.tv_right_number)).getText().toString());
        card.findViewById(R.id.card_end_modi).findViewById(R.id.tv_exit).performClick();
        Screens.run(1);
        assertTrue(study.isFinishing());

        // the three-day scene's first card: 认识 is touched, 不认识 goes and the word is heard
        Activity days = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AICardEnglishStudyActivity.class)
                .putExtra("type", 1));
        Screens.run(2);
        View look = days.findViewById(R.id.card_study).findViewById(R.id.card_look);
        assertEquals("apple", ((TextView) look.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(Screens.tapAt(look.findViewById(R.id.iv_know)));
        Screens.run(1);
        assertEquals(View.GONE, look.findViewById(R.id.iv_dont_know).getVisibility());
        // only the kinds the flow asks for: each word's 认读 cards (the right meaning chosen), then the speaking card
        View daysChoose = days.findViewById(R.id.card_study).findViewById(R.id.card_choose);
        String[] words = {"apple", "tiger"};
        for (int w = 0; w < 2; w++) {
            if (w > 0) {
                assertEquals(words[w], ((TextView) look.findViewById(R.id.tv_title)).getText().toString());
                assertTrue(Screens.tapAt(look.findViewById(R.id.iv_know)));
                Screens.run(1);
            }
            // the answered card gives way to the next one, on the right, when that is touched
            assertTrue(Screens.tapAt(days.findViewById(R.id.placeholder_right)));
            Screens.run(3);
            assertTrue(daysChoose.isShown());
            assertEquals(words[w], ((TextView) daysChoose.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView choices = daysChoose.findViewById(R.id.card_recycler_view);
            assertTrue(Screens.tapAt(choices.findViewHolderForAdapterPosition(w).itemView.findViewById(R.id.cl_root)));
            Screens.run(3);
        }
        View hear = days.findViewById(R.id.card_study).findViewById(R.id.card_hear);
        assertTrue(hear.isShown());
        assertEquals("apple", ((TextView) hear.findViewById(R.id.tv_title)).getText().toString());
        // said into the microphone, the word is scored; the summary counts the words learnt (apple twice, tiger once)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        assertTrue(Screens.tapAt(hear.findViewById(R.id.iv_voice)));
        View end = days.findViewById(R.id.card_study).findViewById(R.id.card_end_normal);
        // the recording and its score run on the engine's thread, the summary comes from the server: until it shows (with a bound)
        for (int i = 0; i < 100 && !end.isShown(); i++) Screens.run(1);
        assertTrue(end.isShown());
        assertEquals("今日已学习单词：2", ((TextView) end.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void theCardShownInTheMiddleHasNoCoverBehindIt() throws Exception {
        Activity study = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AICardEnglishStudyActivity.class)
                .putExtra("type", 0));
        Screens.run(2);
        View card = study.findViewById(R.id.card_study);
        assertTrue(card.findViewById(R.id.card_first_modi).isShown());
        // the cover is the look of a place with no card yet: a shown card stands on a clear ground
        assertTrue(String.valueOf(card.getBackground()), card.getBackground() instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) card.getBackground()).getColor() == android.graphics.Color.TRANSPARENT);
    }

    private static View rowAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1280, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }
}
