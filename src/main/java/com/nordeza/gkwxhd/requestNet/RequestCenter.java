/*
 * Gathers the app's HTTP calls into static methods that each pick an address, pack their arguments
 * and hand off to one of the private helpers at the top. The address is usually an ApiConfig base
 * joined with a path, but some calls use Api.WORK, a fixed literal, or an address the caller
 * supplies. Each helper asks CommonRequest for a request of the matching kind: a GET, a POST with
 * RequestParams, a JSON POST, a file upload, or a variant carrying extra header values. It then
 * passes that request to CommonOkHttpClient, wrapping the caller's listener in a
 * DisposeDataHandle. Nothing is returned, so results reach callers only through their
 * DisposeDataListener, and every public method passes null as the class argument. The class has no
 * fields, so calls share no state here and need no particular order.
 */
package com.nordeza.gkwxhd.requestNet;

import android.content.Context;
import android.os.Build;

import com.archie.netlibrary.okhttp.CommonOkHttpClient;
import com.archie.netlibrary.okhttp.listener.DisposeDataHandle;
import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.archie.netlibrary.okhttp.request.CommonRequest;
import com.archie.netlibrary.okhttp.request.RequestParams;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RequestCenter {
    /**
     * The private helpers differ only in which CommonRequest factory builds the request and
     * whether it goes out through get or post. Each one builds a new DisposeDataHandle per call
     * from listener and clazz, so no handle is shared between requests.
     */
    private static void getRequest(String url, RequestParams params, DisposeDataListener listener, Class<?> clazz) {
        CommonOkHttpClient.get(CommonRequest.createGetRequest(url, params), new DisposeDataHandle(listener, clazz));
    }
    /**
     * String variant: the query arrives as one string instead of a RequestParams map.
     * requestQiniuToken is its only caller.
     */
    private static void getRequest(String url, String params, DisposeDataListener listener, Class<?> clazz) {
        CommonOkHttpClient.get(CommonRequest.createGetRequestString(url, params), new DisposeDataHandle(listener, clazz));
    }

    /**
     * This is the only helper that takes a plain Map. Its single caller is
     * requestPostPhotoCorrectResultFHSData, and the map goes to createPostRequestJSON rather than
     * to a RequestParams factory.
     */
    private static void postRequestJson(String url, Map<String, String> params, DisposeDataListener listener, Class<?> clazz) {
        CommonOkHttpClient.post(CommonRequest.createPostRequestJSON(url, params), new DisposeDataHandle(listener, clazz));
    }
    private static void postRequest(String url, RequestParams params, DisposeDataListener listener, Class<?> clazz) {
        CommonOkHttpClient.post(CommonRequest.createPostRequest(url, params), new DisposeDataHandle(listener, clazz));
    }

    /**
     * 上传图片文件及两个附加参数
     * @param url
     * @param key1
     * @param params1
     * @param key2
     * @param params2
     * @param key3
     * @param params3
     * @param listener
     * @param clazz
     */
    private static void postRequestPhotoSearch(String url,String key1, File params1,String key2, String params2,String key3, String params3, DisposeDataListener listener, Class<?> clazz) {
        // Builds one request from a file part plus two string pairs, each named by its key
        // argument. Both photo search and photo correction pass the keys pic, user_id and opacity.
        CommonOkHttpClient.post(CommonRequest.createPostRequestPhotoSearch(url,key1,params1,key2,params2,key3,params3), new DisposeDataHandle(listener, clazz));
    }

    //    接口地址，请求参数，五个请求头的值
    private static void postRequestandheads(String url, RequestParams params, String headValue, String deviceid, String Authorization, String wx_token,String gk_gif,DisposeDataListener listener, Class<?> clazz) {
        // The five header values are forwarded by position in the order headValue, deviceid,
        // Authorization, wx_token, gk_gif. All are Strings, so a swapped argument would still
        // compile and would silently send the wrong value in that slot.
        CommonOkHttpClient.post(CommonRequest.createPostRequestandHeads(url, params, headValue, deviceid,Authorization,wx_token,gk_gif), new DisposeDataHandle(listener, clazz));
    }
    //    接口地址，参数头
private static void postRequestandheads(String url, RequestParams params, String headkey,String headvalue,DisposeDataListener listener, Class<?> clazz) {
    // Two-string overload used by the wrong-question and video recommendation calls. The first
    // string is passed as the header key and the second as its value.
    CommonOkHttpClient.post(CommonRequest.createPostRequestandHeads(url, params, headkey,headvalue), new DisposeDataHandle(listener, clazz));
}
    /**
     * GET 请求，附带请求头的值和设备标识
     * @param url
     * @param params
     * @param headValue
     * @param deviceid
     * @param listener
     * @param clazz
     */
    private static void getRequestString(String url, String params, String headValue, String deviceid, DisposeDataListener listener, Class<?> clazz) {
        // Four-string GET: the params string, headValue and deviceid go to the four-argument
        // createGetRequestString. The device login call and the first two dot-read lookups use it.
        CommonOkHttpClient.get(CommonRequest.createGetRequestString(url, params ,headValue, deviceid), new DisposeDataHandle(listener, clazz));
    }

    private static void getRequestString(String baseurl, String params, String headValue, String deviceid,String Authorization,String wx_token,String gk_gif,DisposeDataListener listener, Class<?> clazz) {
        // Extends the previous overload with Authorization, wx_token and gk_gif, in the same order
        // the seven-value POST helper uses.
        CommonOkHttpClient.get(CommonRequest.createGetRequestString(baseurl, params ,headValue, deviceid,Authorization,wx_token,gk_gif), new DisposeDataHandle(listener, clazz));
    }

    private static void postRequestandhead (String url, RequestParams params, DisposeDataListener listener, Class<?> clazz) {
        // No header values are passed in, so any headers on this request come from
        // createPostRequestandHead itself.
        CommonOkHttpClient.post(CommonRequest.createPostRequestandHead(url, params), new DisposeDataHandle(listener, clazz));
    }
    public static void requestGetAutoLoginRecommandData(DisposeDataListener listener, String params, String headValue,String deviceId) {
        // The caller's params string is forwarded unchanged, together with headValue and deviceId.
        getRequestString(ApiConfig.BASEURL + "login/device", params, headValue,deviceId, listener, null);
    }
    /**
     * 判断用户图片搜索密码设置状态
     *
     * @param listener
     */
    public static  void requestPhotoSearchPwdIsOpen(DisposeDataListener listener,   String headValue,String mac, String Authorization, String wx_token,String gk_gif) {
        // Passes null for the parameters, so the address and the five header values are all this
        // call supplies.
        postRequestandheads(ApiConfig.BASEURL + "/home/hasPhotoSearchPWD", null, headValue, mac,Authorization,wx_token,gk_gif, listener,null);
    }

    /**
     * 校验用户图片搜索密码
     *
     * @param listener
     */
    public static  void requestPhotoSearchPwd(DisposeDataListener listener, String key, String requestParams,  String headValue,String mac, String Authorization, String wx_token,String gk_gif) {
        RequestParams params = new RequestParams();
        // The caller names the form key as well as its value, so this method fixes only the
        // endpoint and the headers.
        params.put(key, requestParams);
        postRequestandheads(ApiConfig.BASEURL + "/home/validatePhotoSearchPWD", params, headValue, mac,Authorization,wx_token,gk_gif, listener,null);
    }



    /**
     * 获得七牛的uptoken
     *
     * @param listener
     */
    public static  void requestPostRecommandData(DisposeDataListener listener,  String work_cookie) {
        RequestParams params = new RequestParams();
        // The bucket is the fixed ApiConfig.TIKUUPLOADBUCKET. By contrast,
        // requestPostPhotoOrVideoData takes the bucket from its caller and posts to the same path
        // under Api.WORK.
        params.put("bucket", ApiConfig.TIKUUPLOADBUCKET);
        params.put("work_cookie", work_cookie);
        postRequest(ApiConfig.API_WORK + "interfaces/getQiniuToken", params, listener, null);
    }

    /**
     * 上传封面截图
     *
     * @param listener
     */
    public static  void requestPostDotReadCoverData(DisposeDataListener listener,  String image, String url) {
        RequestParams params = new RequestParams();
        params.put("image", image);
        // The full address comes from the caller, and the only field added is image.
        postRequest(url, params, listener, null);
    }


    public static void RequestActivationData( DisposeDataListener listener,
                                String key, String data, String headValue,String mac, String Authorization, String wx_token,String gk_gif) {
        RequestParams params = new RequestParams();
        // As in requestPhotoSearchPwd, the caller names the single form key. The request goes to
        // the API_ACCOUNT base through the seven-value header helper.
        params.put(key, data);
        postRequestandheads(ApiConfig.API_ACCOUNT+"api/validatepad", params,headValue,mac,Authorization, wx_token, gk_gif,listener, null);

    }

    /**
     * 图片搜题
     *
     * @param listener
     */
    public static  void requestPostPhotoSearchResultData(DisposeDataListener listener,   String user_id,File pic,String opacity) {
        // Differs from requestPostPhotoCorrectResultData only in its endpoint path. The file
        // travels under pic, and the two strings travel under user_id and opacity.
        postRequestPhotoSearch(ApiConfig.API_IMG + "searchQues/imgSearchQues","pic",pic,"user_id",user_id, "opacity",opacity,listener, null);
    }

    /**
     * 图片批改
     *
     * @param listener
     */
    public static  void requestPostPhotoCorrectResultData(DisposeDataListener listener,   String user_id,File pic,String opacity) {
        // Same upload layout as photo search, but posted to the imgAutoMake2 path.
        postRequestPhotoSearch(ApiConfig.API_IMG + "searchQues/imgAutoMake2","pic",pic,"user_id",user_id, "opacity",opacity,listener, null);
    }



    /**
     * 搜题的记录列表
     *
     * @param listener
     */
    public static  void requestPostPhotoSearchRecordData(DisposeDataListener listener,   String user_id,String pageNo,String pageSize) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("pageNo", pageNo);
        // The paging keys here are pageNo and pageSize. The correction history call sends page and
        // limit instead, so the two list calls do not take interchangeable parameters.
        params.put("pageSize", pageSize);
        postRequest(ApiConfig.API_IMG + "searchQues/getSearchQuesHistory", params, listener, null);
    }

    /**
     * 添加批改记录
     *
     * @param listener
     */
    public static  void requestPostPhotoCorrectRecordData(DisposeDataListener listener,   String user_id,String sourceImgUrl,String correctData) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("sourceImgUrl", sourceImgUrl);
        params.put("correctData", correctData);
        // correctData is sent as a single string; any structure inside it is built by the caller.
        postRequest(ApiConfig.API_IMG + "searchQues/recordAutoMakeData", params, listener, null);
    }

    /**
     * 图片批改记录列表
     *
     * @param listener
     */
    public static  void requestPostPhotoCorrectRecordDataList(DisposeDataListener listener,   String user_id,String page,String  size) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("page", page);
        // The size argument is sent under the key limit. For example, page "1" and size "20" go
        // out as page and limit with those values.
        params.put("limit", size);
        postRequest(ApiConfig.API_IMG + "searchQues/getImgAutoMakeHistory", params, listener, null);
    }


    /**
     * 批改接口返回信息
     *
     * @param listener
     */
    public static  void requestPostPhotoCorrectResultFHSData(DisposeDataListener listener,   String url,String fromId,String signSecret,String imgUrl) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fromId",fromId);
        params.put("signSecret",signSecret);
        params.put("imgUrl",imgUrl);

        // This is the only JSON-body request in the class. The three fields are put into a HashMap
        // for createPostRequestJSON, and the address comes from the caller rather than from
        // ApiConfig.
        postRequestJson(url, params, listener, null);
    }


    /**
     *搜题对应详情页数据
     *
     * @param listener
     */
    public static  void requestPostPhotoSearchDetailData(DisposeDataListener listener,   String searchID, String user_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        // Search records are identified by the key searchID, here and in
        // requestDelSearchRecordData. Correction records use the key id instead.
        params.put("searchID", searchID);
        postRequest(ApiConfig.API_IMG + "searchQues/getSearchQuesDetail", params, listener, null);
    }

    /**
     * 图片批改记录详情
     *
     * @param listener
     */
    public static  void requestPostPhotoCorrectDetailData(DisposeDataListener listener,   String searchID, String user_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        // The searchID argument is sent under the key id, matching requestDelCorrectRecordData.
        params.put("id", searchID);
        postRequest(ApiConfig.API_IMG + "searchQues/getImgAutoMakeDetail", params, listener, null);
    }

    /**
     * 添加错题本
     *
     * @param listener
     */
    public static  void requestAddWrongData(DisposeDataListener listener,   String searchID, String user_id,String Authorization, String wx_token) {
        RequestParams params = new RequestParams();
        params.put("image_search_id", searchID);
        params.put("user_id", user_id);
        // Uses the two-string header helper, so Authorization fills its header-key slot and
        // wx_token its value slot. The body uses the snake_case keys image_search_id and user_id.
        postRequestandheads(ApiConfig.API_VIDEOWORK + "ques/afanti/addWrongQues", params,Authorization, wx_token,listener, null);
    }


    /**
     * 删除错题本
     *
     * @param listener
     */
    public static  void requestDelWrongData(DisposeDataListener listener,   String searchID, String user_id,String Authorization, String wx_token) {
        RequestParams params = new RequestParams();
        params.put("wrongId", searchID);
        // The keys here are camelCase (wrongId, userId), unlike the snake_case keys of
        // requestAddWrongData, and the searchID argument fills wrongId.
        params.put("userId", user_id);
        postRequestandheads(ApiConfig.API_VIDEOWORK + "ques/deleteWrongQues", params,Authorization, wx_token,listener, null);
    }

    /**
     * 删除搜题记录
     *
     * @param listener
     */
    public static  void requestDelSearchRecordData(DisposeDataListener listener,   String searchID, String user_id) {
        RequestParams params = new RequestParams();
        params.put("searchID", searchID);
        params.put("user_id", user_id);
        postRequest(ApiConfig.API_IMG + "searchQues/removeSearchRecord", params, listener, null);
    }

    /**
     * 删除批改记录
     *
     * @param listener
     */
    public static  void requestDelCorrectRecordData(DisposeDataListener listener,   String searchID, String user_id) {
        RequestParams params = new RequestParams();
        params.put("id", searchID);
        params.put("user_id", user_id);
        postRequest(ApiConfig.API_IMG + "searchQues/deleteAutoMakeRecord", params, listener, null);
    }

    /**
     * 获取自动批改token
     *
     * @param listener
     */
    public static  void requestPostPhotoCorrectToken(DisposeDataListener listener,   String user_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        postRequest(ApiConfig.API_IMG + "searchQues/getAutoMakeToken", params, listener, null);
    }

    /**
     * 点击认识或不认识
     *
     * @param listener
     */
    public static  void requestYesorNo(DisposeDataListener listener,   String searchID, String user_id, int isKnow) {
        RequestParams params = new RequestParams();
        params.put("image_search_id", searchID);
        params.put("user_id", user_id);
        // The int is turned into a string by concatenation, so isKnow 1 is sent as "1" and 0 as
        // "0". No range check is made here.
        params.put("isKnow", "" + isKnow);
        postRequest(ApiConfig.API_IMG + "searchQues/setKnowRecord", params, listener, null);
    }

    /**
     * 推荐视频和习题
     *
     * @param listener
     */
    public static  void requestVideoAndTest(DisposeDataListener listener,   String knowledges, String userId,String Authorization, String wx_token) {
        RequestParams params = new RequestParams();
        params.put("knowledges", knowledges);
        params.put("userId", userId);
        // knowledges goes out as one string, and the two header strings follow the same key and
        // value mapping as requestAddWrongData.
        postRequestandheads(ApiConfig.API_VIDEOWORK + "ques/afanti/getRecommentVideoAndQues", params,Authorization, wx_token,listener, null);
    }

    /**
     * 推荐课程
     *
     * @param listener
     */
    public static  void requestPostRecommandCourseData(DisposeDataListener listener,  String jyQid, String subject, String exerciseId,Context context) {
        RequestParams params = new RequestParams();
        params.put("jyQid", jyQid);
        params.put("subject", subject);
        // The user id is read from SPUtils through the given context at call time instead of being
        // passed in, so the request carries whatever id is stored when the call is made.
        params.put("userId", SPUtils.getInstance(context).getUserId());
        params.put("exerciseId", exerciseId);
        postRequestandhead(ApiConfig.API_VIDEOWORK + "ques/recommend", params, listener, null);
    }

    /**
     * item分析
     *
     * @param listener
     */
    public static  void requestPostAnaysisCourseData(DisposeDataListener listener,  String itemPoolId, String subject, String exerciseId,Context context) {
        RequestParams params = new RequestParams();
        params.put("itemPoolId", itemPoolId);
        params.put("subject", subject);
        // Same parameter set as the course recommendation call, except that itemPoolId takes the
        // place of jyQid and the path is ques/getAnswer.
        params.put("userId", SPUtils.getInstance(context).getUserId());
        params.put("exerciseId", exerciseId);
        postRequestandhead(ApiConfig.API_VIDEOWORK + "ques/getAnswer", params, listener, null);
    }

    /**
     * 点读的密钥
     */
    public static void requestPostTprKey(DisposeDataListener listener, Context context) {
        RequestParams postParams=new RequestParams();
        // Device identity is gathered here: the MAC address, Build.BRAND, and the app version name
        // and channel from DeviceUtils. Callers therefore pass only a Context.
        postParams.put("mac",DeviceUtils.getMacAddress(context));
        postParams.put("brand",Build.BRAND);
        postParams.put("version",DeviceUtils.getVersionName(context));
        postParams.put("merchant",DeviceUtils.getChannel(context));
        postRequestandhead(ApiConfig.API_DIANDU+"rest/common/macVerify", postParams, listener,null);
    }

    /**
     * 点读的密钥，不带参数
     */
    public static void requestJuhe(DisposeDataListener listener, Context context) {
        RequestParams postParams=new RequestParams();
        // Posts an empty RequestParams to the same macVerify path. It goes through postRequest
        // rather than the header-adding helper that requestPostTprKey uses.
        postRequest(ApiConfig.API_DIANDU+"rest/common/macVerify", postParams, listener,null);
    }

    /**
     * 请求给定地址获取七牛token
     */
    public static void requestQiniuToken(DisposeDataListener listener, String uploadToken){
        // The uploadToken argument is used as the whole request address, not as a parameter.
        getRequest(uploadToken, "", listener, null);
    }

    /**
     * 点读应用拉取该课本下的资源
     */
    public static void  requestGetDotreadBookResourceData(DisposeDataListener listener, String bookId, String headValue,String mac){
        // The address already ends with bookId=, and the book id is handed over as the params
        // string rather than as a keyed pair.
        getRequestString(ApiConfig.API_DIANDU + "rest/common/bookContentZipUrlByBookId?bookId=",bookId,headValue, mac, listener, null);
    }

    /**
     * 点读应用拉取该页的资源
     */
    public static void  requestGetDotPageResourseJsonData(DisposeDataListener listener, String bookPageId ,String headValue,String mac){
         // The address ends with a question mark, and bookPageId is passed as the raw params
         // string, so this method adds no key name.
         getRequestString(ApiConfig.API_DIANDU + "rest/common/getPageResourceJson?", bookPageId,headValue, mac, listener, null);
    }

    /**
     * 点读应用拉取该课本下的资源
     */
    public static void  requestGetDotPageResourseTuringData(DisposeDataListener listener, String bookPageId, String headValue,String device_id,String Authorization, String wx_token,String gk_gif){
        // Same pattern as the page-resource call above, but against API_DIANDU_TURING and through
        // the seven-value GET helper.
        getRequestString(ApiConfig.API_DIANDU_TURING + "GKDianduTuring/getPageResourceJson?", bookPageId,headValue, device_id,Authorization, wx_token,gk_gif, listener, null);

    }
    /**
     * 热区页拉取该课本下的资源
     */
    public static void  requestGetDotHotResourseTuringData(DisposeDataListener listener, String hotSearchInfoId, String headValue,String device_id,String Authorization, String wx_token,String gk_gif){
        // hotSearchInfoId is passed as the raw params string to getPageResourceJsonBySentId, and
        // no key is added here.
        getRequestString(ApiConfig.API_DIANDU_TURING + "GKDianduTuring/getPageResourceJsonBySentId?", hotSearchInfoId,headValue, device_id,Authorization, wx_token,gk_gif, listener, null);
    }
    /**
     * 点读获取相似书推荐列表
     */
    public static void  requestGetDotBookTuringSimilarBooksData(DisposeDataListener listener, String bookId, String headValue,String device_id,String Authorization, String wx_token,String gk_gif){
        // bookId is likewise sent as the raw params string, with the same five header values.
        getRequestString(ApiConfig.API_DIANDU_TURING + "GKDianduTuring/getSimilarBooks?", bookId,headValue, device_id,Authorization, wx_token,gk_gif, listener, null);
    }


    /**
     * The caller supplies both text and sign; neither is computed or checked here before posting
     * through the header-adding helper.
     */
    public static void requestTTSMp3(DisposeDataListener listener, String text,String sign){
        RequestParams params = new RequestParams();
        params.put("text", text);
        params.put("sign", sign);
        postRequestandhead(ApiConfig.API_DIANDU + "rest/baker/fetchAudioByText", params, listener,null);
    }

    /**
     * 获取课程习题答题记录
     *
     * @param listener
     */
    public static  void requestPostGetCourseExerciseRecord(DisposeDataListener listener, String courseId,String userId) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("courseId", courseId);
        postRequest(ApiConfig.API_VIDEOWORK + "ques/getCourseExerciseRecord", params, listener, null);
    }

    /**
     * 获取题库筛选
     * @param listener
     */
    public static void requestFiler(DisposeDataListener listener,String code) {

        RequestParams params = new RequestParams();
        params.put("code", code);
        postRequest(ApiConfig.API_VIDEOWORK +"gkcuoti/getFilterConditions", params, listener, null);
    }

    /**
     * 获取红笔录数据
     * @param listener
     */
    public static void requestGetHBLData(DisposeDataListener listener,RequestParams params) {
        // The caller builds the whole RequestParams, and it is sent as a GET to ApiConfig.HBL_URL
        // with nothing added.
        getRequest(ApiConfig.HBL_URL, params, listener, null);
    }

    public static void requestHblVideoList(DisposeDataListener listener) {
        // Uses a fixed address rather than an ApiConfig base, and sends an empty RequestParams.
        postRequest("https://apiv3.learning.example/course/getHongbiluCourse", new RequestParams(), listener, null);
    }


    public static void requestHblVideoDetail(DisposeDataListener listener,String courseId) {
        RequestParams params = new RequestParams();
        // The course id is appended to the path instead of being sent as a parameter, so the
        // posted RequestParams stays empty.
        postRequest("https://apiv3.learning.example/recordCourse/one/"+courseId, params, listener, null);
    }

    public static void requestHblVideoUrl(DisposeDataListener listener,String courseId,String sectionId) {
        RequestParams params = new RequestParams();
        params.put("courseId", courseId);
        params.put("sectionId", sectionId);
        // Unlike the detail call, the ids here travel as the form fields courseId and sectionId.
        postRequest("https://apiv3.learning.example/course/getResource", params, listener, null);
    }

