/*
 * Static helpers that query the content endpoint from CV.getContentURL() in three ways: a GET with
 * bookId that reads a book's online status, a GET with imgOrginal that returns the raw body, and a
 * POST of a small JSON object through HttpManager. bookValid stores each parsed answer in the
 * shared sBookValidHM, so a non-empty bookId reaches the server only until one reply has been
 * parsed; failed requests are not stored and are retried on the next call. initSimilarityHM
 * separately builds a fixed lookup table in sSimilarityHM on first use. All state lives in static
 * fields shared by every caller.
 */
package com.allenex.cv.pb;

import android.text.TextUtils;
import android.util.Log;

import com.allenex.cv.CV;
import com.allenex.cv.http.HttpManager;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ContentServer{
    public static final String TAG = "ContentServer";
    /**
     * Filled only by initSimilarityHM; each key is a numeric string and each value is one string
     * holding one or more numbers in brackets, separated by commas, e.g. "47507" gives
     * "[47490,47487,47483]", so readers must parse the value themselves.
     */
    public static HashMap<String, String> sSimilarityHM;
    /**
     * Cache of bookValid answers keyed by bookId, created on the first stored reply; nothing in
     * this class removes entries, so once cached a status stays fixed for the life of the process.
     */
    public static HashMap<String, Boolean> sBookValidHM;

    /**
     * 判断bookId的绘本是否有效(省去不必要的http请求)
     */
    public static boolean bookValid(String bookId) {
        // A cache hit returns with no network call; a null or empty bookId skips the lookup but
        // still sends the request below.
        if (sBookValidHM != null && !TextUtils.isEmpty(bookId) &&
                sBookValidHM.containsKey(bookId)) {
            return sBookValidHM.get(bookId);
        }
        // bookId is appended to the query unchanged, so a null bookId becomes the text "null".
        String url = CV.getContentURL() + "?bookId=" + bookId;
        Log.i(TAG, "请求http=" + url);
        // A new OkHttpClient per call means no connection pool or response cache is shared between
        // requests.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        try {
            // execute() blocks the calling thread until the reply arrives, so on Android this must
            // be called off the main thread.
            Response response = client.newCall(request).execute();
            // A non-2xx reply returns false without caching it, so a later call asks the server
            // again.
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }
            ResponseBody body = response.body();
            if (body == null) {
                return false;
            }
            String bodyStr = body.string();
            // Expects a body like {"content":{"onlineStatus":true}}; a non-JSON body or a missing
            // key throws JSONException, which the catch below turns into false, also uncached.
            JSONObject jo = new JSONObject(bodyStr);
            jo = jo.getJSONObject("content");
            boolean onlineStatus = jo.getBoolean("onlineStatus");
            if (sBookValidHM == null) {
                sBookValidHM = new HashMap<>();
            }
            sBookValidHM.put(bookId, onlineStatus);
            return onlineStatus;
        } catch (Exception e) {
            Log.e(TAG, "bookValid error is "+e.toString());
            return false;
        }
    }

    /**
     * Builds the one-field JSON text that send posts, e.g. "abc" becomes {"imgOrginal":"abc"};
     * returns null if building it throws.
     */
    public static String createJson(String imgOriginal) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("imgOrginal", imgOriginal);
            return jo.toString();
        } catch (Exception e) {
            Log.e(TAG, "createJson: error is "+e.toString());
            return null;
        }
    }

    /**
     * GET counterpart of send: passes the value as the imgOrginal query parameter and returns the
     * raw body. On a non-2xx reply, an empty body or an IOException it returns a fixed message
     * string in place of the body, so callers get a String either way; other exceptions are not
     * caught here.
     */
    public static String getData(String imageOriginal){
        String url = CV.getContentURL() + "?imgOrginal=" + imageOriginal;
        Log.i(TAG, "请求http=" + url);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Response response;
        try {
            response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                return "网络请求失败";
            }
            ResponseBody body = response.body();
            if (body == null) {
                return "网络请求返回body为空";
            }
            return body.string();
        } catch (IOException e) {
            e.printStackTrace();
            return "网络请求异常" + e.getMessage();
        }
    }


    /**
     * Fills sSimilarityHM with a fixed table on the first call, or again whenever it is null or
     * empty, then returns that same shared map. A map that already holds entries is returned as it
     * is, including any entries callers have added since.
     */
    public static HashMap<String, String> initSimilarityHM(){
        if (sSimilarityHM == null || sSimilarityHM.size() == 0) {
            sSimilarityHM = new HashMap<String, String>();
            sSimilarityHM.put("33613", "[32784]");
            sSimilarityHM.put("32785", "[33610]");
            sSimilarityHM.put("38571", "[38572]");
            sSimilarityHM.put("38573", "[38574]");
            sSimilarityHM.put("38591", "[38592]");
            sSimilarityHM.put("38577", "[38578]");
            sSimilarityHM.put("38597", "[38598]");
            sSimilarityHM.put("38593", "[38594]");
            sSimilarityHM.put("38551", "[38552]");
            sSimilarityHM.put("38553", "[38554]");
            sSimilarityHM.put("38555", "[38556]");
            sSimilarityHM.put("38557", "[38558]");
            sSimilarityHM.put("40329", "[40326]");
            sSimilarityHM.put("40328", "[40327]");
            sSimilarityHM.put("42126", "[42125]");
            sSimilarityHM.put("42172", "[42168]");
            sSimilarityHM.put("42169", "[42173]");
            sSimilarityHM.put("42174", "[42171]");
            sSimilarityHM.put("42131", "[42129]");
            sSimilarityHM.put("42168", "[42172]");
            sSimilarityHM.put("12728", "[12727]");
            sSimilarityHM.put("12724", "[12723]");
            sSimilarityHM.put("13808", "[13809]");
            sSimilarityHM.put("42161", "[42116]");
            sSimilarityHM.put("13740", "[13743]");
            sSimilarityHM.put("13741", "[13744]");
            sSimilarityHM.put("47507", "[47490,47487,47483]");
            sSimilarityHM.put("47504", "[47500,47497,47494]");
            sSimilarityHM.put("12725", "[12726]");
            sSimilarityHM.put("38575", "[38576]");
            sSimilarityHM.put("13811", "[13812]");
            sSimilarityHM.put("1381311212", "[21212232]");
            sSimilarityHM.put("13804", "[13805]");
            sSimilarityHM.put("47982", "[47985]");
            sSimilarityHM.put("50770", "[47983]");
            sSimilarityHM.put("38595", "[38596]");
            sSimilarityHM.put("13774", "[13775,13778,12594,12591,12590]");
            sSimilarityHM.put("34455", "[54058,54057]");
            sSimilarityHM.put("14833", "[54056]");
            sSimilarityHM.put("38059", "[51335]");
            sSimilarityHM.put("38257", "[51333]");
            sSimilarityHM.put("38088", "[51719]");
            sSimilarityHM.put("38153", "[51343]");
            sSimilarityHM.put("38188", "[51342]");
            sSimilarityHM.put("38238", "[51341]");
            sSimilarityHM.put("38132", "[51338]");
            sSimilarityHM.put("38110", "[51323]");
            sSimilarityHM.put("38182", "[51334]");
            sSimilarityHM.put("38128", "[51331]");
            sSimilarityHM.put("38053", "[51326]");
            sSimilarityHM.put("38289", "[51324]");
            sSimilarityHM.put("51486", "[51363]");
            sSimilarityHM.put("54428", "[54429]");
            sSimilarityHM.put("39665", "[13835]");
            sSimilarityHM.put("53091", "[53093,53092]");
            sSimilarityHM.put("53092", "[53092]");
            sSimilarityHM.put("13701", "[13702]");
            sSimilarityHM.put("13759", "[13760]");
            sSimilarityHM.put("13805111", "[111111]");
            sSimilarityHM.put("138061111", "[11111111]");
            sSimilarityHM.put("13813", "[13814]");
            sSimilarityHM.put("13833", "[39790]");
            sSimilarityHM.put("47052", "[47051]");
            sSimilarityHM.put("47983", "[50770]");
            sSimilarityHM.put("54410", "[54411]");
            sSimilarityHM.put("55082", "[55083]");
            sSimilarityHM.put("55084", "[55085]");
            sSimilarityHM.put("54834", "[6979]");
            sSimilarityHM.put("13737", "[39623]");
            sSimilarityHM.put("396231312", "[1123123321]");
            sSimilarityHM.put("51572", "[51850]");
            sSimilarityHM.put("51551", "[51833]");
            sSimilarityHM.put("51594", "[51842]");
            sSimilarityHM.put("47047", "[47046,47045]");
            sSimilarityHM.put("47050", "[47049,47048]");
            sSimilarityHM.put("44909", "[44910,44911]");
            sSimilarityHM.put("44912", "[44913,44914]");
            sSimilarityHM.put("44915", "[44916,44917]");
            sSimilarityHM.put("44918", "[44919,44920]");
            sSimilarityHM.put("51778", "[51779]");
            sSimilarityHM.put("51782", "[51783]");
            sSimilarityHM.put("51784", "[51785]");
            sSimilarityHM.put("13605", "[13604]");
            sSimilarityHM.put("13607", "[13606]");
            sSimilarityHM.put("13757111", "[11111111]");
            sSimilarityHM.put("13686", "[39615]");
            sSimilarityHM.put("13805", "[13807]");
            sSimilarityHM.put("13818", "[13805]");
            sSimilarityHM.put("13822", "[13820]");
            sSimilarityHM.put("13825", "[43405]");
            sSimilarityHM.put("56466", "[56467,56468,56469,56470,56471]");
            sSimilarityHM.put("62619", "[62618]");
            sSimilarityHM.put("62868", "[62863]");
            sSimilarityHM.put("62859","[62865]");
            sSimilarityHM.put("62861", "[62857]");
            sSimilarityHM.put("62864", "[62866,62862,62860,62867,62858]");
            sSimilarityHM.put("64117","[64118,64119]");
            sSimilarityHM.put("64120","[64121,64122]");
            sSimilarityHM.put("64123","[64124,64125]");
            sSimilarityHM.put("64126","[64127,64128]");
            sSimilarityHM.put("50746", "[50748]");
            sSimilarityHM.put("54304","[13810]");
        }
        return sSimilarityHM;
    }

    /**
     * 发送请求获取数据
     */
    public static String send(String imageOriginal) {
        // Posts {"imgOrginal":...} to the same content URL that bookValid and getData use, sending
        // it through HttpManager instead of building a client here; the reply is logged and
        // returned exactly as post gives it.
        String content = createJson(imageOriginal);
        Log.i(TAG, "封面识别 start, content = "+content);
        String url = CV.getContentURL();
        String response = HttpManager.getInstance().post(url, content);
        Log.i(TAG, "response = "+response);
        return response;
    }
}
