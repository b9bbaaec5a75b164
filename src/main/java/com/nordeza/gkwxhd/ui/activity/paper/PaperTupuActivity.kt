/*
 * Shows one paper's knowledge points in two views: a chart page loaded into a WebView and a native
 * list with a header. The intent supplies the first points and tips, and onResume re-fetches the
 * paper detail whenever paperId is positive. The fetch refills pointList in place, refreshes the
 * adapter and pushes the points into the page through its injectData function. The page calls back
 * through the JsBridgeApp interface to open a point or to report mastery counts, and list rows
 * open lessons or exercises; each of these actions first runs showChangeGrade, which can stop it
 * and offer to switch the stored grade.
 */
package com.nordeza.gkwxhd.ui.activity.paper

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.WeApplication
import com.nordeza.gkwxhd.base.BaseNewActivity
import com.nordeza.gkwxhd.contract.tingxie.TupuContract
import com.nordeza.gkwxhd.paperanalysis.model.BaseApiV3Data
import com.nordeza.gkwxhd.paperanalysis.model.KnowpointItem
import com.nordeza.gkwxhd.paperanalysis.model.PaperMainDetail
import com.nordeza.gkwxhd.paperanalysis.service.RetrofitAPI
import com.nordeza.gkwxhd.paperanalysis.ui.PaperInfoActivity
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil
import com.nordeza.gkwxhd.paperanalysis.utils.buildCornerDp
import com.nordeza.gkwxhd.paperanalysis.utils.buildSolid
import com.nordeza.gkwxhd.paperanalysis.utils.LogUtil
import com.nordeza.gkwxhd.popup.CommonPopDialog
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView
import com.nordeza.gkwxhd.util.GradeUtil
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.api.ApiManager
import com.cytaren.base.entity.AiStudentKnowPointBoruoBean
import com.cytaren.base.entity.BaseJson
import com.cytaren.base.entity.SendEvent
import com.cytaren.base.http.ApiSubscriberCallBack
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.SPUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

class PaperTupuActivity : BaseNewActivity<TupuContract.presenter>() {
    private val TUPU_URL = "https://www.nordeza.com/p-worktool/static/echart.html"
    /**
     * Compared with each row's layoutPosition in the adapter's convert to choose the highlight
     * colour; it is set to 0 in initData and not changed anywhere else here.
     */
    private var cutrrentIndex = 0
    /**
     * One list instance shared by the adapter, loadOne and backData. It is only changed in place
     * (clear/add), so the adapter sees new data after notifyDataSetChanged without a new list
     * being passed.
     */
    val pointList: MutableList<KnowpointItem> = mutableListOf()
    private var myKnowAdapter: PaperTupuAdapter? = null
    var tvNum: TextView? = null
    var paperTips: String = ""
    var topTips: String = ""
    var paperId: Int  = -1
    var gradeid: Int = 0
    var subjectId: Int = 0
    /**
     * Set only from a successful paper-detail response; until then loadOne serializes it in its
     * null state.
     */
    private var mMasterySetting:  AiStudentKnowPointBoruoBean.Result.MasterySetting? = null
    /**
     * Makes backData run at most once, because the back icon, the back text and onBackPressed can
     * all reach it.
     */
    private var isBack: Boolean  = false
    /**
     * The WebView's default user agent, kept before it is extended; loadWithHeaders restores it
     * for pages on other hosts.
     */
    private var baseUserAgent: String? = null
    /**
     * The extended user agent with version, channel and auth token; used only for the app's own
     * hosts.
     */
    private var tokenUserAgent: String? = null
    var gradID: Int = 0

    /**
     * Each view is looked up on first access, so none of them may be read before the layout from
     * initView is in place.
     */
    val webTupu by lazy { findViewById<ProgressWebView>(R.id.webTupu) }
    val tvSectionKnow by lazy { findViewById<TextView>(R.id.tv_section_know) }
    val tvPerfectNum by lazy { findViewById<TextView>(R.id.tvPerfectNum) }
    val itemTopTips by lazy { findViewById<TextView>(R.id.itemTopTips) }
    val tvGoodNum by lazy { findViewById<TextView>(R.id.tvGoodNum) }
    val tvBadNum by lazy { findViewById<TextView>(R.id.tvBadNum) }
    val tvUnuseNum by lazy { findViewById<TextView>(R.id.tvUnuseNum) }

