package com.nordeza.bijiben;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nordeza.bijiben.ui.zuowen.ZwContentActivity;
import com.nordeza.bijiben.ui.zuowen.ZwCorrectActivity;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.draw.bean.ZuowenCorrectBean;
import com.nordeza.common.support.Zuowen;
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

import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A composition written with the pen on the composition notebook is framed for marking
 * ({@code com.bbbpen.zwcorrect}, as the notebook page sends it), read back by the server's OCR and
 * opened for editing ({@code com.bbbpen.zwcontent}), then submitted for marking; the marking report
 * opens in the web container. Signed in as seed user 1001 of the stand-in server, whose composition
 * pages are in stubs/server/data/zuowen.json.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CompositionJobTest {

    private int markedBefore;

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Before
    public void signedIn() {
        markedBefore = StubServer.get().backend().coll("zuowen_pigai").size();
        Screens.startPen();
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        SpUtils.INSTANCE.put("user_grade", "7");
    }

    @After
    public void tearDown() throws Exception {
        Zuowen.INSTANCE.getZuowenIds().clear();
        Zuowen.INSTANCE.getZuowenCorrectBeans().clear();
        Zuowen.INSTANCE.getZuowenEngIds().clear();
        Zuowen.INSTANCE.getZuowenEngCorrectBeans().clear();
        BBBPenHelper.INSTANCE.unBind3Bang();
        Screens.endProcess();
    }

    /** The written lines of a Chinese composition page are framed, read back, shown and marked. */
    @Test
    public void correctAndViewComposition() throws Exception {
        written(Zuowen.INSTANCE.getZuowenIds(), Zuowen.INSTANCE.getZuowenCorrectBeans(), 6001, 50, 100);

        Activity correct = Screens.start(new Intent("com.bbbpen.zwcorrect").putExtra("from", 1));
        assertTrue(correct instanceof ZwCorrectActivity);
        View box = correct.findViewById(R.id.drawOnly);
        until(() -> box.getVisibility() == View.VISIBLE);
        assertEquals(1, ((RecyclerView) correct.findViewById(R.id.rvCorrect)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, box.getVisibility());
        assertTrue("box " + box.getHeight(), box.getHeight() > 0);

        correct.findViewById(R.id.textCorrect).performClick();
        Activity content = Screens.start(started("com.bbbpen.zwcontent"));
        until(() -> text(content, R.id.textZuowenType).length() > 0);
        assertTrue(content instanceof ZwContentActivity);
        assertEquals("语文作文批改", text(content, R.id.textTitle));
        assertEquals("我的妈妈", text(content, R.id.editTitle));
        String body = text(content, R.id.editContent);
        assertTrue(body, body.startsWith("我的妈妈是一名老师"));
        assertEquals("七年级", text(content, R.id.textGrade));
        assertEquals("记叙文", text(content, R.id.textZuowenType));
        assertEquals("(不少于600字,当前作文字数：" + body.length() + ")", text(content, R.id.textNumber));
        assertEquals("提交测评", text(content, R.id.textSubmit));

        content.findViewById(R.id.textSubmit).performClick();
        JsonObject sent = lastMarked();
        assertEquals("chinese", sent.get("subject").getAsString());
        assertTrue(sent.toString(), sent.get("piGaiID").getAsString().startsWith("zw-p1-"));
        assertEquals("我的妈妈", sent.get("piGaiTitle").getAsString());
        assertEquals(body, sent.get("piGaiBody").getAsString());
        assertEquals("初一", sent.get("piGaiGrade").getAsString());
        assertEquals("记叙文", sent.get("piGaiPost").getAsString());
        assertEquals(body.length(), sent.get("piGaiZiShu").getAsInt());
        assertEquals("https://www.app.example/p-aienglish/chinese/pigairesult?piGaiID=" + sent.get("piGaiID").getAsString(),
                started("com.nordeza.gkwxhd.ui.activity.WebUrlActivity").getStringExtra("url"));
        assertTrue(content.isFinishing());
        assertTrue(Zuowen.INSTANCE.getZuowenCorrectBeans().isEmpty());
    }

    /**
     * An English composition page (from 0) takes the English branches: no title or type, the grade
     * shown by school stage, full-width marks from the OCR turned into ASCII, and the English marking
     * call with the stage's grade id.
     */
    @Test
    public void englishCompositionIsSentInAsciiWithItsStageId() throws Exception {
        written(Zuowen.INSTANCE.getZuowenEngIds(), Zuowen.INSTANCE.getZuowenEngCorrectBeans(), 6101, 60, 64);

        Activity correct = Screens.start(new Intent("com.bbbpen.zwcorrect").putExtra("from", 0));
        until(() -> correct.findViewById(R.id.drawOnly).getVisibility() == View.VISIBLE);
        correct.findViewById(R.id.textCorrect).performClick();
        Activity content = Screens.start(started("com.bbbpen.zwcontent"));
        until(() -> text(content, R.id.textGrade).equals("初中") && text(content, R.id.editContent).length() > 0);
        assertEquals("英语作文批改", text(content, R.id.textTitle));
        assertEquals(View.GONE, content.findViewById(R.id.linearTitle).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.linearType).getVisibility());
        assertEquals("初中", text(content, R.id.textGrade));
        String ascii = "My mother is a teacher,she gets up early every day.She is kind to me.";
        assertEquals(ascii, text(content, R.id.editContent));

        content.findViewById(R.id.textSubmit).performClick();
        JsonObject sent = lastMarked();
        assertEquals("english", sent.get("subject").getAsString());
        assertTrue(sent.toString(), sent.get("piGaiID").getAsString().startsWith("zw-en-p1-"));
        assertEquals(ascii, sent.get("piGaiBody").getAsString());
        assertEquals(2, sent.get("piGaiGrade").getAsInt());
        assertEquals("https://www.app.example/p-aienglish/english/pigairesult?piGaiID=" + sent.get("piGaiID").getAsString(),
                started("com.nordeza.gkwxhd.ui.activity.WebUrlActivity").getStringExtra("url"));
        assertTrue(Zuowen.INSTANCE.getZuowenEngCorrectBeans().isEmpty());
    }

    /** What the pen leaves behind while writing on a composition page: the page and the bounds of its lines. */
    private static void written(List<Integer> ids, List<ZuowenCorrectBean> beans, int pageId, float minY, float maxY) {
        ZuowenCorrectBean bean = new ZuowenCorrectBean();
        bean.setPageId(pageId);
        bean.setSizeType(1);
        bean.setMinX(30);
        bean.setMaxX(42);
        bean.setMinY(minY);
        bean.setMaxY(maxY);
        ids.add(pageId);
        beans.add(bean);
    }

    /** The next activity the app started (from the Application, as JumpUtil does) by this action or class. */
    private static Intent started(String actionOrClass) {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 20; i++) {
            Screens.run(1);
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (actionOrClass.equals(next.getAction())
                        || (next.getComponent() != null && actionOrClass.equals(next.getComponent().getClassName()))) {
                    return next;
                }
            }
        }
        throw new AssertionError("not started: " + actionOrClass);
    }

    /** The composition the server last received for marking (since this test's first check). */
    private JsonObject lastMarked() {
        JsonArray marked = StubServer.get().backend().coll("zuowen_pigai");
        until(() -> {
            synchronized (marked) {
                return marked.size() > markedBefore;
            }
        });
        synchronized (marked) {
            assertTrue("nothing submitted for marking", marked.size() > markedBefore);
            return marked.get(marked.size() - 1).getAsJsonObject();
        }
    }

    /** Runs the app (its requests go out on their own threads) until the screen shows what is awaited. */
    private static void until(BooleanSupplier done) {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            Screens.run(1);
        }
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }
}
