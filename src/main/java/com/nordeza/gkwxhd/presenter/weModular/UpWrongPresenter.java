/*
 * Collects one wrong-question record from a form and saves it to the server. The question image
 * (slot ERROR) or the analysis image (any other slot) comes from the camera or the gallery, is
 * cropped, compressed with Luban and uploaded to Qiniu storage with a token fetched from the
 * server; the returned key becomes the image URL on the shared ExerciseItem. The reason, source,
 * subject, knowledge and text setters write to that same ExerciseItem, mirror most values into a
 * string map, and flip flags in booleanList that decide whether the view's save button is enabled.
 * The field item must be set before a capture or upload, because the camera, crop, result and
 * upload-completion steps all read it to pick a slot. initFileError or initFileCorrect must run
 * before the camera opens so that the output URIs exist.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.nordeza.common.support.Constants;
import com.nordeza.common.utils.LogUtil;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.UpWrongContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.SearchQuesBean;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.TprUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.ExerciseItem;
import com.cytaren.base.entity.KnowItem;
import com.cytaren.base.entity.SaveOptionsBean;
import com.cytaren.base.entity.UpExerciseList;
import com.cytaren.base.entity.UpExerciseResult;
import com.cytaren.base.entity.WhyBean;
import com.cytaren.base.entity.WrongTopicSubjectBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * All view calls go through mRootview from the base presenter, and the whole form lives in
 * instance fields, so one instance builds one record at a time.
 */
public class UpWrongPresenter extends BasePresenterImpl<UpWrongContract.View> implements UpWrongContract.presenter {

    //相机
    private final int REQUEST_CODE_CAPTURE_CAMEIA = 101;

    //图库
    private final int REQUEST_CODE_PICK_IMAGE = 102;

    //裁剪
    private final int REQUEST_CODE_CROP = 103;
    /**
     * The camera writes its full-size photo here. After a capture, onActivityResult replaces the
     * value with the URI of a copy inserted into MediaStore. initFileError and initFileCorrect do
     * not reset it, because their fields are then no longer all null.
     */
    private Uri errorUri, correctUri;
    /**
     * Raw capture files under the SD card path, named error.jpg and correct.jpg; they back the
     * URIs above.
     */
    private File errorfile, correctfile;
    /**
     * The crop activity is told to write its JPEG result to these URIs.
     */
    private Uri errorCropUri, correctCropUri;
    /**
     * After a successful crop, the upload reads these File objects, not the crop URIs, so the URI
     * and the file must point at the same image.
     */
    private File errorCropFile, correctCropFile;
    /**
     * Upload token taken from the "uptoken" entry of getToken's reply and read later by
     * qiniuUpload; each new getToken call overwrites it.
     */
    private String token;
    /**
     * Read from the preference key "gradeId" with default "0"; it reaches the exercise only when
     * StringUtils.isInteger accepts it.
     */
    private String gradleId;
    /**
     * Built once by the constructor through Configuration() and reused for every image upload.
     */
    public UploadManager uploadManager;
    /**
     * String mirror of the form values, handed out by getMap. Callers must use the keys exactly as
     * spelled here, for example "worngReason". The image entries hold the bare storage key, while
     * the exercise gets the prefixed URL.
     */
    public Map<String, String> map = new HashMap<>();
    /**
     * Credentials are read once in init; no method here refreshes them, so the request headers
     * keep the values from construction time.
     */
    private String UserId;
    private String UserToken;
    private String UserCode;
    /**
     * Slot value for the question image. Code only ever compares item with ERROR, so CORRECT and
     * any other number all select the analysis slot.
     */
    public final int ERROR = 1;
    public final int CORRECT = 2;
    /**
     * Set by uploadFile and setType, and read by the camera, crop, result and upload-completion
     * code. The Qiniu callback reads it when the upload finishes, so changing it while an upload
     * runs sends the result to the other slot.
     */
    public int item;
    public int wrongReasonId;//原因Id
    public int wrongSourceId;//来源Id

