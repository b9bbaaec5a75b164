/*
 * Turns scoring results shaped as JSON (a "result" object whose "details" array holds per-word or
 * per-character entries with "phone", "stress", tone and pause fields, plus an optional
 * "realtime_details" array) into colored title text and lists of WordCode, StressCode,
 * SentenceCode and SentenceRealTimeEntity for display. Phone codes are translated into phonetic
 * symbols through the table from getMapJSONObject, which is built afresh on every call. Word lists
 * wrap phones in "/ " and " /" markers. They are then aligned, by position, with a stress list
 * that adds "'" for stressed syllables and " · " between syllables. All methods are static, share
 * no state and need no call order.
 */
package com.norvono.gkenglishhear.pojo;

import android.util.Log;

import com.norvono.gkenglishhear.utls.JSONUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so each call depends only on its JSON argument and a
 * freshly built symbol table.
 */
public class WordConfig {

    /**
     * 评测分数生成题目行文本字符串
     */
    public static String getTitleText(JSONObject object) {
        StringBuilder builder = new StringBuilder();
        // Returns an empty string when there is no "result" or the first detail has no "phone"
        // array, so callers always get a non-null string.
        if (!object.has("result")) {
            return builder.toString();
        }
        JSONObject result = JSONUtils.getJsonObject(object, "result");
        JSONArray details = JSONUtils.getJsonArray(result, "details");
        // Only the first detail is colored; any further details in the array are ignored here.
        JSONObject detail = JSONUtils.getJsonObject(details, 0);
        if (detail == null || !detail.has("phone")) {
            return builder.toString();
        }
        String char_ = JSONUtils.getString(detail, "char");
        JSONArray phone = JSONUtils.getJsonArray(detail, "phone");

        int cCount = char_.length();
        int pCount = phone.length();
        // For each character of the detail's "char" text, the inner loop searches every phone for
        // the one whose phid points at that character, so the cost is characters times phones.
        for (int i = 0; i < cCount; i++) {
            String word = String.valueOf(char_.charAt(i));
            boolean has = false;
            for (int j = 0; j < pCount; j++) {
                JSONObject jb = JSONUtils.getJsonObject(phone, j);
                int position = JSONUtils.getInt(jb, "phid");
                int phoneScore = JSONUtils.getInt(jb, "score");
                // phid counts from 1, so a phone with phid 3 colors the character at index 2.
                if (i == position - 1) {      //音标从1开始
                    // Score buckets: -1 gives white, below 60 red, 60 through 85 white, above 85
                    // green; for example 59 is red, 85 is white and 86 is green.
                    if (phoneScore == -1) {
                        builder.append(String.format(ColorConfig.mWhiteFormat, word));
                    } else if (phoneScore < 60) {
                        builder.append(String.format(ColorConfig.mRedFormat, word));
                    } else if (phoneScore <= 85) {
                        builder.append(String.format(ColorConfig.mWhiteFormat, word));
                    } else {
                        builder.append(String.format(ColorConfig.mGreenFormat, word));
                    }
                    has = true;
                    break;
                }
            }
            // A character with no matching phone is still emitted, in white, so the output keeps
            // every character of the text.
            if (!has) {
                builder.append(String.format(ColorConfig.mWhiteFormat, word));
            }
        }
        return builder.toString();
    }


