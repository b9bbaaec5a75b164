/*
 * Fixed HTTPS endpoint strings for the SDK's server requests, plus a few mutable static int
 * settings.
 */
package com.nordeza.gkphotosearch.aar;

public class GkPhotoSearchConstant {
    /**
     * The endpoints are compile-time constants spread over four hosts, so moving a host means
     * editing every line that uses it.
     */
    public static final String initRequestUrl = "https://apiv3.service.example/login/sdk";
    public static final String photoSearchSubjectUrl = "https://apiv3.service.example/course/getSubjectsList";
    public static final String photoSearchResultUrl = "https://api.service.example/api-img/searchQues/imgSearchQues";
    public static final String photoSearchRecordUrl = "https://api.service.example/api-img/searchQues/getSearchQuesHistory";
    public static final String photoSearchRecordDetailUrl = "https://api.service.example/api-img/searchQues/getSearchQuesDetail";
    public static final String photoSearchRecordDelUrl = "https://api.service.example/api-img/searchQues/removeSearchRecord";
    /**
     * Unlike the rest, this address ends with a slash, ready for a path segment to be appended.
     */
    public static final String photoSearchWrongDetailWeb = "https://www.service.example/p-cuotiben/exerciseDetail/all/";
    public static final String photoSearchQuesMultiple = "https://api.service.example/api-img/searchQues/imgSearchQuesMultiple";
    public static final String photoSearchWrongUpdate = "https://api.service.example/api-img/searchQues/updateSearchQuesCuotiId";
    public static final String photoSearchKnowledgeUpdate = "https://api.service.example/api-img/searchQues/updateSearchQuesKnowledges";
    public static final String photoSearchReStudy = "https://api.service.example/api-cuotiben/server/exercise/restudy";
    public static final String photoSearchAddWrongUrl = "https://videowork.service.example/ques/afanti/addWrongQues";
    public static final String photoSearchRecommendSource = "https://www.service.example/p-videowork/ques/recommendSource";
    public static final String saveKnowPointToWorkTemp = "https://api.service.example/api-aigc/knowpointstemp/saveKnowPointToWorkTemp";


    /**
     * These non-final statics start at 0 and nothing in this class sets them, so any code may
     * change them at runtime and every reader sees the last value written.
     */
    public static int SUPPORTCOUNTDOWN;
    public static int AUTUJUMPHOME;
    //摄像头方向
    public static int CAMERA_ORTATION;
    //摄像头镜像
    public static int CAMERA_MIRROR;
    //摄像头ID
    public static int CAMERA_ID;
}
