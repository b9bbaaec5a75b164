/*
 * Reads and writes the user's session and profile data through CacheHelper, each value under a
 * fixed string key that its getter must match. Most save methods skip null input and keep the old
 * value. Getters fall back to an empty string, false, 0, an empty list or null when nothing was
 * stored. Lists and objects are stored as JSON strings through GsonUtils and decoded on read. The
 * shopping cart is a string set of course ids kept under the user id itself as the key.
 */
package com.cytaren.base.utils

import com.google.gson.reflect.TypeToken
import com.cytaren.base.cache.CacheHelper
import com.cytaren.base.entity.AdDicBean
import com.cytaren.base.entity.GradeBean
import com.cytaren.base.entity.SyncLocalBean

/**
 * CacheHelper工具类，用户信息相关
 */
object UserInfoUtils {

    /**
     * 保存授权Token
     *
     * @param authToken 授权token
     */
    @JvmStatic
    fun saveAuthToken(authToken: String?) {
        // A null token leaves any previously stored token in place rather than clearing it.
        if (authToken != null) {
            CacheHelper.get().setString("auth_token", authToken)
        }
    }

    /**
     * 获取token
     */
    @JvmStatic
    fun getAuthToken(): String {
        // A missing token yields an empty string, so callers such as getCookieStudent can test
        // isEmpty instead of checking for null.
        return CacheHelper.get().getString("auth_token") ?: ""
    }

    /**
     * 保存登录状态
     *
     * @param isLogin 是否登录
     */
    @JvmStatic
    fun setLogin(isLogin: Boolean) {
        CacheHelper.get().setBool("is_login", isLogin)
    }

    /**
     * 获取登录状态
     *
     * @return
     */
    @JvmStatic
    fun isLogin(): Boolean {
        // Defaults to false when the flag was never written.
        return CacheHelper.get().getBool("is_login", false)
    }

    /**
     * 保存用户ID
     *
     * @param userId 用户ID
     */
    @JvmStatic
    fun saveUserId(userId: String?) {
        if (userId != null) {
            CacheHelper.get().setString("user_id", userId)
        }
    }

    /**
     * 获取用户头像
     */
    @JvmStatic
    fun getUserAvatar(userId: String): String {
        return "https://www.edu.example/avater/" + userId
    }

    /**
     * 获取用户头像
     */
    @JvmStatic
    fun getUserAvatar(): String {
        // Uses getUserId, so when no id is stored the result is the fixed base path with nothing
        // appended.
        return "https://www.edu.example/avater/" + getUserId()
    }

    /**
     * 获取用户ID
     */
    @JvmStatic
    fun getUserId(): String {
        return CacheHelper.get().getString("user_id") ?: ""
    }

    /**
     * 保存用户名
     */
    @JvmStatic
    fun saveUserName(userName: String?) {
        if (userName != null) {
            // The key is upper-case, unlike most other keys here, and must stay identical to the
            // one in getUserName.
            CacheHelper.get().setString("USER_NAME", userName)
        }
    }

    /**
     * 获取用户名
     */
    @JvmStatic
    fun getUserName(): String {
        return CacheHelper.get().getString("USER_NAME") ?: ""
    }

    /**
     * 保存授权码
     *
     * @param code 授权码
     */
    @JvmStatic
    fun saveAuthCode(code: String?) {
        if (code != null) {
            CacheHelper.get().setString("code", code)
        }
    }

    /**
     * 获取授权码
     */
    @JvmStatic
    fun getAuthCode(): String {
        return CacheHelper.get().getString("code") ?: ""
    }

    /**
     * 清除授权码
     */
    @JvmStatic
    fun clearAuthCode() {
        // After removal, getAuthCode falls back to an empty string.
        CacheHelper.get().remove("code")
    }

    /**
     * 保存cookie
     *
     * @param cookie cookie
     */
    @JvmStatic
    fun saveCookie(cookie: String?) {
        if (cookie != null) {
            CacheHelper.get().setString("cookie", cookie)
        }
    }

    /**
     * 获取用户cookie
     *
     */
    @JvmStatic
    fun getCookie(): String {
        return CacheHelper.get().getString("cookie") ?: ""
    }