    /**
     * 单个字符list
     */
    public static List<SentenceCode> getSentenceBaseList(JSONObject object) throws JSONException {
        List<SentenceCode> itemA = new ArrayList<>();
        JSONObject map = WordConfig.getMapJSONObject();
        // Each element of "details" becomes one SentenceCode, with its phones as WordCode entries;
        // a missing object or "result" gives an empty list.
        if (null != object && object.has("result")) {
            JSONObject result = JSONUtils.getJsonObject(object, "result");
            if (result.has("details")) {
                JSONArray details = JSONUtils.getJsonArray(result, "details");
                for (int i = 0; i < details.length(); i++) {
                    List<WordCode> list = new ArrayList<>();
                    JSONObject jb = JSONUtils.getJsonObject(details, i);
                    // jb and jb0 read the same array element, but getJSONObject throws
                    // JSONException when the element is not an object, which is why the method
                    // declares that exception.
                    JSONObject jb0 = details.getJSONObject(i);
                    if (jb.has("phone")) {
                        list.clear();
                        JSONArray phone = JSONUtils.getJsonArray(jb, "phone");
                        for (int j = 0; j < phone.length(); j++) {
                            JSONObject jbj = JSONUtils.getJsonObject(phone, j);
                            WordCode wordCode = new WordCode();
                            String phoneB = JSONUtils.getString(jbj, "char");
                            // Both texts first hold the raw phone code and are then overwritten
                            // with the table's symbol when the lookup gives a non-null string; for
                            // example "ih" becomes "ɪ".
                            wordCode.setCharText(phoneB);
                            wordCode.setText(phoneB);
                            String string = JSONUtils.getString(map, phoneB);
                            if (string != null) {
                                phoneB = string;
                            }
                            wordCode.setCharText(phoneB);
                            wordCode.setText(phoneB);
                            wordCode.setScore(JSONUtils.getDouble(jbj, "score"));
                            list.add(wordCode);
                        }
                    }
                    // A detail without a "phone" array still produces a SentenceCode, with an
                    // empty wordCodes list.
                    SentenceCode sentenceCode = new SentenceCode();
                    sentenceCode.wordCodes = list;
                    // A trailing space is appended so that joined charStr values read as separate
                    // words.
                    sentenceCode.charStr = JSONUtils.getString(jb0, "char") + " ";
                    sentenceCode.score = JSONUtils.getInt(jb0, "score");
                    itemA.add(sentenceCode);
                }
            }
        }
        Log.w("ffffff", "itemA: " + itemA);
        return itemA;
    }


    /**
     * 生成文字list
     */
    public static List<WordCode> getWordsPhoneList(JSONObject object) {
        List<WordCode> itemA = new ArrayList<>();               //存放解析数据
        JSONObject map = WordConfig.getMapJSONObject();
        // Returns an empty list when the symbol table could not be built.
        if (null == map) {
            return itemA;
        }
        if (!object.has("result")) {
            return itemA;
        }
        JSONObject result = JSONUtils.getJsonObject(object, "result");
        JSONArray details = JSONUtils.getJsonArray(result, "details");
        for (int i = 0; i < details.length(); i++) {
            JSONObject jb = JSONUtils.getJsonObject(details, i);
            // Details that are missing or have no "phone" array add nothing to the list.
            if (jb == null || !jb.has("phone")) {
                continue;
            }
            JSONArray phone = JSONUtils.getJsonArray(jb, "phone");                  //获取单个音标
            // Bracket entries use score -1, which separates them from scored phones.
            WordCode wordCode = new WordCode();
            wordCode.setCharText("/ ");
            wordCode.setText("/ ");
            wordCode.setScore(-1);
            itemA.add(wordCode);
            for (int j = 0; j < phone.length(); j++) {
                JSONObject jbj = JSONUtils.getJsonObject(phone, j);                   //单个音标具体内容
                WordCode wordCode0 = new WordCode();
                String phoneB = JSONUtils.getString(jbj, "char");
                String string = JSONUtils.getString(map, phoneB);
                if (string != null) {
                    phoneB = string;
                }
                wordCode0.setCharText(phoneB);
                wordCode0.setText(phoneB);
                wordCode0.setScore(JSONUtils.getDouble(jbj, "score"));
                itemA.add(wordCode0);
            }
            WordCode wordCode1 = new WordCode();
            wordCode1.setCharText(" /");
            wordCode1.setText(" /");
            wordCode1.setScore(-1);
            itemA.add(wordCode1);
            // Aligns the list with the stress layout by index and inserts any marker the phone
            // list lacks. Example: phones hh, ax, l, ay give ["/ ", h, ə, l, aɪ, " /"], and stress
            // [{ref 0, "hh_ax"}, {ref 1, score 1, "l_ay"}] gives ["/ ", h, ə, " · ", "'", l, aɪ, "
            // /"]. At index 3, " · " is inserted; at index 4, "'" is inserted; the rest match, so
            // the two lists end up identical in text.
            List<StressCode> wordsStressList = getWordsStressList(object);
            for (int j = 0; j < wordsStressList.size(); j++) {
                StressCode stressCode = wordsStressList.get(j);
                // The stress list always comes from the first detail, while the comparison starts
                // at index 0 of the whole list built so far.
                if (!itemA.get(j).getCharText().equals(stressCode.getCharText())) {
                    WordCode wordCode2 = new WordCode();
                    wordCode2.setCharText(stressCode.getCharText());
                    // A stress score of 1 gives 90 and anything else gives 10, so inserted " · "
                    // separators, which carry -1, always get 10. Inserted entries get only
                    // charText and no text.
                    wordCode2.setScore(stressCode.getScore() == 1 ? 90 : 10);
                    itemA.add(j, wordCode2);
                }
            }
        }
        return itemA;
    }

