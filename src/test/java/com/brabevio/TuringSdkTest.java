package com.brabevio;

import android.Manifest;
import android.app.Application;

import com.brabevio.book.api.BookListener;
import com.brabevio.book.api.TuringBook;
import com.brabevio.book.bean.BookParameters;
import com.brabevio.book.bean.SimilarBookBean;
import com.brabevio.book.bean.TextBookParameters;
import com.brabevio.book.eventbus.MessageEvent;
import com.brabevio.common.TuringCode;
import com.brabevio.common.config.ConfigData;
import com.brabevio.common.config.TuringConfig;
import com.brabevio.license.api.InitializeInterface;
import com.brabevio.license.api.TuringInitializer;
import com.brabevio.license.authority.Authority;
import com.brabevio.online.api.TuringOnlineDict;
import com.brabevio.online.core.OnlineDicManager;
import com.brabevio.server.config.BaseResp;
import com.brabevio.server.config.NlpResponseBean;
import com.brabevio.server.listener.TuringOSClientListener;
import com.brabevio.tts.TtsFileManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.archie.netlibrary.okhttp.listener.DisposeDataListener;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Turing SDK as the finger-reading screens (com.nordeza.gkwxhd.dotread) call it, and the dot-read requests of
 * finger reading against the stand-in server. The licence stays in force: its native part refuses every init.
 */