    override fun initView(): Int {
        return R.layout.activity_paper_tupu
    }

    /**
     * The caller must put a serializable list under "pointList": a missing extra gives null, and
     * the cast to a non-null list throws.
     */
    override fun initData() {
        intent?.run {
            paperTips = getStringExtra("paperTips") ?: ""
            topTips = getStringExtra("topTips") ?: ""
            pointList.addAll(getSerializableExtra("pointList") as MutableList<KnowpointItem>)
            paperId = getIntExtra("paperId", -1)
            gradeid = getIntExtra("gradeid", 0)
            subjectId = getIntExtra("subjectId", 0)
        }

        findViewById<ImageView>(R.id.back).setOnClickListener { view: View? ->
            backData()
            finish()
        }

        if (topTips.isEmpty()) {
            itemTopTips.visibility = View.GONE
        } else {
            itemTopTips.visibility = View.VISIBLE
            itemTopTips.text = topTips
        }
        // initAdapter must run before initPopupWindow, which attaches myKnowAdapter with a
        // non-null assertion.
        cutrrentIndex = 0
        initWeb()
        initAdapter()
        initPopupWindow()
    }

    override fun beforContentView() {
        super.beforContentView()
        setFullScreen()
    }

    /**
     * Runs on every resume, so coming back from a lesson or a detail screen reloads mastery
     * values; the default paperId of -1 skips the request.
     */
    override fun onResume() {
        super.onResume()
        if (paperId > 0) {
            getMainData(this)
        }
    }

    override fun onBackPressed() {
        backData()
        super.onBackPressed()
    }

    /**
     * Copies into an ArrayList so the extra is a concrete Serializable list; the caller reads it
     * under "pointList" with result code 12.
     */
    private fun backData() {
        if (isBack){
            return
        }
        isBack = true
        val sendList = ArrayList<KnowpointItem>()
        sendList.addAll(pointList)
        val intent = Intent();
        intent.putExtra("pointList", sendList as Serializable?);
        setResult(12, intent);
    }

    fun showChangeGrade(): Boolean {
        // The stored grade id is a string defaulting to "0"; a non-numeric value makes toInt
        // throw.
        gradID = SPUtils.getInstance(this).getString("gradeId", "0").toInt()
        Log.d("PaperTupu", "试卷gradeid:${gradeid}, 年级gradID:${gradID}")
        // Returns true when the paper's grade is above the account's grade; a paper gradeid of 62
        // is compared as 7. Example: paper 9, account 8 gives 9 > 8, so the dialog shows; paper
        // 62, account 7 gives 7 > 7, which is false, so nothing is shown.
        if ((gradeid == 62 && 7 > gradID) || (gradeid != 62 && gradeid > gradID)) {
            strUserGradle = GradeUtil.getGradeName(gradID.toString())
            strGradle = CommonUtil.getNameByGradeId(gradeid.toString())
            // May be called from a JavaScript-interface thread, so the dialog is built and shown
            // on the UI thread.
            runOnUiThread {
                // The dialog and its listener are created once and reused; only the text is
                // refreshed on each call, with the latest grade names.
                if (null == commonPopDialog){
                    commonPopDialog = CommonPopDialog(this)
                        .setTitle("年级确认")
                        .setCancelBtn("取消")
                        .setConfirmBtn("好的，继续学习")
                    commonPopDialog?.setOnCommonListener(object : CommonPopDialog.onCommonListener {
                        override fun onConfirm() {
                            changeGrade()
                        }

                        override fun onCancel() {}
                    })
                }
                commonPopDialog?.setContent("你现在是${strUserGradle}账号身份，而本试卷是${strGradle}的内容， 如需继续学习，系统将临时把你的账号切换到${strGradle}，是否继续？")
                commonPopDialog?.showPopupWindow()
            }

            // Returns true as soon as the dialog is scheduled, so callers abort their action
            // whatever the user later picks.
            return true
        }
        return false
    }