    /**
     *保存班级列表
     *
     */
    @JvmStatic
    fun saveGradeList(list: List<GradeBean>?) {
        if (list != null) {
            // The list is stored as one JSON string and read back by getGradeList.
            CacheHelper.get().setString("gradeList", GsonUtils.toJson(list))
        }
    }

    /**
     * 获取班级列表
     */
    @JvmStatic
    fun getGradeList(): List<GradeBean>? {
        val data: String? = CacheHelper.get().getString("gradeList", null)
        return if (data != null) {
            // The anonymous TypeToken subclass keeps the List<GradeBean> element type past
            // erasure, so Gson can build GradeBean items.
            GsonUtils.fromJson(data, object : TypeToken<List<GradeBean>>() {})
        } else {
            // Returning null here tells "never saved" apart from a saved empty list.
            null
        }
    }


    /**
     *保存离线列表列表设备
     *
     */
    @JvmStatic
    fun saveSyncLocalList(list: List<SyncLocalBean?>?) {
        if (list != null) {
            CacheHelper.get().setString("synclocal", GsonUtils.toJson(list))
        }
    }

    /**
     * 获取离线列表设备
     */
    @JvmStatic
    fun getSyncLocalList(): List<SyncLocalBean?>? {
        val data: String? = CacheHelper.get().getString("synclocal", null)
        return if (data != null) {
            // The element type is nullable, matching saveSyncLocalList, which accepts null
            // entries.
            GsonUtils.fromJson(data, object : TypeToken<List<SyncLocalBean?>>() {})
        } else {
            null
        }
    }


    /**
     * 保存蓝牙
     *
     * @param address 绑定的笔 蓝牙设备mac地址
     * @param name    绑定笔 蓝牙设备名称
     */
    @JvmStatic
    fun saveBluetoothPen(address: String?, name: String?) {
        // Address and name are written independently, so passing only one updates just that one.
        if (address != null) {
            CacheHelper.get().setString("pen_address", address)
        }
        if (name != null) {
            CacheHelper.get().setString("pen_name", name)
        }
    }

    /**
     * 获取用户绑定的蓝牙笔地址
     *
     * @return 返回蓝牙笔绑定的mac地址
     */
    @JvmStatic
    fun getBluetoothPenAddress(): String {
        return CacheHelper.get().getString("pen_address") ?: ""
    }

    /**
     * 获取用户绑定的蓝牙笔名称
     *
     * @return 返回蓝牙笔名称
     */
    @JvmStatic
    fun getBluetoothPenName(): String {
        return CacheHelper.get().getString("pen_name") ?: ""
    }

    /**
     * 获取cookie
     *
     */
    @JvmStatic
    fun getCookieStudent(): String {
        // With no stored token, the result is an empty string rather than a bare prefix.
        if (getAuthToken().isEmpty()) {
            return ""
        }
        // Joins the prefix and token with a space; for example, token abc123 gives "App abc123".
        return "${"App"} ${getAuthToken()}"
    }

    /**
     * 缓存课程
     */
     @JvmStatic
     fun saveShopCat(userId: String,
                               id: String,
                               showToast: Boolean) {
        //首先查找当前用户是否已经有加入过购物车的记录
        val list = CacheHelper.get().getStringSet(userId, null)
        // The stored set is copied into a new HashSet, changed there, and the whole set is written
        // back.
        if (list != null) {
            val set = HashSet<String>(list)
            // A duplicate id leaves the stored set unchanged; only the optional toast tells the
            // user.
            if (set.contains(id)) {
                //已经包含了该课程，提示用户前往购物车查看
                if (showToast) {
                    UiUtils.makeText("该课程已经在您的购物车中.请前往购物车查看!", 0)
                }
            } else {
                //没有找到，需要加入
                set.add(id)
                //重新将该课程保存
                CacheHelper.get().setStringSet(userId, set)
                if (showToast) {
                    UiUtils.makeText("加入购物车成功!", 0)
                }
            }
        } else {
            //之前没加入过购物车
            CacheHelper.get().setStringSet(userId, hashSetOf(id))
            if (showToast) {
                UiUtils.makeText("加入购物车成功!", 0)
            }
        }
    }

    /**
     * 查看自己的购物车。以用户ID作为key保存的课程ID，作为返回Map的key
     *
     * @param userId 用户的ID
     */
    @JvmStatic
    fun getShopCat(userId: String): Map<String, String> {
        // Each stored course id becomes a key mapped to "1". When the user has no cart, the map is
        // empty.
        val shopcat = LinkedHashMap<String, String>()
        val list = CacheHelper.get().getStringSet(userId, null)
        if (list != null) {
            for (s in list) {
                shopcat[s] = "1"
            }
        }
        return shopcat
    }

