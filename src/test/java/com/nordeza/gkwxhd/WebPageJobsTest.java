package com.nordeza.gkwxhd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.ColumnListUtils;
import com.cytaren.base.utils.SPUtils;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.ui.activity.HomeActivity;
import com.nordeza.gkwxhd.ui.activity.LaunchActivity;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web container, started as the launcher and the app's parts open it (action com.nordeza.gkwx.webviewurl,
 * nordeza://web?url=...): 64 an H5 page with the native bridge (title, close, back within the page, its link to
 * another page); 8 and 40 its launch and customer-service links; 65 speech
 * scoring called from a page; 66 handwriting input, draft paper and answer drawing; 67 voice recording and upload;
 * 68 pay (unpaid); 69 pick or capture a file; 70 print; 71 the function table's H5-only features; 129 print
 * records. The pages come from the stand-in server; the host's WebView runs no script, so {@link Page} does what
 * the page's script does: it calls the bridge the way the page's own script calls it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class WebPageJobsTest {

    private static final String PAGES = "https://pad.edu-vendor.example/";

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** The pad is signed in as seed user 1001 and its pen service is up. */
    @Before
    public void signedIn() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        Screens.startPen();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putCode("demo-token-1001", "1001", "c1001");
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        WeApplication.isLogin = true;
    }

    /** What a new process has: FileProvider's roots are those of this test's storage, not the first test's. */
    @After
    public void tearDown() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Screens.endProcess();
    }

    /** A page as the WebView got it: its address, title and the bridge calls its script makes. */
    static final class Page {
        final String url;
        final String html;

        private Page(String url, String html) {
            this.url = url;
            this.html = html;
        }

        /** Fetches what the web view loaded as a web view does: following redirects, keeping the cookies they set. */
        static Page of(Activity screen) throws Exception {
            String url = shadowOf(webView(screen)).getLastLoadedUrl();
            for (int hop = 0; hop < 5; hop++) {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setInstanceFollowRedirects(false);
                c.setRequestProperty("Authorization", "App demo-token-1001");
                int code = c.getResponseCode();
                String cookie = c.getHeaderField("Set-Cookie");
                if (cookie != null) {
                    CookieManager.getInstance().setCookie(url, cookie);
                }
                if (code / 100 == 3) {
                    url = c.getHeaderField("Location");
                    continue;
                }
                assertEquals(url, 200, code);
                return new Page(url, new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            }
            throw new AssertionError("too many redirects from " + url);
        }

        String title() {
            Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(html);
            assertTrue(m.find());
            return m.group(1);
        }

        /** Calls the bridge method as the page's script does, with the argument the script passes. */
        void call(Activity screen, String method) throws Exception {
            Matcher m = Pattern.compile("JsBridgeApp\\." + method + "\\(('([^']*)')?\\)").matcher(html);
            assertTrue("the page calls " + method, m.find());
            Object bridge = shadowOf(webView(screen)).getJavascriptInterface("JsBridgeApp");
            if (m.group(2) == null) {
                bridge.getClass().getMethod(method).invoke(bridge);
            } else {
                bridge.getClass().getMethod(method, String.class).invoke(bridge, m.group(2));
            }
        }

        /** Whether the page defines the function the app calls back. */
        boolean defines(String function) {
            return html.contains("function " + function + "(");
        }
    }

    /** The page's view: the web screen's own, or the one the X5 view runs on (its core does not load here). */
    private static WebView webView(Activity screen) {
        View view = screen.findViewById(R.id.webview);
        if (view == null) {
            view = ((com.tencent.smtt.sdk.WebView) ((android.view.ViewGroup) screen.findViewById(R.id.container)).getChildAt(0)).getView();
        }
        return (WebView) view;
    }

    /** A link the page follows, handed to the screen's web client as the web view hands it. */
    private static boolean follow(Activity screen, String url) {
        return shadowOf(webView(screen)).getWebViewClient().shouldOverrideUrlLoading(webView(screen), new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        });
    }

    private static String lastScript(Activity screen) {
        return String.valueOf(shadowOf(webView(screen)).getLastEvaluatedJavascript());
    }

    private static WebUrlActivity open(String uri) throws Exception {
        Activity screen = Screens.start(Screens.intentOf(uri, ""));
        Screens.run(1);
        assertTrue(screen instanceof WebUrlActivity);
        return (WebUrlActivity) screen;
    }

    /** A tap as a user makes it: the screen takes one tap a second. */
    private static boolean tap(Activity screen, int id) throws InterruptedException {
        Thread.sleep(1100);
        Screens.run(1);
        return screen.findViewById(id).performClick();
    }

    private static void runUntil(String what, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Screens.run(1);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static void stroke(View view, int tool, float... xy) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties()};
        p[0].toolType = tool;
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords()};
            c[0].x = xy[i];
            c[0].y = xy[i + 1];
            MotionEvent e = MotionEvent.obtain(t, t + i * 10L, action, 1, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** An H5 page opened by nordeza://web?url=: its title, the bridge's bar options, back within the page, close. */
    @Test
    public void opensAnH5PageWithItsBridge() throws Exception {
        WebUrlActivity screen = open("nordeza://web?url=" + PAGES + "padhelp");
        Page page = Page.of(screen);
        assertTrue(page.url.startsWith(PAGES + "padhelp"));
        shadowOf(webView(screen)).getWebChromeClient().onReceivedTitle(webView(screen), page.title());
        assertEquals("帮助中心", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        page.call(screen, "setUIOptions");
        Screens.run(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_close).getVisibility());
        Screens.print(screen, "web64_page");

        // the page's link opens the next page in the same view; back returns within the page, not out of it
        String faq = PAGES + "padhelp/faq";
        shadowOf(webView(screen)).getWebViewClient().shouldOverrideUrlLoading(webView(screen), faq);
        assertTrue(shadowOf(webView(screen)).getLastLoadedUrl().startsWith(faq));
        shadowOf(webView(screen)).setCanGoBack(true);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView(screen)).getGoBackInvocations());
        assertFalse(screen.isFinishing());

        page.call(screen, "closePage");
        Screens.run(1);
        assertTrue(screen.isFinishing());
    }

    /** The page's link to another page (nordeza://web?url=) opens that page over the home. */
    @Test
    public void aPagesWebLinkOpensThatPage() throws Exception {
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("is_select_grade", true);
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("gradeId", "1");
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("showUserInfo", false);
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Screens.run(4);
        WebUrlActivity screen = open("nordeza://web?url=" + PAGES + "padhelp");
        assertTrue(follow(screen, "nordeza://web?url=" + PAGES + "padhelp/faq"));
        Screens.run(1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PAGES + "padhelp/faq", next.getStringExtra("url"));
    }

    /** The help page's customer-service link gets the stand-in's answer, as the me page's button does. */
    @Test
    public void aPagesCustomerServiceLinkAnswers() throws Exception {
        WebUrlActivity screen = open("nordeza://web?url=" + PAGES + "padhelp");
        assertTrue(Page.of(screen).html.contains("href=\"nordeza://callService\""));
        assertTrue(follow(screen, "nordeza://callService"));
        Screens.run(1);
        assertEquals("客服暂未开通", ShadowToast.getTextOfLatestToast());
    }

    /** A launch link switches the server to preview and starts the app again, on the preview host. */
    @Test
    public void aLaunchLinkRestartsTheAppOnThePreviewHost() throws Exception {
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("is_select_grade", true);
        WebUrlActivity screen = open("nordeza://web?url=" + PAGES + "padhelp");
        String base = ApiConfig.BASEURL;
        try {
            assertTrue(follow(screen, "nordeza://launch?api=preview"));
            Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
            Screens.start(restart);
            Screens.run(1);
            assertEquals("https://apiv3-preview.app.example/", ApiConfig.BASEURL);
        } finally {
            ApiConfig.BASEURL = base;
        }
    }

    /** The page drives the scoring engine and gets the score back in its own callback. */
    @Test
    public void speechScoringFromAPage() throws Exception {
        WebUrlActivity screen = open("nordeza://web?url=" + PAGES + "p-work/speaking");
        Page page = Page.of(screen);
        page.call(screen, "kouyuEvaluatingInitializeEngine");
        Screens.run(1);
        page.call(screen, "kouyuEvaluatingStart");
        Thread.sleep(1500);
        page.call(screen, "kouyuEvaluatingEnd");
        runUntil("the score", () -> lastScript(screen).startsWith("javascript:scored("));
        assertTrue(page.defines("scored"));
        assertTrue(lastScript(screen), lastScript(screen).contains("Good morning, teacher."));
    }

    /** Draft paper, handwriting into the page's blanks, and a drawn answer sent to the page. */
    @Test
    public void handwritingDraftPaperAndDrawnAnswer() throws Exception {
        // a new process's upload bucket and domain (an earlier test's page named others, which the app keeps)
        ApiConfig.TIKUUPLOADBUCKET = "work-answer";
        ApiConfig.TIKUBUCKETDOMAIN = "https://work-answer.files.example";
        WebUrlActivity screen = open("nordeza://web?url=" + PAGES + "p-work/handwrite");
        Page page = Page.of(screen);

        page.call(screen, "openDraftPaper");
        Screens.run(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_caogao).getVisibility());
        com.nordeza.gkwxhd.handwritten.views.HandwritingView draft = screen.findViewById(R.id.dv_caogao);
        stroke(draft, MotionEvent.TOOL_TYPE_STYLUS, 100, 100, 160, 140, 220, 120);
        assertEquals(1, draft.getStrokeCount());
        assertTrue(tap(screen, R.id.iv_back_off));
        assertEquals(0, draft.getStrokeCount());
        assertTrue(tap(screen, R.id.iv_recovery));
        assertEquals(1, draft.getStrokeCount());
        Screens.print(screen, "web66_draft");
        assertTrue(tap(screen, R.id.iv_closec));

        // the blanks: strokes on the input pad are recognised, a candidate goes into the page's blank
        page.call(screen, "startScreenIME");
        Screens.run(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frame_shurufa).getVisibility());
        View pad = screen.findViewById(R.id.view_shurufa_draw);
        stroke(pad, MotionEvent.TOOL_TYPE_FINGER, 40, 60, 200, 60);
        RecyclerView candidates = screen.findViewById(R.id.recycler_shurufa_input);
        runUntil("candidates", () -> candidates.getAdapter() != null && candidates.getAdapter().getItemCount() > 0
                && candidates.getChildCount() > 0);
        Screens.print(screen, "web66_ime");
        assertTrue(Screens.tapAt(candidates.getChildAt(0).findViewById(R.id.text_content)));
        runUntil(lastScript(screen), () -> lastScript(screen).startsWith("javascript:written({inputId:'blank1'"));

        // the drawing: drawn by hand on the answer pad and submitted, it is uploaded and its address handed to the page
        Matcher draw = Pattern.compile("function draw\\(\\) \\{ JsBridgeApp.startScreenIME\\('([^']*)'").matcher(page.html);
        assertTrue(draw.find());
        Object bridge = shadowOf(webView(screen)).getJavascriptInterface("JsBridgeApp");
        bridge.getClass().getMethod("startScreenIME", String.class).invoke(bridge, draw.group(1));
        Screens.run(1);
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(screen.findViewById(R.id.rb_parse_hand)));
        RecyclerView colors = screen.findViewById(R.id.recycler_parse_color);
        assertEquals(4, colors.getChildCount());
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(colors.getChildAt(2).findViewById(R.id.viewColor)));
        Screens.run(1);
        assertEquals(View.VISIBLE, colors.getChildAt(2).findViewById(R.id.viewSelect).getVisibility());
        stroke(screen.findViewById(R.id.view_shurufa_parse_draw), MotionEvent.TOOL_TYPE_FINGER, 40, 60, 120, 90, 200, 60);
        Screens.print(screen, "web66_answer");
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(screen.findViewById(R.id.text_save_parse)));
        runUntil(lastScript(screen), () -> lastScript(screen).startsWith("javascript:written({inputId:'draw1',type:'image'"));
        Matcher sent = Pattern.compile("fileurl:'([^']*)',filesize:'(\\d+)'").matcher(lastScript(screen));
        assertTrue(lastScript(screen), sent.find());
        assertEquals(Long.parseLong(sent.group(2)), new URL(sent.group(1)).openStream().readAllBytes().length);
    }

    /** Pay from a page in the X5 screen; there is no payment here, so the page is told it stays unpaid. */
    @Test
    public void payFromAPageEndsUnpaid() throws Exception {
        Activity screen = Screens.start(Screens.intentOf("nordeza://webx5?url=" + PAGES + "phoneapi/vip/pay", ""));
        Screens.run(1);
        assertTrue(screen instanceof com.nordeza.gkwxhd.ui.activity.WebviewX5Activity);
        Page page = Page.of(screen);
        page.call(screen, "startPay");
        runUntil("the page told", () -> lastScript(screen).startsWith("javascript:payFailed("));
        assertTrue(page.defines("payFailed"));
        assertTrue(lastScript(screen), lastScript(screen).contains("6001"));
    }

    /** The page asks for a spoken answer: it is recorded, uploaded and its address handed to the page. */
    @Test
    public void voiceRecordedAndUploadedForAPage() throws Exception {
        WebUrlActivity screen = open("nordeza://web?url=" + PAGES + "p-work/voice");
        Page page = Page.of(screen);
        page.call(screen, "inputVoice");
        Activity recorder = Screens.start(shadowOf(screen).getNextStartedActivity());
        Screens.run(1);
        assertTrue(recorder instanceof com.nordeza.gkwxhd.ui.activity.RecordActivity);
        assertTrue(recorder.findViewById(R.id.record_audio_fab_record).performClick());
        Thread.sleep(1200);
        Screens.run(2);
        assertTrue(recorder.findViewById(R.id.record_audio_fab_record).performClick());
        Screens.run(1);
        Screens.print(recorder, "web67_recorded");
        assertTrue(recorder.findViewById(R.id.send_record).performClick());
        runUntil("the upload", recorder::isFinishing);
        runUntil("the page told", () -> lastScript(screen).startsWith("javascript:recorded({voiceUrl:"));
        assertTrue(page.defines("recorded"));
    }

    /** A file picked for the page is announced to it and uploaded; an image preview opens the viewer. */
    @Test
    public void filePickedForAPageIsUploaded() throws Exception {
        WebUrlActivity screen = open("nordeza://web?url=" + PAGES + "p-work/upload");
        Page page = Page.of(screen);
        page.call(screen, "inputFile");
        Intent pickerIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = org.robolectric.Robolectric.buildActivity(
                com.vincent.filepicker.activity.NormalFilePickActivity.class, pickerIntent).setup().get();
        // the system's document picker answers with the chosen file
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "homework.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 homework".getBytes(StandardCharsets.UTF_8));
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        runUntil("the upload", () -> lastScript(screen).startsWith("javascript:uploaded("));
        assertTrue(page.defines("uploaded"));

        // the document camera opens; the pages it returns go back to the page
        page.call(screen, "captureDocument");
        Screens.run(1);
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(com.example.camera360.api.TakeDocActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(com.example.camera360.api.TakeDocActivity.REQUEST_CODE, camera.requestCode);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("list", "[{\"path\":\"/sdcard/TakeRectangle/doc_1.jpg\"}]"));
        assertTrue(lastScript(screen), lastScript(screen).startsWith("try{javascript:onCaptureDone([{"));
        assertTrue(page.defines("onCaptureDone"));

        page.call(screen, "previewImagePro");
        Screens.run(1);
        assertEquals(com.cytaren.base.common.photoview.PhotoViewActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Print from a page: the print button offers the printers, the page's request reaches the mini printer. */
    @Test
    public void printFromAPageReachesThePrinter() throws Exception {
        WebUrlActivity screen = open("nordeza://web?url=" + PAGES + "p-work/print");
        Page page = Page.of(screen);
        assertTrue("the page shows the print button", page.html.contains("name=\"nordeza_showprintbutton\" content=\"1\""));
        // the print button asks the page whether it prints on the mini printer: its nordeza_miniPrintable meta says so
        assertTrue(screen.findViewById(R.id.tv_rigth_1).performClick());
        assertTrue(lastScript(screen).contains("nordeza_miniPrintable"));
        assertTrue(page.html.contains("name=\"nordeza_miniPrintable\" content=\"1\""));
        shadowOf(webView(screen)).getLastEvaluatedJavascriptCallback().onReceiveValue("\"1\"");
        Screens.run(1);
        android.widget.PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the printer choice", offer);
        // the mini printer: the page is asked for its print content, which its script sends as a print request
        assertTrue(offer.getContentView().findViewById(com.nordeza.common.R.id.tvMiniPrinter).performClick());
        assertTrue(lastScript(screen).contains("onPagePrepareMiniPrintContent()"));
        assertTrue(page.defines("onPagePrepareMiniPrintContent"));
        page.call(screen, "sendPrintRequest");
        Screens.run(1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.nordeza.android.printer.ui.PrinterManagerActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The printer's records link opens the records page, which lists what was printed. */
    @Test
    public void printRecordsPage() throws Exception {
        HttpURLConnection save = (HttpURLConnection) new URL("https://www.app.example/printer/save").openConnection();
        save.setRequestMethod("POST");
        save.setDoOutput(true);
        save.setRequestProperty("Content-Type", "application/json");
        save.setRequestProperty("token", "demo-token-1001");
        save.getOutputStream().write("{\"img\":\"https://img.studyimages.example/p1.png\",\"direct\":\"v\",\"width\":384,\"height\":600,\"model\":\"J20\"}"
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(200, save.getResponseCode());

        Activity home = Screens.start(Screens.intentOf("nordeza://miniprint", ""));
        Screens.run(1);
        assertTrue(home.findViewById(com.nordeza.android.printer.R.id.tvRecord).performClick());
        Activity screen = Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.run(1);
        assertTrue(screen instanceof WebUrlActivity);
        Page page = Page.of(screen);
        assertTrue(page.url, page.url.contains("p-miniapp/printer/printing_records"));
        assertTrue(page.html, page.html.contains("J20 v 384x600 https://img.studyimages.example/p1.png"));
    }

    /** Every H5-only feature of the function table opens its page in the web container. */
    @Test
    public void functionTableH5FeaturesOpenTheirPages() throws Exception {
        ColumnListUtils.initfunctionBeans();
        // a member of the study camp, online: the camp's course task offers the features in a popup
        com.google.gson.JsonObject member = new com.google.gson.JsonObject();
        member.addProperty("id", 71);
        member.addProperty("user_id", 1001);
        member.addProperty("term_id", 1);
        member.addProperty("amount", 0);
        member.addProperty("available_repair_count", 1);
        member.addProperty("phone", "13800000001");
        // joined yesterday: the term began today
        member.addProperty("created_at", java.time.Instant.now().minus(1, java.time.temporal.ChronoUnit.DAYS).truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString());
        stub.server.StubServer.get().backend().coll("camp_members").add(member);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Activity camp = Screens.start(Screens.intentOf("nordeza://trainingcamp", ""));
        Screens.run(3);
        View study = null;
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(java.util.List.of(camp.getWindow().getDecorView()));
        while (study == null && !todo.isEmpty()) {
            View v = todo.poll();
            if (v.getId() == R.id.tv_title && v.isShown() && "精选课程".contentEquals(((TextView) v).getText())) {
                study = ((View) v.getParent()).findViewById(R.id.btn_to_study);
            }
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(study));
        Screens.run(2);
        // the popup (a window of its own) lists the features; the first one picked opens its page
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.List<?> windows = (java.util.List<?>) views.get(global.getMethod("getInstance").invoke(null));
        RecyclerView features = null;
        todo.clear();
        todo.add((View) windows.get(windows.size() - 1));
        while (features == null && !todo.isEmpty()) {
            View v = todo.poll();
            if (v.getId() == R.id.recycler_view) features = (RecyclerView) v;
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        assertEquals(3, features.getAdapter().getItemCount());
        assertTrue(Screens.tapAt(features.getChildAt(0).findViewById(R.id.iv_image)));
        Screens.run(4);
        Intent picked = shadowOf(camp).getNextStartedActivity();
        for (String code : new String[]{ColumnListUtils.AIDICTIONARY_CODE, ColumnListUtils.ZHUYILI_CODE,
                ColumnListUtils.XUEQINGBAOGAO_CODE}) {
            com.cytaren.base.utils.FunctionBean bean = ColumnListUtils.getCurrentFunctionBeans(code);
            Activity screen = Screens.start(code.equals(ColumnListUtils.AIDICTIONARY_CODE) ? picked
                    : new Intent(bean.getFunctionAction(), Uri.parse(bean.getFunctionScheme())));
            Screens.run(1);
            assertTrue(screen instanceof WebUrlActivity);
            Page page = Page.of(screen);
            assertTrue(page.url, page.url.startsWith(Uri.parse(bean.getFunctionScheme()).getQueryParameter("url")));
            assertEquals(bean.getFunctionName(), page.title());
        }
    }
}
