/*
 * Wraps Android SharedPreferences behind a process-wide singleton that stores login credentials, a
 * Bluetooth pen's address and name, per-user cart entries, download paths, Gson-encoded lists,
 * Base64-serialized objects and loose typed values. Most writers update both a preferences file
 * and a mirror kept by UserInfoUtils or CacheHelper. Many readers return the UserInfoUtils value
 * when it is non-empty and fall back to the file otherwise. Credentials live in the "code" file,
 * general values and lists in "share_data", url-to-path pairs in "download", cart entries in one
 * file per user id, and serialized objects in a caller-named file. Many writes go through the
 * nested SharedPreferencesCompat helper, while the list writers call commit directly.
 */
package com.cytaren.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytaren.base.cache.CacheHelper;
import com.cytaren.base.entity.AdDicBean;
import com.cytaren.base.entity.GradeBean;
import com.cytaren.base.entity.PlayBean;
import com.cytaren.base.entity.SyncLocalBean;
import com.cytaren.base.entity.WhyBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SPUtils {
    /**
     * The single shared instance, created lazily by getInstance; it keeps whichever Context was
     * passed on the first call.
     */
    private static SPUtils spUtils;
    private Context context;
    /**
     * Same name as the "share_data" literal used by the list and login-type methods, so they all
     * read and write one file.
     */
    private final String FILE_NAME = "share_data";

    private SPUtils(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored; later calls return the existing instance and ignore
     * their argument.
     */
    public static SPUtils getInstance(Context context) {
        if (spUtils == null) {
            spUtils = new SPUtils(context);
        }
        return spUtils;
    }

    /**
     * Writes the three credential strings to the "code" file, then copies them into UserInfoUtils
     * so the getters below can answer from there.
     */
    public void putCode(String auth_token, String user_id, String auth_code) {
        SharedPreferences sp = context.getSharedPreferences("code", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("auth_token", auth_token);
        edit.putString("user_id", user_id);
        edit.putString("code", auth_code);
        SharedPreferencesCompat.apply(edit);
        UserInfoUtils.saveAuthToken(auth_token);
        UserInfoUtils.saveUserId(user_id);
        UserInfoUtils.saveAuthCode(auth_code);
    }

    /**
     * Same as the three-argument overload plus the cookie; the shorter overload never touches the
     * cookie key, so an earlier cookie stays in the file.
     */
    public void putCode(String auth_token, String user_id, String auth_code, String cookie) {
        SharedPreferences sp = context.getSharedPreferences("code", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("auth_token", auth_token);
        edit.putString("user_id", user_id);
        edit.putString("code", auth_code);
        edit.putString("cookie", cookie);
        SharedPreferencesCompat.apply(edit);
        UserInfoUtils.saveAuthToken(auth_token);
        UserInfoUtils.saveUserId(user_id);
        UserInfoUtils.saveAuthCode(auth_code);
        UserInfoUtils.saveCookie(cookie);
    }

    /**
     * A non-empty UserInfoUtils value wins; otherwise the "code" file is read, giving "" when the
     * key was never written.
     */
    public String getAuth_token() {
        if (!UserInfoUtils.getAuthToken().isEmpty()) {
            return UserInfoUtils.getAuthToken();
        }
        SharedPreferences sp = context.getSharedPreferences("code", Context.MODE_PRIVATE);
        return sp.getString("auth_token", "");
    }

    public String getUserId() {
        if (!UserInfoUtils.getUserId().isEmpty()) {
            return UserInfoUtils.getUserId();
        }
        SharedPreferences sp = context.getSharedPreferences("code", Context.MODE_PRIVATE);
        return sp.getString("user_id", "");
    }

    /**
     * The auth code is stored under the key "code", which is also the name of the file it lives
     * in.
     */
    public String getAuth_code() {
        if (!UserInfoUtils.getAuthCode().isEmpty()) {
            return UserInfoUtils.getAuthCode();
        }
        SharedPreferences sp = context.getSharedPreferences("code", Context.MODE_PRIVATE);
        return sp.getString("code", "");
    }

    public String getCookie() {
        if (!UserInfoUtils.getCookie().isEmpty()) {
            return UserInfoUtils.getCookie();
        }
        SharedPreferences sp = context.getSharedPreferences("code", Context.MODE_PRIVATE);
        return sp.getString("cookie", "");
    }

    /**
     * Goes through put, so the value lands under "cookie_student" in "share_data" and in
     * CacheHelper, apart from the "cookie" key in the "code" file.
     */
    @Deprecated
    public void putCookie(String cookie) {
        put("cookie_student", cookie);
    }

    @Deprecated
    public String getCookie_Student() {
        return getString("cookie_student");
    }

    /**
     * Each put call applies its own edit, so address and name are written as two separate commits
     * to the file.
     */
    public void putBluetoothPen(String adress, String penName) {
        put("pen_address", adress);
        put("pen_name", penName);
        UserInfoUtils.saveBluetoothPen(adress, penName);
    }

    public String getBluetoothPenAddress() {
        if (!UserInfoUtils.getBluetoothPenAddress().isEmpty()) {
            return UserInfoUtils.getBluetoothPenAddress();
        }
        return getString("pen_address");
    }

    public String getBluetoothPenName() {
        if (!UserInfoUtils.getBluetoothPenName().isEmpty()) {
            return UserInfoUtils.getBluetoothPenName();
        }
        return getString("pen_name");
    }

    /**
     * Does not read the "cookie_student" key; when UserInfoUtils has nothing it builds a value
     * from the token, e.g. token "abc" yields "App abc".
     */
    public String getCookieStudent() {
        if (!UserInfoUtils.getCookieStudent().isEmpty()) {
            return UserInfoUtils.getCookieStudent();
        }
        return "App " + getAuth_token();
    }

    /**
     * Uses the static UiUtils context and DataHelper rather than this instance's context and
     * files.
     */
    @Deprecated
    public static void saveData(List<GradeBean> bean) {
        DataHelper.saveDeviceData(UiUtils.getContext(), "gradeList", bean);
    }

    @Deprecated
    public static List<GradeBean> getData() {
        return (List<GradeBean>) DataHelper.getDeviceData(UiUtils.getContext(), "gradeList");
    }

    /**
     * Stores the list as Gson JSON under "gradeList" with a synchronous commit, then mirrors it
     * into UserInfoUtils.
     */
    public void putGradeList(List<GradeBean> gradList) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("gradeList", new Gson().toJson(gradList));
        editor.commit();
        UserInfoUtils.saveGradeList(gradList);
    }


    /**
     * A null or empty mirror falls through to the file; if "gradeList" was never written, Gson
     * receives null and this method returns null rather than an empty list.
     */
    public List<GradeBean> getGradeList() {
        if (UserInfoUtils.getGradeList() != null && !UserInfoUtils.getGradeList().isEmpty()) {
            return UserInfoUtils.getGradeList();
        }
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        return gson.fromJson(sp.getString("gradeList", null), new TypeToken<List<GradeBean>>() {
        }.getType());
    }


    public void putSyncLocalLists(List<SyncLocalBean> syncLocalBeanList) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("synclocal", new Gson().toJson(syncLocalBeanList));
        editor.commit();
        UserInfoUtils.saveSyncLocalList(syncLocalBeanList);
    }


    public List<SyncLocalBean> getSyncLocalLists() {
        if (UserInfoUtils.getSyncLocalList() != null && !UserInfoUtils.getSyncLocalList().isEmpty()) {
            return UserInfoUtils.getSyncLocalList();
        }
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Gson newGson = new Gson();
        List<SyncLocalBean> mSyncLocalBeanList = newGson.fromJson(sp.getString("synclocal", null), new TypeToken<List<SyncLocalBean>>() {
        }.getType());
        // Unlike getGradeList, a missing key yields a fresh empty list so callers can iterate
        // without a null check.
        if (mSyncLocalBeanList == null) {
            mSyncLocalBeanList = new ArrayList<>();
        }
        return mSyncLocalBeanList;
    }

    /**
     * The cart file is named by the user id and each course id is a key with the value "1", so
     * adding the same course twice leaves one entry and only shows the toast when isToast is set.
     */
    public void putShopCart(String user_id, String course_id, boolean isToast) {
        SharedPreferences sp = context.getSharedPreferences(user_id, Context.MODE_PRIVATE);
        if (sp.contains(course_id)) {
            if (isToast)
                UiUtils.makeText("该课程已经在您的购物车中.请前往购物车查看!", Toast.LENGTH_SHORT);
        } else {
            Editor edit = sp.edit();
            edit.putString(course_id, "1");
            SharedPreferencesCompat.apply(edit);
            if (isToast)
                UiUtils.makeText("加入购物车成功!", Toast.LENGTH_SHORT);
        }
        // Runs in both branches, so the mirror is updated even when the course was already
        // present.
        UserInfoUtils.saveShopCat(user_id, course_id, false);
    }

    /**
     * The unchecked cast holds only while every entry in the user's file is a String, as
     * putShopCart writes them.
     */
    public Map<String, String> getAllShopCart(String user_id) {
        if (!UserInfoUtils.getShopCat(user_id).isEmpty()) {
            return UserInfoUtils.getShopCat(user_id);
        }
        SharedPreferences sp = context.getSharedPreferences(user_id, Context.MODE_PRIVATE);
        return (Map<String, String>) sp.getAll();
    }

    /**
     * Empties the user's cart file and the matching UserInfoUtils entry; the file itself stays in
     * place with no keys.
     */
    public void clearShopCart(String user_id) {
        SharedPreferences sp = context.getSharedPreferences(user_id, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.clear();
        SharedPreferencesCompat.apply(edit);
        UserInfoUtils.clearShopCat(user_id);
    }

    /**
     * Flattens only the top level: each value becomes its toString text, e.g. {"a":1,"b":{"c":2}}
     * maps "a" to "1" and "b" to "{\"c\":2}"; any parse failure returns null instead of throwing.
     */
    public static Map<String, String> getMapForJson(String jsonStr) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);

            Iterator<String> keyIter = jsonObject.keys();
            String key;
            Map<String, String> valueMap = new HashMap<String, String>();
            while (keyIter.hasNext()) {
                key = (String) keyIter.next();
                valueMap.put(key, jsonObject.get(key).toString());
            }
            return valueMap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Clearing the whole "code" file drops the token, user id, code and cookie together, while
     * only the auth code is cleared from UserInfoUtils here.
     */
    public void clearToken() {
        SharedPreferences sp = context.getSharedPreferences("code", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.clear();
        SharedPreferencesCompat.apply(edit);
        UserInfoUtils.clearAuthCode();
    }

    /**
     * The runtime type picks both the typed editor call and the matching CacheHelper setter; any
     * other type is saved as text, e.g. a Double 1.5 becomes the string "1.5", and a null object
     * throws NullPointerException at toString.
     */
    public void put(String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
            CacheHelper.get().setString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
            CacheHelper.get().setInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
            CacheHelper.get().setBool(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
            CacheHelper.get().setFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
            CacheHelper.get().setLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
            CacheHelper.get().setString(key, object.toString());
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * The default's type chooses the getter and is also the value returned for a missing key; a
     * null or unsupported default returns null. Only the file is read, not CacheHelper.
     */
    public Object get(String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * A missing key reads as -1, which callers cannot tell apart from a stored -1.
     */
    public int getInt(String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getInt(key, -1);
    }

    /**
     * A missing key reads as 0.
     */
    public long getLong(String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getLong(key, 0);
    }

    public String getString(String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String result = sp.getString(key, defaultValue);
        return result;
    }


    /**
     * A missing key reads as true, so absent flags behave as switched on.
     */
    public boolean getBoolean(String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getBoolean(key, true);
    }

    /**
     * 移除键为key的cache
     *
     * @param key
     */
    public void remove(String key) {
        // Removes the key from the file and from CacheHelper so later reads through either see it
        // gone.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
        CacheHelper.get().remove(key);
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        // Wipes every key in "share_data", including the Gson lists and login type stored there,
        // but leaves CacheHelper and UserInfoUtils untouched.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public boolean contains(String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * @return 返回所有的键值对
     */
    public Map<String, ?> getAll() {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * The download url itself is the key and the local path the value; saving the same url again
     * overwrites the path.
     */
    public void saveDownload(String url, String path) {
        SharedPreferences sp = context.getSharedPreferences("download",
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(url, path);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Returns "" for a url that was never saved.
     */
    public String getDownload(String url) {
        SharedPreferences sp = context.getSharedPreferences("download",
                Context.MODE_PRIVATE);
        return sp.getString(url, "");
    }

    public void clearDownload() {
        SharedPreferences sp = context.getSharedPreferences("download",
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class initialises; stays null if Editor has no apply
         * method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        @SuppressWarnings("unchecked")
        private static Method findApplyMethod() {
            try {
                // An empty parameter-type array selects the no-argument apply.
                Class[] cls = new Class[0];
                return SharedPreferences.Editor.class.getMethod("apply", cls);
            } catch (NoSuchMethodException e) {
                // 方法不存在，直接返回null
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         * @param editor
         */
        @SuppressWarnings("unchecked")
        public static void apply(Editor editor) {
            // When the reflective call succeeds it returns early; any of the caught exceptions, or
            // a null method, falls through to the synchronous commit below.
            try {
                if (sApplyMethod != null) {
                    Object[] params = new Object[0];
                    sApplyMethod.invoke(editor, params);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }


    // base64 encoded string

    /**
     * * the Object transcoding to String *
     *
     * @param object *
     * @return String
     */
    private static String Object2String(Object object) {
        // Uses Java serialization then Base64 DEFAULT encoding; a non-Serializable object throws
        // NotSerializableException, an IOException, so the method returns null.
        String objectStr = null;
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            objectStr = new String(Base64.encode(byteArrayOutputStream
                    .toByteArray(), Base64.DEFAULT));
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return objectStr;
    }

    /**
     * * the string transcoding to Object *
     *
     * @param objectStr *
     * @return Object
     */
    private static Object String2Object(String objectStr) {
        // Reverses Object2String; any read or class-resolution failure is printed and returns
        // null, the same result as a missing key.
        final byte[] mobileBytes = Base64.decode(objectStr.getBytes(),
                Base64.DEFAULT);
        ObjectInputStream objectInputStream = null;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                mobileBytes);
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            Object object = objectInputStream.readObject();
            objectInputStream.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将对象序列化为Base64字符串后保存到指定的文件中
     *
     * @param fileKey
     * @param key
     * @param saveObject
     */
    public void save(String fileKey, String key, Object saveObject) {
        // Uses the application context; a null string from a failed serialization makes putString
        // act as a remove, so a failed save deletes any earlier value under that key.
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, Object2String(saveObject));
        editor.commit();
    }

    /**
     * 从指定的文件中读取Base64字符串并反序列化为对象，不存在时返回null
     *
     * @param fileKey
     * @param key
     * @return Object
     */
    public Object get(String fileKey, String key) {
        // Returns null both for a missing key and for data that fails to deserialize.
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        String result = sp.getString(key, null);
        if (result != null) {
            return String2Object(result);
        }
        return null;
    }

    /**
     * Stored as Gson JSON under "addicBean" in "share_data" with a synchronous commit, then
     * mirrored into UserInfoUtils.
     */
    public void putClossAddicList(List<AdDicBean> addicList) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("addicBean", new Gson().toJson(addicList));
        editor.commit();
        UserInfoUtils.saveCloseAdDicList(addicList);
    }


    /**
     * The mirror list is used without a null check; only an empty mirror falls through to the
     * file.
     */
    public List<AdDicBean> getAddicCloseList() {
        List<AdDicBean> closeAdDicList = UserInfoUtils.getCloseAdDicList();
        if (!closeAdDicList.isEmpty()) {
            return closeAdDicList;
        }
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Gson newGson = new Gson();
        List<AdDicBean> mAdditionalBeanList = newGson.fromJson(sp.getString("addicBean", null), new TypeToken<List<AdDicBean>>() {
        }.getType());
        // A missing "addicBean" key yields an empty list instead of null.
        if (mAdditionalBeanList == null) {
            mAdditionalBeanList = new ArrayList<>();
        }
        return mAdditionalBeanList;
    }

    /**
     * The caller picks the key inside "share_data"; nothing is mirrored, so getReviewTimeList must
     * be given the same key.
     */
    public void putTimeList(String timeList, List<WhyBean> beanList) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(timeList, new Gson().toJson(beanList));
        editor.commit();
    }


    /**
     * Returns null when the key was never written.
     */
    public List<WhyBean> getReviewTimeList(String timeList) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Gson newGson = new Gson();
        List<WhyBean> mAdditionalBeanList = newGson.fromJson(sp.getString(timeList, null), new TypeToken<List<WhyBean>>() {
        }.getType());

        return mAdditionalBeanList;
    }


    /**
     * Same pattern as putTimeList: caller-chosen key, Gson JSON, synchronous commit and no mirror.
     */
    public void putPlayViewList(String key, List<PlayBean> timeList) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, new Gson().toJson(timeList));
        editor.commit();
    }


    /**
     * Returns null when the key was never written.
     */
    public List<PlayBean> getPlayViewList(String key) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Gson newGson = new Gson();
        List<PlayBean> playBeanList = newGson.fromJson(sp.getString(key, null), new TypeToken<List<PlayBean>>() {
        }.getType());

        return playBeanList;
    }

    /**
     * Applied through the compat helper and mirrored, but getLastLoginType reads only the file.
     */
    public void putLastLoginType(int type) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt("lastLoginType", type);
        SharedPreferencesCompat.apply(editor);
        UserInfoUtils.saveLoginType(type);
    }

    /**
     * FILE_NAME is "share_data", so this reads the key putLastLoginType wrote; a missing key reads
     * as 0.
     */
    public int getLastLoginType() {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getInt("lastLoginType", 0);
    }

    /**
     * A null or empty package name returns false before any PackageManager call; otherwise it
     * scans the installed-package list linearly for an exact name match.
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> info = packageManager.getInstalledPackages(0);
        if (info == null || info.isEmpty())
            return false;

        for (int i = 0; i < info.size(); i++) {
            if (pkgName.equals(info.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns 0 when the fixed package is not installed or its info cannot be read; otherwise that
     * package's versionCode.
     */
    public static int getVersionCodeShufa(Context context) {
        int versioncode = 0;
        try {
            // The install check runs first, and a NameNotFoundException from getPackageInfo is
            // still caught and leaves the result at 0.
            if (checkAppInstalled(context, "com.nordeza.aishufa")) {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo("com.nordeza.aishufa", 0);
                // 版本号
                versioncode = pi.versionCode;
            }

        } catch (PackageManager.NameNotFoundException e) {
        }
        return versioncode;


    }


}