    /**
     * 清空自己的购物车
     *
     * @param userId 用户ID
     */
    @JvmStatic
    fun clearShopCat(userId: String) {
        // Removes the user's whole set, so getShopCat then returns an empty map.
        CacheHelper.get().remove(userId)
    }


    /**
     * 保存登录方式
     *
     * @param lastLoginType 登录方式
     */
    @JvmStatic
    fun saveLoginType(lastLoginType: Int) {
        CacheHelper.get().setInt("lastLoginType", lastLoginType)
    }

    /**
     * 获取登录方式
     *
     */
    @JvmStatic
    fun getLoginType(): Int {
        // Returns 0 when no login type was ever saved.
        return CacheHelper.get().getInt("lastLoginType", 0)
    }

    /**
     *保存广告列表
     *
     */
    @JvmStatic
    fun saveCloseAdDicList(list: List<AdDicBean?>?) {
        if (list != null) {
            CacheHelper.get().setString("addicBean", GsonUtils.toJson(list))
        }
    }
    /**
     * 获取广告列表
     */
    @JvmStatic
    fun getCloseAdDicList(): List<AdDicBean?> {
        val data: String? = CacheHelper.get().getString("addicBean", null)
        return if (data != null) {
            GsonUtils.fromJson(data, object : TypeToken<List<AdDicBean?>>() {})
        } else {
            // Unlike getGradeList and getSyncLocalList, this returns an empty list rather than
            // null, so callers can iterate it directly.
            ArrayList()
        }
    }


    /**
     * 保存学习模式
     */
    @JvmStatic
    fun saveSchemeItem(schemeItem: String?) {
        // Unlike saveUserName, there is no null check here; the argument goes to CacheHelper as it
        // is.
        CacheHelper.get().setString("schemeItem", schemeItem)
    }


    /**
     * 获取学习模式
     */
    @JvmStatic
    fun getSchemeItem(): String? {
        return CacheHelper.get().getString("schemeItem")
    }


    /**
     * 保存年级
     */
    @JvmStatic
    fun saveGradeId(gradeId:String?) {
        CacheHelper.get().setString("gradeId", gradeId)
    }


    /**
     * 获取年级
     */
    @JvmStatic
    fun getGradeId(): String? {
        // Passes an empty-string default, whereas getSchemeItem passes none.
        return CacheHelper.get().getString("gradeId","")
    }

    /**
     * 保存设备SN号
     */
    @JvmStatic
    fun saveDeviceSn(saveDeviceSn: String?) {
        // There is no matching getter in this object. IntentUtils also writes device_sn through
        // SPUtils.
        CacheHelper.get().setString("device_sn",saveDeviceSn)
    }


    /**
     * 保存用户手机号
     */
    @JvmStatic
    fun saveUserPhone(phone: String?) {
        CacheHelper.get().setString("bindPhone",phone)
    }

    /**
     * 获取用户手机号
     */
    @JvmStatic
    fun getUserPhone(): String{
        // The elvis fallback guarantees a non-null String even if the cache returns null.
        return CacheHelper.get().getString("bindPhone","")?:""
    }

 /**
     * 保存用户手机号和亲友关系
     */
    @Deprecated("暂时未实现")
    @JvmStatic
    fun saveUserPhoneAndRelationShip(phone: String?, relationShip: String?) {
        val phoneAndRelationShip = PhoneAndRelationShip(phone, relationShip)
        // Phone and relationship are saved together as a single JSON object, which
        // getUserPhoneAndRelationShip decodes.
        CacheHelper.get().setString("PhoneAndRelationShip", GsonUtils.toJson(phoneAndRelationShip))
    }

    /**
     * 获取用户手机号和亲友关系
     */
    @Deprecated("暂时未实现")
    @JvmStatic
    fun getUserPhoneAndRelationShip(): PhoneAndRelationShip?{
        val data: String? = CacheHelper.get().getString("PhoneAndRelationShip", null)
        return if (data != null) {
            GsonUtils.fromJson(data, PhoneAndRelationShip::class.java)
        } else null
    }


}