    /**
     * 生成文字list
     */
    public static List<WordCode> getWordsV2PhoneList(JSONObject object) {
        List<WordCode> itemA = new ArrayList<>();               //存放解析数据
        JSONObject map = WordConfig.getMapJSONObject();
        if (null == map) {
            return itemA;
        }
        if (!object.has("result")) {
            return itemA;
        }
        JSONObject result = JSONUtils.getJsonObject(object, "result");
        JSONArray details = JSONUtils.getJsonArray(result, "details");
        // Unlike getWordsPhoneList, only the first detail is read; an empty or phone-less first
        // detail gives an empty list.
        JSONObject jb = JSONUtils.getJsonObject(details, 0);
        if (jb == null || !jb.has("phone")) {
            return itemA;
        }
        JSONArray phone = JSONUtils.getJsonArray(jb, "phone");                  //获取单个音标
        WordCode wordCode = new WordCode();
        wordCode.setCharText("/ ");
        wordCode.setText("/ ");
        wordCode.setScore(-1);
        itemA.add(wordCode);
        for (int j = 0; j < phone.length(); j++) {
            JSONObject jbj = JSONUtils.getJsonObject(phone, j);                   //单个音标具体内容
            WordCode wordCode0 = new WordCode();
            String phoneB = JSONUtils.getString(jbj, "char");
            String string = JSONUtils.getString(map, phoneB);
            if (string != null) {
                phoneB = string;
            }
            wordCode0.setCharText(phoneB);
            wordCode0.setText(phoneB);
            wordCode0.setScore(JSONUtils.getDouble(jbj, "score"));
            itemA.add(wordCode0);
        }
        WordCode wordCode1 = new WordCode();
        wordCode1.setCharText(" /");
        wordCode1.setText(" /");
        wordCode1.setScore(-1);
        itemA.add(wordCode1);
        // Same index-by-index merge with the stress layout as in getWordsPhoneList, done once for
        // the single detail.
        List<StressCode> wordsStressList = getWordsStressList(object);
        for (int j = 0; j < wordsStressList.size(); j++) {
            StressCode stressCode = wordsStressList.get(j);
            if (!itemA.get(j).getCharText().equals(stressCode.getCharText())) {
                WordCode wordCode2 = new WordCode();
                wordCode2.setCharText(stressCode.getCharText());
                wordCode2.setScore(stressCode.getScore() == 1 ? 90 : 10);
                itemA.add(j, wordCode2);
            }
        }
        return itemA;
    }