    /**
     * Application context from WeApplication, used for preferences, the content resolver,
     * FileProvider and the API client.
     */
    private Context mContext;

    private String wrongReason = "";//原因（初始为空）
    private String wrongSource = "";//来源（初始为空）

    /**
     * checkEneable requires subjectId to be non-empty; the subject name is kept only for
     * getSubject.
     */
    private String subject = "";//学科
    private String subjectId = "";//学科Id
    private String sourceName="";
    private String resonName="";
    /**
     * Request body for saving. init sets its user id, and upload puts the exercise in as its only
     * element.
     */
    private UpExerciseList upExerciseList = new UpExerciseList();
    /**
     * The record being built. init gives it the user id, grade id and fixed defaults; all setters
     * below change this same object.
     */
    private ExerciseItem exercise = new ExerciseItem();

    /**
     * Both lists start empty until getReasonOrSourceList replaces them with server options.
     */
    private List<WhyBean> reasonList = new ArrayList<>();
    private List<WhyBean> sourceList = new ArrayList<>();

    private List<WrongTopicSubjectBean.SubjectsBean> subCourseList = new ArrayList<>();

    private String from = "nordeza";//错题来源 默认gankao
    private String isPublic = "1";

    /**
     * init runs first so that the preferences are loaded and booleanList already holds five
     * entries before any setter calls set(index); on an empty list those calls would throw
     * IndexOutOfBoundsException. Field initializers such as booleanList run before this body even
     * though one is declared further down.
     */
    public UpWrongPresenter(UpWrongContract.View view) {
        super(view);
        init();
        initAdapter();
        Configuration();
    }