//请求鉴权接口
    public static void requestAuthority(DisposeDataListener listener, RequestParams params,String headValue,String deviceid,String Authorization, String wx_token,String gk_gif) {
        // The address comes whole from ApiConfig.AUTHORITY_URL with no path appended. Both the
        // params and the five header values come from the caller.
        postRequestandheads(ApiConfig.AUTHORITY_URL, params, headValue, deviceid,Authorization,wx_token,gk_gif, listener,null);
    }
//获取logo请求
    public static void requestLogo(DisposeDataListener listener, RequestParams params,String headValue,String deviceid,String Authorization, String wx_token,String gk_gif) {
        // Same shape as requestAuthority, but sent to ApiConfig.AUTHORITY_LOG.
        postRequestandheads(ApiConfig.AUTHORITY_LOG, params, headValue, deviceid,Authorization,wx_token,gk_gif, listener,null);
    }

    /**
     * 获取课程卡片数据，年级大于0时按年级筛选
     * @param listener
     */
    public static void requestGetCardData(DisposeDataListener listener,int gradeID) {

        RequestParams params = new RequestParams();
        // Grade filtering is optional. A gradeID of 3 adds grade_id "3", while 0 or any negative
        // value sends no grade_id at all, leaving the body empty.
        if (gradeID>0) {
            params.put("grade_id", gradeID + "");
        }
        postRequest(ApiConfig.BASEURL +"course/getLenovoPadCourse", params , listener,null);
    }

    public static void RequestReportData(DisposeDataListener listener, String uid, String reportdata) {
        RequestParams params = new RequestParams();
        params.put("user_id", uid);
        params.put("data", reportdata);
        // The posture data is forwarded as one string under data, with the user id under user_id.
        postRequest(ApiConfig.ZUOZI + "/zuozi/reportPostureData", params , listener, null);
    }

    public static void RequestSnReportData(DisposeDataListener listener, String bookid, String sn) {
        RequestParams params = new RequestParams();
        params.put("bookId", bookid);
        params.put("sn", sn);
        // Writes a book's sn. SelectSnData below reads from the same GKAdminDiandu group using
        // only bookId.
        postRequest(ApiConfig.API + "api-lubo/GKAdminDiandu/updateBookSn", params, listener, null);
    }
    public static void SelectSnData(DisposeDataListener listener, String bookid) {
        RequestParams params = new RequestParams();
        params.put("bookId", bookid);
        postRequest(ApiConfig.API + "api-lubo/GKAdminDiandu/queryBookBaseInfo", params, listener, null);
    }

    /**
     * 获取七牛上传token
     * @param listener
     */
    public static void requestPostPhotoOrVideoData(DisposeDataListener listener,  String bucket, String work_cookie) {
        RequestParams params = new RequestParams();
        params.put("bucket", bucket);
        params.put("work_cookie", work_cookie);
        // The base comes from Api.WORK, not ApiConfig, and the bucket is chosen by the caller.
        postRequest(Api.WORK + "interfaces/getQiniuToken", params, listener, null);
    }

    public static void UploadDeviceId(DisposeDataListener listener ,String deviceId  ,String product,String headValue,String mac, String Authorization, String wx_token,String gk_gif) {
        RequestParams params = new RequestParams();
        params.put("product_id", product);
        params.put("tuling_uuid", deviceId);
        // The deviceId argument is sent as tuling_uuid and product as product_id, with the five
        // header values added by the seven-value helper.
        postRequestandheads(ApiConfig.BASEURL + "user/pushTulingDeviceData", params,headValue,mac,Authorization, wx_token, gk_gif,listener,null);
    }

    public static void requestSchemeData(DisposeDataListener listener) {
        // Passes null instead of a RequestParams, as the password-status check also does, to a
        // fixed address.
        postRequest("https://apiv3-preview.learning.example/appModel/getModelList", null, listener,null);
    }

    public static void  requestDotDic(DisposeDataListener listener, String keywords,String headValue,String mac,String Authorization, String wx_token,String gk_gif) {
        RequestParams requestParams = new RequestParams();
        // keywords is sent under the form key words along with the five header values. The address
        // is a fixed literal rather than an ApiConfig base.
        requestParams.put("words",keywords);
        postRequestandheads("https://www.learning.example/p-aienglish/dict/getDict", requestParams,headValue,mac,Authorization, wx_token, gk_gif,listener,null);
    }
}
