package com.nordeza.gkwxhd.harness;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start harness (the host's part): resolves an Intent through the manifest as the pad's launcher sends it,
 * starts that activity with the app's own Application, runs the main looper for a few seconds, prints the screen
 * and writes a PNG of it under target/screens. Run it with the README's start command:
 * {@code mvn -B test -Dtest=StartApp -Dapp.intent=...} where app.intent is empty (MAIN/LAUNCHER), an action
 * ({@code com.bbbpen.dictation}) or a URI ({@code nordeza://pen?tag=...}); {@code app.extras=k=v,k2=v2} adds
 * string extras, {@code app.seconds} sets how long the looper runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartApp {

    /** Before the app's Application starts its first requests, as the server is up before the pad starts the app. */
    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
    }

    @Test
    public void start() throws Exception {
        Screens.startPen();
        Intent intent = Screens.intentOf(System.getProperty("app.intent", ""), System.getProperty("app.extras", ""));
        Activity activity = Screens.start(intent);
        Screens.run(Long.parseLong(System.getProperty("app.seconds", "3")));
        Screens.print(Screens.follow(activity), "start");
    }

    /** Helpers shared by the harness and the tests: the launcher's way in, and what the screen shows. */
    public static final class Screens {
        private Screens() {
        }

        public static void startServer() throws Exception {
            stub.server.StubServer.start();
        }

        /**
         * Robolectric keeps one class loader for all tests, but starts the Application anew for each, where a pad
         * starts it once per process: what the app keeps for its process is put back as a new process has it.
         */
        public static void endProcess() throws Exception {
            org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
            // a new process has a new event bus: the last test's screens, never destroyed, no longer answer its events;
            // the app's two process-wide listeners join it, as their first use in a new process does
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            com.nordeza.common.utils.EventBusUtils.INSTANCE.register(com.nordeza.gkwxhd.bbbpen.ShufaEventBus.INSTANCE);
            com.nordeza.common.utils.EventBusUtils.INSTANCE.register(com.nordeza.gkwxhd.bbbpen.LauncherV2Tools.INSTANCE);
            // ButterKnife takes one click at a time: a click turns its taps off until the main queue re-enables them,
            // and a test that ends before that leaves the next one's taps off
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            // a new process makes its settings helper anew: the last one keeps the last Application's preferences
            java.lang.reflect.Field settings = com.cytaren.base.utils.SPUtils.class.getDeclaredField("spUtils");
            settings.setAccessible(true);
            settings.set(null, null);
            // a new process's picture picker has no last pick: its double-tap guard keeps the last test's time, which is
            // ahead of the clock each test starts again
            java.lang.reflect.Field pick = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            pick.setAccessible(true);
            pick.setLong(null, 0L);
            // so has the app's common fast-click guard
            java.lang.reflect.Field common = com.nordeza.common.clickhelper.FastClickHelper.class.getDeclaredField("lastClickTime");
            common.setAccessible(true);
            common.setLong(com.nordeza.common.clickhelper.FastClickHelper.INSTANCE, 0L);
            // a new process has no file-provider roots of the last one's folders
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            java.lang.reflect.Field field = com.nordeza.common.bbb.BBBPenHelper.class.getDeclaredField("mUploadThread");
            field.setAccessible(true);
            ((Thread) field.get(null)).interrupt();
            java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field),
                    new com.nordeza.common.bbb.BBBPenHelper.BijiUploadThread());
            // the calligraphy module's upload thread, which ShufaApp.init starts
            java.lang.reflect.Field shufa = com.nordeza.aishufa.ShufaApp.class.getDeclaredField("mUploadThread");
            shufa.setAccessible(true);
            Thread shufaThread = (Thread) shufa.get(null);
            shufaThread.interrupt();
            java.lang.reflect.Constructor<?> fresh = shufaThread.getClass().getDeclaredConstructor();
            fresh.setAccessible(true);
            unsafe.putObject(unsafe.staticFieldBase(shufa), unsafe.staticFieldOffset(shufa), fresh.newInstance());
        }

        /** The pad's launcher serves the smart pen: the stand-in pen service answers the app's bind. */
        public static alauncher.cn.xplauncher.server.AidlServer.PenBinder startPen() {
            alauncher.cn.xplauncher.server.AidlServer.PenBinder pen = new alauncher.cn.xplauncher.server.AidlServer.PenBinder();
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                    .setComponentNameAndServiceForBindService(alauncher.cn.xplauncher.server.AidlServer.COMPONENT, pen);
            return pen;
        }

        public static Intent intentOf(String what, String extras) {
            Intent intent;
            if (what.isEmpty()) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            } else if (what.contains("://")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(what));
            } else {
                intent = new Intent(what);
            }
            for (String kv : extras.split(",")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
                }
            }
            return intent;
        }

        /**
         * Resolves the Intent through the manifest's filters and starts the activity it names. The user allows the
         * runtime permissions that the manifest asks for, as a tap on "allow" does.
         */
        @SuppressWarnings("unchecked")
        public static <T extends Activity> T start(Intent intent) throws Exception {
            android.app.Application app = RuntimeEnvironment.getApplication();
            if (razerdp.basepopup.BasePopupSDK.getApplication() != app) {
                // BasePopup's manifest initializer keeps the first Application in a static and skips the next:
                // each test's new Application gets it run again, so popups built on it show over the activity in front
                java.lang.reflect.Field popupApp = razerdp.basepopup.BasePopupSDK.class.getDeclaredField("mApplicationContext");
                popupApp.setAccessible(true);
                popupApp.set(null, null);
                Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer.class);
            }
            org.robolectric.Shadows.shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(
                    app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
            if (intent.getComponent() != null) {
                Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
                return Robolectric.buildActivity(cls, intent).setup().get();
            }
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                throw new IllegalArgumentException("no activity of the manifest answers " + intent);
            }
            String name = found.get(0).activityInfo.name;
            intent.setClassName(RuntimeEnvironment.getApplication(), name);
            Class<T> cls = (Class<T>) Class.forName(name);
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
            return controller.setup().get();
        }

        /** A finger's tap at the centre of the view's place on screen, through its window; false if it has no size. */
        public static boolean tapAt(View v) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                return false;
            }
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            long t = android.os.SystemClock.uptimeMillis();
            View window = v.getRootView();
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
            ShadowLooper.idleMainLooper();
            return true;
        }

        /** A finger held on the view past the long-press time, then lifted. */
        public static void holdAt(View v) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            long t = android.os.SystemClock.uptimeMillis();
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
            t = android.os.SystemClock.uptimeMillis();
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
            run(1);
        }

        /** Runs the main looper (and what it posts) for the given seconds of simulated time. */
        public static void run(long seconds) {
            for (int i = 0; i < seconds * 10; i++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            ShadowLooper.idleMainLooper();
        }

        /** Prints the activity on top, its visible texts and view ids, and writes target/screens/NAME.png. */
        public static String print(Activity activity, String name) throws Exception {
            View root = activity.getWindow().getDecorView();
            StringBuilder out = new StringBuilder("activity: " + activity.getClass().getName() + "\n");
            describe(root, out, 0);
            System.out.println(out);
            int w = Math.max(1, root.getWidth());
            int h = Math.max(1, root.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("screens.dir", "target/screens"));
            dir.mkdirs();
            File png = new File(dir, name + ".png");
            try (FileOutputStream fos = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("screen written: " + png.getAbsolutePath());
            return out.toString();
        }

        /** Starts, as the system would, each activity that the one on screen started; returns the last one. */
        public static Activity follow(Activity from) throws Exception {
            Activity top = from;
            for (int i = 0; i < 5; i++) {
                Intent next = org.robolectric.Shadows.shadowOf(top).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                top = start(next);
                run(1);
            }
            return top;
        }

        private static void describe(View v, StringBuilder out, int depth) {
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            String id = "";
            if (v.getId() != View.NO_ID) {
                try {
                    id = " #" + v.getResources().getResourceEntryName(v.getId());
                } catch (RuntimeException e) {
                    id = " #" + v.getId();
                }
            }
            String text = v instanceof TextView && ((TextView) v).getText().length() > 0
                    ? " \"" + ((TextView) v).getText() + "\"" : "";
            if (!id.isEmpty() || !text.isEmpty()) {
                out.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    describe(g.getChildAt(i), out, depth + 1);
                }
            }
        }
    }
}