    /**
     * Applies the paper's grade to the account: 62 becomes 7, as in showChangeGrade. The grade is
     * written to local settings, to the content provider unless the channel is the excluded one,
     * and announced through two events before the server request is sent. onFailure only shows the
     * message, so the local values written here stay in place.
     */
    private fun changeGrade(){
        var gradeId = gradeid
        var gradeName: String = strGradle
        if (gradeId == 62){
            gradeId = 7;
        }
        gradeName = GradeUtil.getGradeName(gradeId.toString())
        val gradeMap = HashMap<String?, String?>()
        SPUtils.getInstance(mActivity).put("learning_period", GradeUtil.getXD(gradeName))
        SPUtils.getInstance(mActivity).put("grade", gradeName)
        SPUtils.getInstance(mActivity).put("gradeId", gradeId.toString())
        if ("huawei" != DeviceUtils.getChannel(WeApplication.getContext())) {
            val uri = Uri.parse("content://com.nordeza.gkwxhd.ui.dowload.ui.userinfoprovider/userinfo/update/1")
            val values = ContentValues()
            values.put("grade", gradeName)
            mActivity.getContentResolver().update(uri, values, null, null)
        }
        gradeMap["grade"] = gradeId.toString()

        EventBus.getDefault().post(SendEvent(255));
        EventBus.getDefault().post(SendEvent(200));

        val auth_token = SPUtils.getInstance(this).auth_token
        val userId = SPUtils.getInstance(this).userId
        ApiManager.getInstance(this)
            .addHeardToken(WeApplication.isLogin, auth_token, userId)
            .updateUser(auth_token, userId, gradeMap)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
            }
            .subscribe(object : ApiSubscriberCallBack<BaseJson<*>?>() {
                override fun onSuccess(listBaseJson: BaseJson<*>?) {
                    listBaseJson?.run {
                        // Either status or code equal to 200 counts as success; any other value
                        // shows the server's msg.
                        if (listBaseJson.status == 200 || listBaseJson.code == 200) {
                            EventBus.getDefault().post(SendEvent(118))
                            ToastUtils.show("账号已切换到$gradeName")
                        } else {
                            ToastUtils.show("" + listBaseJson.msg)
                        }
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    ToastUtils.show("" + throwable.message)
                }
            })
    }

    var commonPopDialog: CommonPopDialog? = null
    var strUserGradle: String = ""
    var strGradle: String = ""

    /**
     * The header is inflated without a parent and tvNum is kept so getMainData can later replace
     * the tips with the point count.
     */
    private fun initAdapter() {
        myKnowAdapter = PaperTupuAdapter(this, pointList)
        val headLayout = layoutInflater.inflate(R.layout.head_paper_tupu_layout, null)
        tvNum = headLayout.findViewById(R.id.tv_share_notes)

        tvNum?.text = paperTips
        myKnowAdapter?.addHeaderView(headLayout)
    }

    /**
     * Builds a two-layer bar: layer 0 is the translucent track and is tagged as background, and
     * layer 1 is a ClipDrawable tagged as progress. The SeekBar clips that ClipDrawable
     * horizontally from the start in proportion to its progress. A new drawable is made for each
     * bind, so rows never share one ClipDrawable's level.
     */
    private fun getSeekBarDrawable(colorType: Int): Drawable {
            val drawables = arrayOfNulls<Drawable>(2)
            for (i in 0..1) {
                drawables[i] = if (i == 1) {
                    ClipDrawable(
                        GradientDrawable().buildCornerDp(2.5f).buildSolid(Color.parseColor("#FFF69B66")),
                        Gravity.START,
                        ClipDrawable.HORIZONTAL
                    )
                } else {
                    GradientDrawable().buildCornerDp(2.5f).buildSolid(Color.parseColor("#4AF69B66"))
                }
            }
            val result = LayerDrawable(drawables)
            result.setId(0, android.R.id.background)
            result.setId(1, android.R.id.progress)
        return result

    }

    private fun initPopupWindow() {
        findViewById<TextView>(R.id.textBackPager).setOnClickListener {
            backData()
            finish()
        }
        val recyclerView: RecyclerView = findViewById(R.id.grade_rv)
        recyclerView.run {
            this.layoutManager = LinearLayoutManager(this@PaperTupuActivity)
            this.adapter = myKnowAdapter
        }
        // Notifies the adapter here because pointList may already hold the points taken from the
        // intent.
        myKnowAdapter!!.notifyDataSetChanged()
    }