    /**
     * 单词重音list
     */
    public static List<StressCode> getWordsStressList(JSONObject object) {
        // Builds the stress layout for the first detail: "/ ", then for each syllable an optional
        // "'" mark, its translated phones and a " · " separator between syllables, then " /".
        List<StressCode> itemS = new ArrayList<>();
        JSONObject map = WordConfig.getMapJSONObject();
        try {
            if (null != object) {
                if (object.has("result")) {
                    JSONObject resultObj = object.getJSONObject("result");
                    if (resultObj.has("details")) {
                        // get(0) throws JSONException on an empty "details" array; the catch below
                        // turns that into an empty list.
                        JSONObject stress = (JSONObject) resultObj.getJSONArray("details").get(0);
                        if (null == stress) {
                            return itemS;
                        }
                        if (stress.has("stress")) {
                            JSONArray stressArray = stress.getJSONArray("stress");        //stress数组
                            if (null == stressArray) {
                                return itemS;
                            }
                            StressCode stressCode = new StressCode();
                            stressCode.setCharText("/ ");
                            stressCode.setScore(-1);
                            itemS.add(stressCode);
                            for (int i = 0; i < stressArray.length(); i++) {
                                JSONObject jsonL = (JSONObject) stressArray.get(i);
                                int ref = jsonL.getInt("ref");
                                // ref 1 marks a stressed syllable, and the "'" entry keeps the raw
                                // stress score, which callers compare with 1.
                                if (ref == 1) {
                                    StressCode stressCode1 = new StressCode();
                                    stressCode1.setCharText("'");
                                    stressCode1.setScore(jsonL.getInt("score"));
                                    itemS.add(stressCode1);
                                }
                                // A syllable's phone codes are joined by underscores, so "l_ay"
                                // yields two entries, l and aɪ, each tagged with the syllable's
                                // ref.
                                String[] chars = jsonL.getString("char").split("_");
                                for (String aChar : chars) {
                                    StressCode stressCodeC = new StressCode();
                                    stressCodeC.setScore(-1);
                                    stressCodeC.setRef(ref);
                                    // JSONObject.get throws JSONException for a code that is not
                                    // in the table; the catch then returns the entries collected
                                    // up to that point.
                                    stressCodeC.setCharText((String) map.get(aChar));
                                    itemS.add(stressCodeC);
                                }
                                // The separator goes only between syllables, never after the last
                                // one.
                                if (i + 1 != stressArray.length()) {
                                    StressCode stressCode2 = new StressCode();
                                    stressCode2.setCharText(" · ");
                                    stressCode2.setScore(-1);
                                    itemS.add(stressCode2);
                                }
                            }
                            StressCode stressCode3 = new StressCode();
                            stressCode3.setCharText(" /");
                            stressCode3.setScore(-1);
                            itemS.add(stressCode3);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemS;
    }

    /**
     * Turns each "realtime_details" entry into its text plus a trailing space and its dp_type; a
     * null object, or one missing "result" or that array, gives an empty list.
     */
    public static List<SentenceRealTimeEntity> getSentenceRealTimeList(JSONObject object) {
        List<SentenceRealTimeEntity> realTimeList = new ArrayList<>();
        if (null == object) {
            return realTimeList;
        }
        if (!object.has("result")) {
            return realTimeList;
        }
        JSONObject result = JSONUtils.getJsonObject(object, "result");
        if (result.has("realtime_details")) {
            JSONArray details = JSONUtils.getJsonArray(result, "realtime_details");
            int length = details.length();         //数组长度
            for (int i = 0; i < length; i++) {
                JSONObject jb = JSONUtils.getJsonObject(details, i);
                SentenceRealTimeEntity sentenceCode = new SentenceRealTimeEntity();
                String charStr = JSONUtils.getString(jb, "char") + " ";
                sentenceCode.charStr = charStr;
                sentenceCode.dp_type = JSONUtils.getInt(jb, "dp_type");
                realTimeList.add(sentenceCode);
            }
        }
        return realTimeList;
    }


    /**
     * 生成中文句子list
     */
    public static List<SentenceCode> getCnSentenceList(JSONObject object) {
        // Reads the "chn_char" field for each detail's text.
        return getSentenceList(object, "chn_char");
    }

    /**
     * 生成英文句子list
     */
    public static List<SentenceCode> getEnSentenceList(JSONObject object) {
        // Reads the "char" field for each detail's text.
        return getSentenceList(object, "char");
    }

    /**
     * 生成句子list
     */
    private static List<SentenceCode> getSentenceList(JSONObject object, String isCn) {
        // The list can hold more entries than there are details, because "... " pause entries and
        // a final tone arrow are inserted among the words.
        List<SentenceCode> itemI = new ArrayList<>();
        if (null == object) {
            return itemI;
        }
        if (!object.has("result")) {
            return itemI;
        }
        JSONObject result = JSONUtils.getJsonObject(object, "result");
        if (result.has("details")) {
            JSONArray details = JSONUtils.getJsonArray(result, "details");
            for (int i = 0; i < details.length(); i++) {
                JSONObject jb = JSONUtils.getJsonObject(details, i);
                SentenceCode sentenceCode = new SentenceCode();
                String charStr = JSONUtils.getString(jb, isCn) + " ";
                sentenceCode.charStr = charStr;
                sentenceCode.score = JSONUtils.getInt(jb, "score");
                int dp_type = JSONUtils.getInt(jb, "dp_type");
                // The entry is added before its fields are filled in, which works because the list
                // holds the same object that is updated afterwards.
                itemI.add(sentenceCode);
                // dp_type 2 replaces the reported score with 120.
                if (dp_type == 2) {
                    sentenceCode.score = 120;
                }
                sentenceCode.isPause = JSONUtils.getInt(jb, "is_pause");
                // A pause adds a "... " entry with score 10 directly after the word it follows.
                if (sentenceCode.isPause == 1) {
                    SentenceCode sentenceCode2 = new SentenceCode();
                    sentenceCode2.charStr = "... ";
                    sentenceCode2.score = 10;
                    itemI.add(sentenceCode2);
                }
                sentenceCode.toneref = JSONUtils.getInt(jb, "toneref");
                sentenceCode.tonescore = JSONUtils.getInt(jb, "tonescore");
                // Only the last detail adds the sentence tone arrow, after any pause marker.
                // Example: toneref 0 and tonescore 0 give " ↘ " with score 90, while toneref 1
                // with tonescore 0 gives " ↗ " with score 10.
                if (details.length() - 1 == i) {
                    SentenceCode sentenceCode1 = new SentenceCode();
                    sentenceCode1.charStr = sentenceCode.toneref == 1 ? " ↗ " : " ↘ ";
                    sentenceCode1.score = sentenceCode.tonescore == sentenceCode.toneref ? 90 : 10;
                    itemI.add(sentenceCode1);
                }
                // liaisonscore is stored on the word entry only; no entries are added for it.
                sentenceCode.liaisonscore = JSONUtils.getInt(jb, "liaisonscore");
            }
        }
        return itemI;
    }

    /**
     * 生成单词list
     */
    private static List<WordCode> getStressWordCodeList(JSONArray stress, JSONArray phone) throws JSONException {
        // Combines the stress layout with phone scores: each stress entry takes the score of the
        // next matching phone, and the raw codes are then translated into symbols.
        List<WordCode> stressList = getStressList(stress);//重音
        List<WordCode> phoneList = getPhoneList(phone);//音标
        JSONObject map = WordConfig.getMapJSONObject();
        int phIndex = 0;
        for (int i = 0; i < stressList.size(); i++) {
            // The search restarts at the last matched phone, inclusive, so matches move forward
            // through the phones in order. Example: stress ["/ ", hh, ax, " /"] and phones [hh 80,
            // ax 70] give hh 80 and ax 70, while the markers keep their own scores because no
            // phone code equals them.
            for (int j = phIndex; j < phoneList.size(); j++) {
                if (stressList.get(i).getCharText().equals(phoneList.get(j).getCharText())) {
                    stressList.get(i).setScore(phoneList.get(j).getScore());
                    phIndex = j;
                    break;
                }
            }
        }
        for (int i = 0; i < stressList.size(); i++) {
            Log.e("-----stressList-----", i + "-------" + stressList.get(i).getCharText() + "-------" + stressList.get(i).getScore());
        }

        for (int i = 0; i < phoneList.size(); i++) {
            Log.d("-----phoneList-----", i + "-------" + phoneList.get(i).getCharText() + "-------" + phoneList.get(i).getScore());
        }


        // Translation happens after matching because the matching compares raw codes from both
        // arrays; translating first would stop stress entries from equaling phone codes.
        for (int i = 0; i < stressList.size(); i++) {
            /**
             * 判断map中是否存在此字符串
             */
            String charStr = stressList.get(i).getCharText();
            // Checking has first avoids the JSONException that getString throws for a missing key;
            // codes not in the table, such as "'" or "/ ", keep their text.
            boolean b = map.has(charStr);
            if (b) {
                String str = map.getString(charStr);
                if (str != null) {
                    stressList.get(i).setCharText(str);
                }
            }
        }
        return stressList;
    }

    /**
     * 重音
     */
    private static List<WordCode> getStressList(JSONArray jsonArray) throws JSONException {
        List<WordCode> list = new ArrayList<>();

        // Produces raw phone codes, not symbols, framed by "/ " and " /" with score -1; unlike
        // getWordsStressList, it adds no " · " separators.
        WordCode wordCode = new WordCode();
        wordCode.setCharText("/ ");
        wordCode.setScore(-1);
        list.add(wordCode);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jb = jsonArray.getJSONObject(i);
            // A stressed syllable gets a "'" entry scored 90 when its score is 1, otherwise 10; a
            // missing "score" throws JSONException to the caller.
            if (jb.has("ref") && jb.getInt("ref") == 1) {
                WordCode wc1 = new WordCode();
                wc1.setCharText("'");
                if (jb.getInt("score") == 1) {
                    wc1.setScore(90);
                } else {
                    wc1.setScore(10);
                }
                list.add(wc1);
            }
            String charStr = jb.getString("char");
            String[] split = charStr.split("_");
            for (int j = 0; j < split.length; j++) {
                WordCode wWordCode = new WordCode();
                wWordCode.setCharText(split[j]);
                // Phone entries start at score 0 until getStressWordCodeList copies in the
                // matching phone score.
                wWordCode.setScore(0);
                list.add(wWordCode);
            }
        }
        WordCode wc3 = new WordCode();
        wc3.setCharText(" /");
        wc3.setScore(-1);
        list.add(wc3);
        return list;
    }

    /**
     * 音标
     */
    private static List<WordCode> getPhoneList(JSONArray jsonArray) throws JSONException {
        List<WordCode> list = new ArrayList<>();
        // A null array gives an empty list; a phone without "char" or "score" throws JSONException
        // to the caller.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jb = (JSONObject) jsonArray.get(i);
                WordCode wordCode = new WordCode();
                wordCode.setCharText(jb.getString("char"));
                wordCode.setScore(jb.getDouble("score"));
                list.add(wordCode);
            }
        }
        return list;
    }


    /**
     * 音标map
     */
    public static JSONObject getMapJSONObject() {
        // LinkedHashMap keeps insertion order, so the resulting JSON keeps the grouping below;
        // keys are lowercase phone codes and values are display symbols.
        Map<String, String> map1 = new LinkedHashMap<>();
        try {
            //1.元音
            map1.put("ih", "ɪ");
            map1.put("ax", "ə");
            map1.put("oo", "ɒ");
            map1.put("uh", "ʊ");
            map1.put("ah", "ʌ");
            map1.put("eh", "e");
            map1.put("ae", "æ");
            map1.put("iy", "i:");
            map1.put("er", "ɜ:");
            map1.put("axr", "");
            map1.put("ao", "ɔ:");
            map1.put("uw", "u:");
            map1.put("aa", "ɑ:");
            //2.双元音
            map1.put("ey", "eɪ");
            map1.put("ay", "aɪ");
            map1.put("oy", "ɔɪ");
            map1.put("aw", "aʊ");
            map1.put("ow", "\u04d9\u028a");
            map1.put("ir", "ɪə");
            map1.put("ar", "eə");
            map1.put("ur", "ʊə");
            //3.辅音：清辅音，浊辅音
            map1.put("p", "p");
            map1.put("b", "b");
            map1.put("t", "t");
            map1.put("d", "d");
            map1.put("k", "k");
            map1.put("g", "g");
            map1.put("f", "f");
            map1.put("v", "v");
            map1.put("th", "θ");
            map1.put("dh", "ð");
            map1.put("s", "s");
            map1.put("z", "z");
            map1.put("sh", "ʃ");
            map1.put("zh", "ʒ");
            //4.塞擦音
            map1.put("ch", "tʃ");
            map1.put("jh", "dʒ");
            //5.其他
            map1.put("hh", "h");
            map1.put("m", "m");
            map1.put("n", "n");
            map1.put("ng", "ŋ");
            map1.put("l", "l");
            map1.put("r", "r");
            map1.put("y", "j");
            map1.put("w", "w");
            //6.补充
            map1.put("dr", "dr");
            map1.put("dz", "dz");
            map1.put("tr", "tr");
            map1.put("ts", "ts");
            // The map is serialized with Gson and parsed back into a new JSONObject on every call;
            // on JSONException the method returns null, which getWordsPhoneList and
            // getWordsV2PhoneList check for.
            Gson gson = new Gson();
            String gsonStr = gson.toJson(map1);
            return new JSONObject(gsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