    /**
     * Qiniu uploads files larger than the 512 KB threshold in 256 KB pieces; for example, a 1.2 MB
     * compressed image goes up as five chunks. Both timeouts are in seconds.
     */
    private void Configuration() {
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)//分片上传时，每片的大小
                .putThreshhold(512 * 1024)// 启用分片上传阀值
                .connectTimeout(10)// 链接超时
                .responseTimeout(60) // 服务器响应超时
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
    }

    /**
     * Five progress flags addressed by index: 0 question image, 1 analysis image, 2 reason, 3
     * source, 4 subject. checkEneable reads only flags 0, 2 and 3.
     */
    private List<Boolean> booleanList = new ArrayList<>();

    /**
     * Each numeric preference is parsed only after an isInteger check, so a missing or non-numeric
     * user id leaves the exercise's default in place rather than throwing NumberFormatException.
     */
    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        this.UserToken = SPUtils.getInstance(mContext).getAuth_token();
        this.UserId = SPUtils.getInstance(mContext).getUserId();
        this.UserCode = SPUtils.getInstance(mContext).getAuth_code();
        if (UserId != null && !UserId.isEmpty() && StringUtils.isInteger(UserId)) {
            upExerciseList.setUserId(Integer.parseInt(UserId));
            exercise.setUserId(Integer.parseInt(UserId));

        }
        if (gradleId != null && !gradleId.isEmpty() && StringUtils.isInteger(gradleId)) {
            exercise.setGradeId(Integer.parseInt(gradleId));
        }
        // Fixed defaults sent with every save unless a caller changes them on the object returned
        // by getExercise.
        exercise.setReferenceKey("paizhao");  //拍照
        exercise.setQuestionTypeId(1);
        exercise.setMasteryLevelId(1);

        // The order of these adds fixes the index meaning used by every set(i) call.
        booleanList.add(false);//题目上传成功
        booleanList.add(false);//解析上传成功
        booleanList.add(false);//选择错题原因成功
        booleanList.add(false);//选择错题来源成功
        booleanList.add(false);//选择学科原因成功

    }

    /**
     * Sets only the name, not the id or flag 2. upload still accepts it, because its check fails
     * only when the id is below 1 and the name is empty as well; for example, id 0 with the name
     * "careless" passes.
     */
    @Override
    public void setReasonName(String name) {
        exercise.setReasonName(name);
        map.put("reasonName",name);
        LogUtilH.e("mmmmm==reasonName==", name);
        resonName = name;
    }

    /**
     * Same as setReasonName for the source: the name alone satisfies upload's source check, but
     * flag 3 stays unchanged.
     */
    @Override
    public void setSourceName(String name) {
        exercise.setSourceName(name);
        map.put("sourceName",name);
        LogUtilH.e("mmmmm==sourceName==", name);
        sourceName = name;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller show up in the presenter.
     */
    @Override
    public Map<String,String> getMap() {
        return map;
    }

    /**
     * Each text goes through StringUtils.htmlStr once, and the same converted value is stored on
     * the exercise and in the map.
     */
    @Override
    public void setTopicH5(String questionTitle, String analysisContent, String answerContent) {
        String qTitle = StringUtils.htmlStr(questionTitle);
        String aContent = StringUtils.htmlStr(analysisContent);
        String answer = StringUtils.htmlStr(answerContent);
        exercise.setQuestionTitle(qTitle);
        exercise.setAnalysis(aContent);
        exercise.setAnswer(answer);
        map.put("questionTitle",qTitle);
        map.put("analysis",aContent);
        map.put("answer",answer);
    }

    /**
     * Replaces any earlier knowledge list with a single entry.
     */
    @Override
    public void setZhishidian(String name, String id, String reference) {
        List<KnowItem> list = new ArrayList<>();
        KnowItem knowItem = new KnowItem();
        knowItem.setId(id);
        knowItem.setName(name);
        // The reference key falls back to from, which is never empty: it defaults to "nordeza" and
        // setFrom ignores null or empty input. The value is taken at call time, so setFrom must
        // come first to have any effect.
        knowItem.setReferenceKey(StringUtils.isEmpty(reference) ? from : reference);
        list.add(knowItem);
        exercise.setKnowledge(list);
        // The map keys keep the "worng" spelling, which readers of getMap must match.
        map.put("worngKnowledge",name);
        map.put("worngKnowledgeId",id);
        LogUtils.debugInfo("setZhishidian knowItem: " + GsonUtils.toJson(knowItem));
    }

    /**
     * Null or empty input returns early and keeps the previous knowledge list. Otherwise every
     * bean becomes a KnowItem, but the map records only the first; for example, beans (3, "A") and
     * (7, "B") give two items and worngKnowledgeId "3".
     */
    @Override
    public void setKnowledge(List<SearchQuesBean.KnowledgesBean> knowledgesBeans) {
        if(knowledgesBeans == null || knowledgesBeans.isEmpty()){
            return;
        }
        List<KnowItem> list = new ArrayList<>();
        for (SearchQuesBean.KnowledgesBean bean : knowledgesBeans){
            KnowItem knowItem = new KnowItem();
            knowItem.setId(bean.getId()+"");
            knowItem.setName(bean.getName());
            knowItem.setReferenceKey(StringUtils.isEmpty(bean.getReferenceKey()) ? from : bean.getReferenceKey());
            list.add(knowItem);
        }
        exercise.setKnowledge(list);
        map.put("worngKnowledge",knowledgesBeans.get(0).getName());
        map.put("worngKnowledgeId",knowledgesBeans.get(0).getId() + "");
    }

    /**
     * Affects only knowledge items built after this call; items already on the exercise keep their
     * reference key.
     */
    @Override
    public void setFrom(String from) {
        if (from != null && !from.isEmpty()) {
            this.from = from;
        }
    }

    /**
     * Stores already-hosted image URLs as given, with no prefix, unlike qiniuUpload. Both
     * arguments must be non-null because isEmpty is called on them, and an empty string leaves the
     * slot unchanged. It sets flag 0 or 1 but does not call checkEneable, so the button state is
     * refreshed only by a later setter.
     */
    @Override
    public void setOnlineUrl(String questionPic, String analysisPic) {

        if (item == ERROR) {
            if (!questionPic.isEmpty()) {
                exercise.setQuestionTitlePic(questionPic);
                map.put("contentUrl",questionPic);
                booleanList.set(0, true);
            }
        } else {
            if (!analysisPic.isEmpty()) {
                booleanList.set(1, true);
                exercise.setAnalysisPic(analysisPic);
                map.put("answerUrl",analysisPic);
            }
        }
    }

    /**
     * Stores the id and name on the exercise and in the map, marks flag 2, then re-evaluates the
     * save button.
     */
    @Override
    public void setReason(WhyBean bean) {
        wrongReasonId = bean.getId();
        wrongReason = bean.getName();
        exercise.setReasonId(wrongReasonId);
        exercise.setReasonName(wrongReason);
        map.put("worngReasonId",wrongReasonId+"");
        map.put("worngReason",wrongReason);
        LogUtilH.e("mmmmm==worngReason==" + wrongReasonId, wrongReason);
        booleanList.set(2, true);
        checkEneable();
    }

    /**
     * subjectId becomes the decimal text of the id, so even id 0 gives "0", which checkEneable
     * counts as chosen.
     */
    @Override
    public void setSubject(WhyBean bean) {
        subject = bean.getName();
        subjectId = bean.getId() + "";
        exercise.setSubjectId(bean.getId());
        booleanList.set(4, true);
        checkEneable();
    }

    /**
     * The same id goes to the exercise as its reference id and to the map as "image_search_id",
     * both as strings.
     */
    @Override
    public void setCuotiId(long id) {
        exercise.setReferenceId(id + "");
        map.put("image_search_id",id + "");
        System.out.println("wrongID:" + id);
    }

    @Override
    public void isPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    /**
     * Checks run in order and stop at the first failure: question image first, then reason, then
     * source. The analysis image and the subject are not checked here.
     */
    @Override
    public void upload() {
        if (StringUtils.isEmpty(exercise.getQuestionTitlePic())) {
            mRootview.showMessage("请上传错题图片");
            return;
        }

        if (exercise.getReasonId() < 1 && StringUtils.isEmpty(exercise.getReasonName())) {
            mRootview.showMessage("请选择错题原因");
            return;
        }

        if (exercise.getSourceId() < 1 && StringUtils.isEmpty(exercise.getSourceName())) {
            mRootview.showMessage("请选择错题来源");
            return;
        }

        // A fresh one-element list on every call, so pressing save twice sends one item each time
        // rather than an accumulating list.
        List<ExerciseItem> list = new ArrayList<>();
        list.add(exercise);
        upExerciseList.setExerciseList(list);

        LogUtilH.e("xuekexueke", "jjjjjj : " + GsonUtils.toJson(upExerciseList));

        // Loading is shown when the request is subscribed and hidden after it ends, on the main
        // thread. The lifecycle binding from RxHelper ties the request to the view.
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .uploadWrongList(ApiConfig.API + "api-cuotiben/server/saveExerciseList"
                        , upExerciseList)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Consumer<Subscription>() {//请求之前
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mRootview.showLoading("正在保存错题...");

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                })
                .compose(RxHelper.<BaseJson<List<UpExerciseResult>>>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<List<UpExerciseResult>>>() {
                    @Override
                    public void onSuccess(BaseJson<List<UpExerciseResult>> response) {

                        // When checkNull reports true, the callback returns without touching the
                        // view.
                        if (checkNull()) {
                            return;
                        }
                        LogUtilH.e("mmm", GsonUtils.toJson(response));
                        // On success the view shows a message and gets upLoadSuccess; a failed
                        // reply shows the server message only when one is present.
                        if (response.isSuccess()) {
                            mRootview.showMessage("上传成功");
                            mRootview.upLoadSuccess();
                        } else if (response.getMsg() != null) {
                            mRootview.showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Hides loading here as well as in doAfterTerminate, so the view can
                        // receive hideLoading twice.
                        mRootview.hideLoading();
                        LogUtilH.e("mmm", e.getMessage());
                        mRootview.showMessage("上传失败");
                    }
                });
    }

    //获取错题本首页学科列表
    @Override
    public void getWrongTopicSubjectList() {
        // Sends the user code and the constant 1; loading is shown while the request runs.
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getWrongTopicSubjectList(ApiConfig.API_VIDEOWORK
                                + "gkcuoti/worngquestion_subjectsub/",
                        UserCode, 1)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Consumer<Subscription>() {//请求之前
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mRootview.showLoading("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                })
                .compose(RxHelper.<BaseJson<WrongTopicSubjectBean>>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<WrongTopicSubjectBean>>() {
                    @Override
                    public void onSuccess(BaseJson<WrongTopicSubjectBean> response) {
                        if (checkNull()) {
                            return;
                        }
                        if (response.getData() != null && response.getStatus() != 200 && response.getCode() != 200) {
                            response.getCode();
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mRootview.hideLoading();
                    }
                });
    }

    //上传图片
    @Override
    public void uploadFile(File file, int item) {
        // item is set before the token request so that the completion handler in qiniuUpload
        // stores the key in the intended slot.
        this.item = item;
        getToken(file);
    }

    /**
     * Mirrors setReason for the source: id and name go to the exercise and the map, flag 3 is set,
     * and the button is re-evaluated.
     */
    @Override
    public void setSource(WhyBean bean) {
        wrongSourceId = bean.getId();
        wrongSource = bean.getName();
        exercise.setSourceId(wrongSourceId);
        exercise.setSourceName(wrongSource);
        map.put("worngSourceId",wrongSourceId+"");
        map.put("worngSource",wrongSource);
        LogUtilH.e("mmmmm==worngReason==" + wrongSourceId, wrongSource);
        booleanList.set(3, true);
        checkEneable();
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Changes only the field; the exercise's subject id, flag 4 and the button state are not
     * updated.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectId() {
        return subjectId;
    }

    /**
     * Changes what checkEneable tests on its next run, without running it now.
     */
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public List<WhyBean> getReasonList() {
        return reasonList;
    }

    /**
     * Replaces the list reference, so a list obtained earlier from getReasonList no longer
     * reflects the presenter.
     */
    public void setReasonList(List<WhyBean> reasonList) {
        this.reasonList = reasonList;
    }

    @Override
    public List<WhyBean> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<WhyBean> sourceList) {
        this.sourceList = sourceList;
    }

    @Override
    public void initFileError() {
        // Creates the files and URIs only when all four are null, so later calls keep the existing
        // values. Below API 24 plain file URIs are used. From API 24 on, the capture URI comes
        // from FileProvider with authority package name plus ".fileprovider", which must match a
        // provider declared in the manifest.
        if (errorUri == null && errorfile == null && errorCropUri == null && errorCropFile == null) {
            errorfile = new File(DeviceUtils.getSDCardPath() + "/error.jpg");
            errorCropFile = new File(DeviceUtils.getSDCardPath() + "/error_crop.jpg");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                errorUri = Uri.fromFile(errorfile);
                errorCropUri = Uri.fromFile(errorCropFile);
            } else {
                errorUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", errorfile);
                errorCropUri = UiUtils.getImageContentUri(mContext, errorCropFile);
            }
        }
    }

    @Override
    public void initFileCorrect() {
        // Same as initFileError for the analysis slot, with its own correct.jpg and
        // correct_crop.jpg files.
        if (correctUri == null && correctfile == null && correctCropUri == null && correctCropFile == null) {
            correctfile = new File(DeviceUtils.getSDCardPath() + "/correct.jpg");
            correctCropFile = new File(DeviceUtils.getSDCardPath() + "/correct_crop.jpg");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                correctUri = Uri.fromFile(correctfile);
                correctCropUri = Uri.fromFile(correctCropFile);
            } else {
                correctUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", correctfile);
                correctCropUri = UiUtils.getImageContentUri(mContext, correctCropFile);
            }
        }
    }

    @Override
    public void getImageFromCamera() {
        //跳转到照相机Activity
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra("return-data", false);
        // Picks the output URI by slot. If the matching initFile method has not run, the URI is
        // null and onActivityResult later reports a failure.
        if(item == ERROR) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, errorUri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, correctUri);
        }
        cameraIntent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        cameraIntent.putExtra("noFaceDetection", true);
        // The result comes back through onActivityResult with this request code.
        mRootview.launchActivity(cameraIntent, REQUEST_CODE_CAPTURE_CAMEIA);
    }

    @Override
    public void getImageFromAlbum() {
        // The gallery returns the chosen image as data.getData(), which onActivityResult hands
        // straight to crop.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        mRootview.launchActivity(i, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void setType(int type) {
        item = type;
    }

    //裁剪图片
    public void crop(Uri uri) {
        // Uses the implicit crop action, grants the crop app read and write access, and asks it to
        // write a JPEG to the slot's crop URI. Any exception thrown while building or launching
        // the intent becomes a user message instead of propagating.
        try {
            Intent intent = new Intent();
            intent.setAction("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("return-data", false);
            if(item == ERROR){
                intent.putExtra(MediaStore.EXTRA_OUTPUT, errorCropUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, correctCropUri);
            }
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            mRootview.launchActivity(intent, REQUEST_CODE_CROP);
        } catch (Exception e) {
            mRootview.showMessage("获取照片失败!请重试2");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) throws IOException {

        // The gallery branch needs RESULT_OK and a non-null data URI; anything else shows a retry
        // message.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            //通过选择照片返回的data获取图片的Uri，由于选择一张图片返回的Uri的content是图片数据库中如： "content://media/external/images/media/3951"
            if (null != data && null != data.getData()) {
                crop(data.getData());

            } else {
                mRootview.showMessage("获取照片失败!请重试");
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
            // Runs for every camera result, including a cancelled one, before the result code is
            // checked.
            HdConfig.postureRestart(mContext);
            if (resultCode == Activity.RESULT_OK) {//是否选择，没选择就不会继续
                Bitmap bm;
                if(item == ERROR){
                    if (errorUri != null) {
                        // Loads the full captured image from the slot's capture URI.
                        bm = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), errorUri);
                    } else {
                        mRootview.showMessage("获取照片失败!请重试");
                        return;
                    }
                    // For two specific build channels the bitmap is first passed through
                    // TprUtil.scaleBitmap at its own width and height. Otherwise both paths are
                    // the same: insert into MediaStore, swap the slot URI for the inserted image,
                    // crop it, then recycle the bitmap.
                    if ("peishengchild".equals(DateUtils.getChannel(WeApplication.getContext())) ||
                            "anwu".equals(DateUtils.getChannel(WeApplication.getContext()))) {
                        bm = TprUtil.scaleBitmap(bm, bm.getWidth(), bm.getHeight());
                        // The crop input is the MediaStore copy, not the FileProvider URI, and it
                        // replaces errorUri for later captures.
                        errorUri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bm, null, null));
                        crop(errorUri);
                        if (!bm.isRecycled()) {
                            bm.recycle();
                        }
                    } else{
                        errorUri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bm, null, null));
                        crop(errorUri);
                        if (!bm.isRecycled()) {
                            bm.recycle();
                        }
                    }
                } else {
                    // Analysis slot: same steps as above, using correctUri.
                    if(correctUri != null){
                        bm = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), correctUri);
                    } else {
                        mRootview.showMessage("获取照片失败!请重试");
                        return;
                    }
                    if ("peishengchild".equals(DateUtils.getChannel(WeApplication.getContext())) ||
                            "anwu".equals(DateUtils.getChannel(WeApplication.getContext()))) {
                        bm = TprUtil.scaleBitmap(bm, bm.getWidth(), bm.getHeight());
                        correctUri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bm, null, null));
                        crop(correctUri);
                        if (!bm.isRecycled()) {
                            bm.recycle();
                        }
                    } else{
                        correctUri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bm, null, null));
                        crop(correctUri);
                        if (!bm.isRecycled()) {
                            bm.recycle();
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
            // Checks only that the crop URI exists, then uploads the slot's crop file.
            if(item == ERROR){
                if(errorCropUri == null) {
                    mRootview.showMessage("裁剪失败!请重试");
                    return;
                }
            } else {
                if(correctCropUri == null) {
                    mRootview.showMessage("裁剪失败!请重试");
                    return;
                }
            }
            getToken(item == ERROR ? errorCropFile : correctCropFile);
        }
    }

    @Override
    public void getToken(File file) {
        // Loading stays visible after this request ends because doAfterTerminate is empty. In the
        // success path it is hidden only when qiniuUpload finishes; the error paths hide it
        // themselves.
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getQiNiuToken(ApiConfig.API_WEB + "upload/token4app")
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Consumer<Subscription>() {//请求之前
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mRootview.showLoading("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.<BaseJson<Map<String, String>>>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseJson<Map<String, String>> response) {
                        if (checkNull()) {
                            return;
                        }
                        // The upload starts only when data is present and status or code equals 2
                        // or 200; any other reply hides the loading and shows a message.
                        if (response.getData() != null && (response.getStatus() == 2 || response.getCode() == 2
                                || response.getStatus() == 200 || response.getCode() == 200)) {
                            // The token is saved in the shared field before qiniuUpload reads it.
                            token = response.getData().get("uptoken");
                            qiniuUpload(file);
                        } else {
                            mRootview.hideLoading();
                            mRootview.showMessage("上传失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mRootview.hideLoading();
                    }
                });
    }

    @Override
    public ExerciseItem getExercise() {
        return exercise;
    }

    //压缩后七牛云上传单张照片
    private void qiniuUpload(final File file) {

        // The file passed to onSuccess is Luban's compressed output and shadows the parameter, so
        // the compressed file is the one uploaded and shown. The storage key comes from
        // UiUtils.getUploadUrl with the user id re-read from preferences, not the cached UserId.
        Luban.with(mContext)
                .load(file)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int index, final File file) {
                        //七牛云上传
                        uploadManager.put(file, UiUtils.getUploadUrl(
                                SPUtils.getInstance(mContext).getUserId(), mContext), token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                try {
                                    // Success needs both an OK response and a "key" in the reply.
                                    // The exercise gets PIC_URL followed by the key, while the map
                                    // keeps the bare key; for example, key "u/1.jpg" puts
                                    // "u/1.jpg" in the map and the prefixed URL on the exercise.
                                    if (info.isOK()) {//七牛云图片上传成功
                                        if (res != null && res.has("key")){
                                            LogUtil.i("res:" + res.toString());
                                            // item is read here at completion time, not at upload
                                            // start.
                                            if (item == ERROR) {
                                                exercise.setQuestionTitlePic(Constants.Companion.getPIC_URL()+res.getString("key"));
                                                map.put("contentUrl",res.getString("key"));
                                                booleanList.set(0, true);
                                                // The view receives the local compressed file path,
                                                // not the remote URL.
                                                mRootview.setImageUrl(file.getAbsolutePath());
                                            } else {
                                                booleanList.set(1, true);
                                                exercise.setAnalysisPic(Constants.Companion.getPIC_URL()+res.getString("key"));
                                                map.put("answerUrl",res.getString("key"));
                                                mRootview.setImageUrl(file.getAbsolutePath());
                                            }
                                            // Re-evaluated after every successful upload, since
                                            // flag 0 may have just turned true.
                                            checkEneable();
                                            mRootview.hideLoading();
                                        } else{
                                            mRootview.hideLoading();
                                            mRootview.showMessage("上传失败!请重新上传");
                                        }
                                    } else {
                                        // A non-OK response shows a message; the finally block
                                        // hides the loading.
                                        mRootview.showMessage("上传失败!请重新上传!");
                                    }
                                } catch (JSONException ex) {
                                    // getString can throw JSONException, which is reported to the
                                    // user in the same way as a failed upload.
                                    mRootview.showMessage("上传失败!请重新上传!");
                                } finally {
                                    // Runs in every case, so the hideLoading calls in the branches
                                    // above repeat it.
                                    if(mRootview != null){
                                        mRootview.hideLoading();
                                    }
                                }
                            }
                        }, null);
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // A compression failure ends the flow before any upload, so the slot keeps
                        // its previous image.
                        mRootview.hideLoading();
                        mRootview.showMessage("上传失败");
                    }
                }).launch();
    }

    private void checkEneable(){
        // The button is enabled only when the question image, reason and source flags are set and
        // subjectId is non-empty; the analysis image and flag 4 are not needed. For example, all
        // three flags true with subjectId "" gives false.
        if(booleanList.get(0) && booleanList.get(2) && booleanList.get(3) && !subjectId.equals("")){
            mRootview.setBtnEneable(true);
        } else {
            mRootview.setBtnEneable(false);
        }
    }

    //获取学科、错题来源、错题原因等选项列表
    @Override
    public void getReasonOrSourceList() {
        // Sends the user id and grade id freshly read from preferences, with "0" as the last
        // argument. No loading is shown, but hideLoading still runs when the request ends.
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getSaveOptions(ApiConfig.API + "api-cuotiben/server/exercise/getSaveOptions"
                        , SPUtils.getInstance(mContext).getUserId()
                        , SPUtils.getInstance(mContext).getString("gradeId","0")
                        , "0")
                .doOnSubscribe(new Consumer<Subscription>() {//请求之前
                    @Override
                    public void accept(Subscription subscription) throws Exception {

                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                })
                .compose(RxHelper.<BaseJson<SaveOptionsBean>>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<SaveOptionsBean>>() {
                    @Override
                    public void onSuccess(BaseJson<SaveOptionsBean> response) {
                        if (checkNull()) {
                            return;
                        }
                        LogUtilH.e("hhhhhhh===" + GsonUtils.toJson(response));
                        if (response.isSuccess() && response.getData() != null && response.getData().getSaveOptions() != null && !response.getData().getSaveOptions().isEmpty()) {
                            for (SaveOptionsBean.SaveOptionsDTO bean: response.getData().getSaveOptions()) {
                                // Each option group must have a non-null key. Subject options go
                                // straight to the view, while source and reason options replace
                                // the presenter's lists.
                                if (bean.getKey().equals("subjectId")) {
                                    if (bean.getOptions() != null && !bean.getOptions().isEmpty()) {
                                        mRootview.setSubjectList(optionToBean(bean.getOptions()));
                                    }
                                }
                                if (bean.getKey().equals("sourceId")) {
                                    if (bean.getOptions() != null && !bean.getOptions().isEmpty()) {
                                        setSourceList(optionToBean(bean.getOptions()));
                                    }
                                }
                                if (bean.getKey().equals("reasonId")) {
                                    if (bean.getOptions() != null && !bean.getOptions().isEmpty()) {
                                        setReasonList(optionToBean(bean.getOptions()));
                                    }
                                }
                                if (bean.getKey().equals("masteryLevelId")) {
                                    if (bean.getOptions() != null && !bean.getOptions().isEmpty()) {
                                    }
                                }
                                if (bean.getKey().equals("questionTypeId")) {
                                    if (bean.getOptions() != null && !bean.getOptions().isEmpty()) {
                                    }
                                }
                            }
                        } else  {
                            // A null or empty server message falls back to a fixed text, so the
                            // user always sees something.
                            String msg = response.getMsg() != null ? response.getMsg() : "";
                            msg = msg.isEmpty() ? "获取错题原因失败" : msg;

                            mRootview.showMessage(msg);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtilH.e("hhhhhhh===" + e.getMessage());
                        mRootview.hideLoading();
                    }
                });
    }

    /**
     * Copies only id and name, keeping the input order; an empty input gives an empty list.
     */
    private List<WhyBean> optionToBean(List<SaveOptionsBean.SaveOptionsDTO.OptionsDTO> list){
        List<WhyBean> beanList = new ArrayList<>();
        for(SaveOptionsBean.SaveOptionsDTO.OptionsDTO optionsDTO: list){
            WhyBean bean = new WhyBean();
            bean.setId(optionsDTO.getId());
            bean.setName(optionsDTO.getName());
            beanList.add(bean);
        }
        return beanList;
    }

    private void initAdapter() {

    }
}