    private fun initWeb() {
        webTupu.webViewClient = MyWebViewClient()
        webTupu.webChromeClient = MyWebChromeClient()
        // These headers sit in a map owned by PaperInfoActivity, so values written here are shared
        // with that screen and are sent with every load to the app's own hosts.
        PaperInfoActivity.headers["Authorization"] = "App " + SPUtils.getInstance(this).auth_token
        PaperInfoActivity.headers["gchannel"] = DeviceUtils.getChannel(this)
        val webSettings: WebSettings = webTupu.getSettings()
        webSettings.domStorageEnabled = true // 打开本地存储供JS调用
        webSettings.useWideViewPort = true //将图片调整到适合webView的大小
        webSettings.setAllowFileAccess(true)
        webSettings.setSupportZoom(false)
        webSettings.loadWithOverviewMode = true
        webSettings.blockNetworkImage = false
        webSettings.cacheMode  = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptEnabled = true
        webSettings.databaseEnabled = true
        webSettings.builtInZoomControls = false
        webSettings.loadsImagesAutomatically = true
        webSettings.setAppCacheEnabled(true)
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webTupu.requestFocus()
        webTupu.setBackgroundColor(Color.TRANSPARENT)
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webTupu.settings.allowUniversalAccessFromFileURLs = false
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webTupu, true)
        }
        val ua = webSettings.userAgentString
        baseUserAgent = ua
        // The pad flag adds one more version token. Both variants append the version, channel and
        // auth token to the default agent, and the result is kept in tokenUserAgent.
        if (ApiConfig.is_nordezaPad == 1) {
            webTupu.getSettings().setUserAgentString(
                ua + " nordezaHD/" + DeviceUtils.getVersionName(mActivity)
                        + " nordezaPAD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/"
                        + DeviceUtils.getChannel(mActivity) + " GKAuthorization/App " + SPUtils.getInstance(
                    mActivity
                ).auth_token + " /"
            )
        } else {
            webTupu.getSettings().setUserAgentString(
                ua + " nordezaHD/" + DeviceUtils.getVersionName(mActivity)
                        + " GKChannel/" + DeviceUtils.getChannel(mActivity) + " GKAuthorization/App " + SPUtils.getInstance(
                    mActivity
                ).auth_token + " /"
            )
        }
        tokenUserAgent = webTupu.getSettings().getUserAgentString()
        // Exposes this activity to page scripts as JsBridgeApp; only its @JavascriptInterface
        // methods can be called from JavaScript.
        webTupu.addJavascriptInterface(this, "JsBridgeApp");
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Remote debugging of web contents is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        // The chart page is not opened directly: it is wrapped in the token login URL, which then
        // leads on to it.
        webTupu.loadUrl(
            gotoWebviewUrl(TUPU_URL),
            PaperInfoActivity.headers
        )
    }

    /**
     * Compares the URL's host, ignoring case, with the hosts of API_ACCOUNT and TUPU_URL. A null
     * URL or one without a host returns false, and so does a null entry in the list.
     */
    private fun isOwnHost(url: String?): Boolean {
        val host = Uri.parse(url ?: "").host ?: return false
        val ownHosts = listOf(Uri.parse(ApiConfig.API_ACCOUNT).host, Uri.parse(TUPU_URL).host)
        return ownHosts.any { it != null && it.equals(host, ignoreCase = true) }
    }

    /**
     * The user agent is a WebView-wide setting, so each load switches it. Foreign hosts get the
     * default agent and no headers, which keeps the token to the app's own hosts.
     */
    private fun loadWithHeaders(view: WebView, url: String) {
        if (isOwnHost(url)) {
            view.settings.userAgentString = tokenUserAgent
            view.loadUrl(url, PaperInfoActivity.headers)
        } else {
            view.settings.userAgentString = baseUserAgent
            view.loadUrl(url)
        }
    }

    /**
     * Uri.encode escapes the target URL so its own "?", "=" and "&" stay inside the url parameter.
     * For example, "a?b=1&c=2" becomes "a%3Fb%3D1%26c%3D2".
     */
    fun gotoWebviewUrl(urls: String?): String? {
        return ApiConfig.API_ACCOUNT + "loginfromapptoken?token=" + SPUtils.getInstance(this).auth_token + "&userId=" + SPUtils.getInstance(this).userId + "&url=" + Uri.encode(
            urls
        )
    }

    /**
     * Injects only pointData and apiName; unlike loadOne, it passes no mastery setting, channel,
     * grade phase or subject.
     */
    private fun changePointWeb(json: String) {
        runOnUiThread {
            LogUtil.w("pointList json:${json}")
            webTupu.evaluateJavascript("javascript:injectData({pointData:${json},apiName:\'statistics/getStudentKnowPointWeb\'})"
            ) { }
        }
    }

    /**
     * Called from page script on a non-UI thread. Fast repeated taps are dropped, and the grade
     * check may stop the jump before the detail screen opens.
     */
    @JavascriptInterface
    fun jumpToKnowlegePointDetail(kid: String?) {
        if (isFastClick()) {
            return
        }
        LogUtil.w("jumpToKnowlegePointDetail:${kid}")
        if (showChangeGrade()){
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("nordeza://nordeza/KPoint")) //设置跳转的链接为你所需要跳向的页面
        // Replaces ACTION_VIEW with a custom action but keeps the URI as the intent data, so both
        // must match the receiving activity's filter.
        intent.action = "com.nordeza.gkwx.Knowledgegraph.detail" //设置该界面的action
        intent.putExtra("kid", kid)
        startActivity(intent)
    }

    /**
     * The page reports the four mastery counts here. The call arrives off the main thread, so the
     * labels are updated through runOnUiThread.
     */
    @JavascriptInterface
    fun showKnowlegePointSum(excellent: Int, good: Int, poor: Int, unPracticed: Int ) {
        runOnUiThread {
            tvPerfectNum.text = "${excellent}个"
            tvGoodNum.text = "${good}个"
            tvBadNum.text = "${poor}个"
            tvUnuseNum.text = "${unPracticed}个"
        }
    }
    /**
     * Both overloads send every navigation through loadWithHeaders and return true, so the WebView
     * never loads a link on its own; the link is reloaded with the agent and headers that suit its
     * host.
     */
    inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, urls: String): Boolean {
            loadWithHeaders(view, urls)
            return true
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            // Below API 21 there is no request URL to read, so the request's string form is used
            // instead.
            val urls: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                request.url.toString()
            } else {
                request.toString()
            }
            loadWithHeaders(view, urls)
            return true
        }

    }

    /**
     * Does nothing while pointList is empty. It is called when the page reaches 100% and again
     * after a detail fetch, so whichever happens last delivers the data, and the page may receive
     * it twice. The arguments are an object with pointData, apiName and masterySetting as a quoted
     * JSON string, followed by the channel, the grade phase and subjectId.
     */
    private fun loadOne(view: WebView?) {
        if (pointList.size > 0) {
            val json: String = Gson().toJson(pointList)
            runOnUiThread {
                view?.evaluateJavascript("javascript:injectData({pointData:${json},apiName:\'statistics/getStudentKnowPointWeb\',masterySetting:\'${GsonUtils.toJson(mMasterySetting)}\'},\'${DeviceUtils.getChannel(this)}\',${getgradephase()},${subjectId})"
                ) { }
            }
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Progress 100 hides the bar and injects the points; progress can reach 100 more than
            // once per load, and each time triggers loadOne.
            if (newProgress == 100) {
                if(webTupu != null && webTupu.progressbar != null){
                    webTupu.progressbar.visibility = View.GONE
                }
                loadOne(view)
            } else {
                if(webTupu != null && webTupu.progressbar != null) {
                    if (webTupu.progressbar.visibility == View.GONE) webTupu.progressbar.visibility =
                        View.VISIBLE
                    webTupu.progressbar.progress = newProgress
                }
            }
        }
    }

    /**
     * Maps the stored account grade id to a phase of 1, 2 or 3. Grade 6 with subjectId above 3 and
     * not 28 gives 2: grade 6 with subject 5 gives 2, with subject 28 gives 1, grade 4 gives 1,
     * grade 8 gives 2 and grade 10 gives 3. The grade id is read without a default, and toInt
     * throws on a non-numeric value.
     */
    private fun getgradephase(): Int {
        var gradephase: Int
        val userGradeId = SPUtils.getInstance(this).getString("gradeId").toInt()
        gradephase = when {
            userGradeId <= 6 -> {
                if (userGradeId == 6 && subjectId > 3 && subjectId != 28) {
                    2
                } else {
                    1
                }
            }
            userGradeId in 7..9 -> {
                2
            }
            else -> {
                3
            }
        }
        return gradephase
    }

    /**
     * Shows the loader and fetches the paper detail, then hides the loader on both outcomes. On
     * success the mastery setting and point list are replaced, the list and header count are
     * refreshed and the data is pushed to the page; if the page has not finished loading, the
     * later progress-100 callback injects it.
     */
    @SuppressLint("CheckResult")
    private fun getMainData(context: Context) {
        showLoading("加载中...")
        RetrofitAPI.getRequestService(null, context)
            .getMainData(
                "https://apiv3.nordeza.com/paperanalysis/detail?paper_id=$paperId"
            ).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseApiV3Data<PaperMainDetail>>() {
                override fun onSuccess(data: BaseApiV3Data<PaperMainDetail>) {
                    hideLoading()
                    mMasterySetting = data.data.masterySetting
                    pointList.clear()
                    for (item in data.data.knowpoints_mastery){
                        pointList.add(item)
                    }
                    myKnowAdapter?.notifyDataSetChanged()
                    tvNum?.text = "本卷共包含${pointList.size}个知识点："
                    loadOne(webTupu)
                }

                override fun onFailure(throwable: Throwable) {
                    hideLoading()
                    Log.d(TAG, "onFailure:  $throwable")
                    Toast.makeText(this@PaperTupuActivity, "" + throwable.message, Toast.LENGTH_SHORT).show()
                }
            })

    }

    /**
     * Binds the same list instance the activity owns, so changes to pointList reach the rows after
     * a notify call.
     */
    open class PaperTupuAdapter(val mActivity: PaperTupuActivity, val list: MutableList<KnowpointItem>) :
        BaseQuickAdapter<KnowpointItem, BaseViewHolder>(R.layout.item_paper_knowledge, list) {
        override fun convert(holder: BaseViewHolder, pointData: KnowpointItem) {

            val tvMiniLesson = holder.getView<TextView>(R.id.mini_course)
            val tvSmallTest = holder.getView<TextView>(R.id.mini_practice)
            val tvKnowledge = holder.getView<TextView>(R.id.tvKnowledge)
            val tvListNum = holder.getView<TextView>(R.id.textNum)
            val tvProgress = holder.getView<TextView>(R.id.tvProgress)
            val seekProgress = holder.getView<SeekBar>(R.id.seekBar)
            tvKnowledge.text = pointData.name
            // Shows the parent's question count, or nothing when parentNode is null.
            tvListNum.text = pointData.parentNode?.let { "共${it.sum}题," } ?: ""
        if (pointData.mastery.isNotEmpty()) {
            seekProgress.progress = pointData.mastery.toDouble().toInt()
            seekProgress.visibility = View.VISIBLE
        } else {
            seekProgress.visibility = View.GONE
        }
            seekProgress.progressDrawable = mActivity.getSeekBarDrawable(holder.layoutPosition)
            seekProgress.isEnabled = false

            // An empty mastery string hides the bar and shows "0%".
            if (pointData.mastery.isNotEmpty()) {
                tvProgress.text = "${pointData.mastery}%"
            } else {
                tvProgress.text = "0%"
            }

            // Both buttons first run the grade check, and WebUrlActivity opens only when no grade
            // dialog was shown.
            tvMiniLesson.setOnClickListener {
                if (mActivity.showChangeGrade()){
                    return@setOnClickListener
                }
                val intent = Intent(mActivity, WebUrlActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("type", 0)
                bundle.putString("url", pointData.videourl)
                intent.putExtras(bundle)
                mActivity.startActivity(intent)
            }
            tvSmallTest.setOnClickListener {
                if (mActivity.showChangeGrade()){
                    return@setOnClickListener
                }
                val intent = Intent(mActivity, WebUrlActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("type", 0)
                val selfexerciseurl = pointData.selfexerciseurl
                bundle.putString(
                    "url",
                    selfexerciseurl.replace("www", DeviceUtils.getChannel(mActivity))
                )
                intent.putExtras(bundle)
                mActivity.startActivity(intent)
            }

            // The background is set on every bind, because recycled rows would otherwise keep the
            // colour of their earlier position.
            holder.itemView.setBackgroundColor(
                if (holder.layoutPosition == mActivity.cutrrentIndex) mActivity.resources.getColor(
                    R.color.color_4F22D1
                ) else mActivity.resources.getColor(
                    R.color.color_transparent
                )
            )
        }

    }
}