@RunWith(RobolectricTestRunner.class)
public class TuringSdkTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
    }

    /** Keys and storage as the screens have them once the entitlement answered and the user allowed file access. */
    private static TuringInitializer initializer() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TuringInitializer initializer = TuringInitializer.getInstance(app);
        ConfigData config = TuringConfig.getInstance(app).getConfigData();
        config.getAuthorization().setApikey("entitled-api-key");
        config.getAuthorization().setSecret("entitled-secret");
        initializer.setGlobalConfig(config);
        return initializer;
    }

    private static final class Outcome implements InitializeInterface.TuringInitListener {
        Integer code;
        String message;

        @Override
        public void onSuccess(String turingId) {
            code = 0;
        }

        @Override
        public void onError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * The SDK starts as DotReadActivity (finger reading, dictionary, sentences, spoken English: initV3 with
     * the device SN) and PictureBookTuringReadActivity (picture books: initV3) do; the licence refuses both with the
     * SDK's message, nothing is authorised, and the SDK's services answer that it has no user.
     */
    @Test
    public void licenceRefusesTheScreensInitsAndTheServicesStayClosed() {
        Outcome dotRead = new Outcome();
        initializer().initV3(dotRead, "SN-PAD-0001");
        Outcome pictureBook = new Outcome();
        initializer().initV3(pictureBook);

        for (Outcome outcome : new Outcome[]{dotRead, pictureBook}) {
            assertEquals(Integer.valueOf(200100), outcome.code);
            assertEquals(TuringCode.getMsg(200100) + Authority.GetAuthErrorMessage(), outcome.message);
        }
        assertFalse(Authority.getInstance().isAuthorized(2035));
        assertNull(Authority.getInstance().getUserInfo());
        assertNull(TuringConfig.getInstance(RuntimeEnvironment.getApplication()).getUserData());

        int before = StubServer.get().backend().requests().size();
        List<Integer> codes = new ArrayList<>();
        TuringOnlineDict.getInstance(RuntimeEnvironment.getApplication()).query("apple", null, 0, new TuringOSClientListener() {
            @Override
            public void onResult(int code, String result, BaseResp resp, String error) {
                codes.add(code);
            }

            @Override
            public void onError(int code, String message) {
                codes.add(code);
            }
        });
        TuringBook.getInstance(RuntimeEnvironment.getApplication()).startBookOcr(null, new BookListener<NlpResponseBean<BookParameters>>() {
            @Override
            public void onEvent(MessageEvent event) {
            }

            @Override
            public void onSuccess(NlpResponseBean<BookParameters> result) {
                codes.add(0);
            }

            @Override
            public void onError(int code, String message) {
                codes.add(code);
            }

            @Override
            public void onImageData(byte[] data) {
            }
        });
        assertEquals(List.of(100002, 100002), codes);
        List<String> after = StubServer.get().backend().requests(); // the app's own start may still be asking
        assertTrue(after.toString(), after.subList(before, after.size()).stream().noneMatch(r -> r.contains("turing")));
    }

    /** A release asked for again while inference runs waits for it to end, as the first one does. */
    @Test
    public void releaseWaitsForInferenceEvenWhenAskedTwice() {
        com.allenex.cv.CV.inCV(true);
        try {
            assertEquals(-4, com.allenex.cv.CV.releaseModel());
            assertEquals(-4, com.allenex.cv.CV.releaseModel());
            assertTrue(com.allenex.cv.CV.getNeedRetryReleaseModel());
        } finally {
            com.allenex.cv.CV.inCV(false);
            com.allenex.cv.CV.setNeedRetryReleaseModel(false);
            com.allenex.cv.CV.sReleaseTimes = 0;
        }
    }

    /** A dictionary answer with a failure code reaches the asker as that error. */
    @Test
    public void dictionaryFailureAnswerReachesTheAsker() {
        OnlineDicManager dict = new OnlineDicManager(RuntimeEnvironment.getApplication(), null);
        List<String> answers = new ArrayList<>();
        dict.listener = new TuringOSClientListener() {
            @Override
            public void onResult(int code, String result, BaseResp resp, String error) {
                answers.add("result " + code);
            }

            @Override
            public void onError(int code, String message) {
                answers.add("error " + code);
            }
        };
        dict.socketListener.onResult(40003, "{\"code\":40003}", null);
        assertEquals(List.of("error 40003"), answers);
    }

    /** What the TTS file manager reports: finished files' paths, and errors as "error". */
    private static List<String> ttsFiles(TtsFileManager files) {
        List<String> out = new ArrayList<>();
        files.setAudioManager(new TtsFileManager.FileCallback() {
            @Override
            public void onFileError(TuringOSClientListener listener, String error) {
                out.add("error");
            }

            @Override
            public void onTtsFinished(TuringOSClientListener listener, String path) {
                out.add(path);
            }
        });
        return out;
    }

    /** Two speech files of one format asked for in the same second each keep their own audio. */
    @Test
    public void speechFilesOfOneFormatInOneSecondKeepTheirOwnAudio() throws Exception {
        TtsFileManager files = new TtsFileManager();
        List<String> reported = ttsFiles(files);
        String dir = RuntimeEnvironment.getApplication().getFilesDir() + "/tts/";
        files.addTtsFile("first", dir, "mp3", 1, null);
        files.addTtsFile("second", dir, "mp3", 1, null);
        files.writeTtsChunk("first", "t1", new byte[]{1});
        files.writeTtsChunk("second", "t2", new byte[]{2});
        files.onTtsPartDone("first", "t1", true);
        files.onTtsPartDone("second", "t2", false);
        assertEquals(1, reported.size());
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(new File(reported.get(0)).toPath()));
    }

    /** A speech file whose audio cannot be written is reported as an error, not as finished. */
    @Test
    public void speechFileThatCannotBeWrittenIsAnError() {
        TtsFileManager files = new TtsFileManager();
        List<String> reported = ttsFiles(files);
        String dir = RuntimeEnvironment.getApplication().getFilesDir() + "/tts/";
        files.addTtsFile("blocked", dir, "wav", 1, null);
        assertTrue(new File(files.tasks.get("blocked").getFilePath()).mkdirs()); // the file's place is taken
        files.writeTtsChunk("blocked", "t1", new byte[]{1});
        files.onTtsPartDone("blocked", "t1", true);
        assertEquals(List.of("error"), reported);
    }

    /** The UTC time is the current epoch time, whatever the device's zone (the tests run in China time). */
    @Test
    public void utcTimeIsTheEpochTime() {
        long now = System.currentTimeMillis();
        assertTrue(Math.abs(Long.parseLong(com.allenex.cv.tools.TimeTool.getTimeUTC()) - now) < 60_000);
    }

    /** What a request of the screens' RequestCenter calls answered, once the main looper delivered it. */
    private static JsonObject answer(java.util.function.Consumer<DisposeDataListener> request) {
        Object[] out = new Object[1];
        request.accept(new DisposeDataListener() {
            @Override
            public void onSuccess(Object response) {
                out[0] = response;
            }

            @Override
            public void onFailure(Object error) {
                out[0] = error;
            }
        });
        for (int i = 0; i < 20 && out[0] == null; i++) {
            Screens.run(1);
        }
        return JsonParser.parseString(String.valueOf(out[0])).getAsJsonObject();
    }

    /** The finger dictionary looks the pointed word up as PreviewSentenceFragment asks for it, known or not. */
    @Test
    public void fingerDictionaryLooksUpTheWordAsked() {
        JsonObject book = answer(l -> RequestCenter.requestDotDic(l, "book", "md5", "1001", "pad", "SN-PAD-0001", "com.nordeza.gkwxhd"))
                .getAsJsonObject("data");
        assertEquals("book", book.get("word").getAsString());
        assertEquals("n. 书；v. 预订", book.get("translation").getAsString());
        assertTrue(book.get("audio").getAsString().startsWith("http"));
        JsonObject unknown = answer(l -> RequestCenter.requestDotDic(l, "zyzzyva", "md5", "1001", "pad", "SN-PAD-0001", "com.nordeza.gkwxhd"))
                .getAsJsonObject("data");
        assertEquals("zyzzyva", unknown.get("word").getAsString());
        assertFalse(unknown.get("found").getAsBoolean());
    }

    /** Staff read a reading book's SN, bind a new one, and the book then answers with it. */
    @Test
    public void bindsAReadingBooksSn() {
        assertEquals("", answer(l -> RequestCenter.SelectSnData(l, "2102")).getAsJsonObject("result").getAsJsonObject("book").get("sn").getAsString());
        assertTrue(answer(l -> RequestCenter.RequestSnReportData(l, "2102", "TR-2102-0042")).getAsJsonObject("result").get("success").getAsBoolean());
        assertEquals("TR-2102-0042", answer(l -> RequestCenter.SelectSnData(l, "2102")).getAsJsonObject("result").getAsJsonObject("book").get("sn").getAsString());
        JsonArray books = StubServer.get().backend().coll("dotread_books");
        assertEquals("TR-2101-0001", books.get(0).getAsJsonObject().get("sn").getAsString());
    }

    /** A picture-book answer that names similar books goes through serialization whole. */
    @Test
    public void bookAnswerWithSimilarBooksSerializes() throws Exception {
        SimilarBookBean similar = new SimilarBookBean();
        similar.setName("猜猜我有多爱你");
        TextBookParameters parameters = new TextBookParameters();
        parameters.setSimilarBooks(new ArrayList<>(List.of(similar)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(parameters);
        TextBookParameters back = (TextBookParameters) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("猜猜我有多爱你", back.getSimilarBooks().get(0).getName());
    }
}
