/*
 * Gives page script in a WebView a set of named native entry points and lets native code run
 * script back in that same WebView. Calls from the page arrive on the annotated methods with their
 * arguments as strings. evaluateJavascript sends script the other way, wrapping it with
 * StringWebUtils.wrapJs and moving onto the activity's UI thread before it touches the WebView.
 * The activity and WebView passed in are read only by that method.
 */
package com.nordeza.common.web

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView

class GKWebJSInterface(private val activity: Activity,private val webView: WebView) {

    /**
     * The text becomes the body of a try block, so a script error is swallowed instead of
     * reported; for example foo() is run as try{foo()}catch(e){}.
     */
    fun evaluateJavascript(jsName: String) {
        // WebView calls must run on the UI thread, and bridge methods are invoked on a WebView
        // background thread, so this post keeps the method usable from them.
        activity.runOnUiThread {
            // The result callback is empty, so any value the script produces is discarded.
            webView.evaluateJavascript(StringWebUtils.wrapJs(jsName)) {
            }
        }
    }


    /**
     * Only methods carrying this annotation can be called from page script; they run off the UI
     * thread, so any UI work put in them must be posted the way evaluateJavascript does.
     */
    @JavascriptInterface
    fun getLoginInfo() : String {
        return ""
    }


    @JavascriptInterface
    fun getPenStatus(options: String) : String {
        return "disconnected"
    }

    @JavascriptInterface
    fun quitApp(confirm: String) {

    }

    @JavascriptInterface
    fun openWechat(copyStr: String){

    }

    @JavascriptInterface
    fun shiftIMECurrentInput(options: String){

    }

    @JavascriptInterface
    fun showPointsMedal(options: String){

    }

    @JavascriptInterface
    fun sendPrintRequest(options: String){

    }

    @JavascriptInterface
    fun startScreenIME(options: String){

    }

    @JavascriptInterface
    fun closeScreenIME(){

    }

    @JavascriptInterface
    fun stopScreenIME(){

    }

    @JavascriptInterface
    fun connectPen(options: String){

    }

    @JavascriptInterface
    fun isScreenIMEOpenReady() : Boolean {
        return false
    }

    @JavascriptInterface
    fun isScreenIMESupport() : Boolean {
        return false
    }

    @JavascriptInterface
    fun fileDownload(options: String){

    }

    @JavascriptInterface
    fun openExtraWebBrowser(url: String){

    }

    @JavascriptInterface
    fun wxPay(){

    }

    @JavascriptInterface
    fun startPay(options: String){

    }

    @JavascriptInterface
    fun jumpToAddWrong(options: String){

    }

    @JavascriptInterface
    fun getNetworkConnectStatus(options: String){

    }

    @JavascriptInterface
    fun playAudio(options: String){

    }

    @JavascriptInterface
    fun closeCurrentWebview(){

    }

    @JavascriptInterface
    fun previewImagePro(options: String){

    }

    @JavascriptInterface
    fun setLoginInfo(info: String){

    }

    @JavascriptInterface
    fun openCourseVideo(courseObject: String){

    }

    @JavascriptInterface
    fun closePage(){

    }

    @JavascriptInterface
    fun inputVoice(options: String){

    }

    @JavascriptInterface
    fun goToNativePage(options: String){

    }

    @JavascriptInterface
    fun navigateWebPage(url: String){

    }

    @JavascriptInterface
    fun captureDocument(options: String){

    }

    @JavascriptInterface
    fun inputFile_onUploadCompleteAsync(options: String){

    }

    @JavascriptInterface
    fun inputFile(options: String){

    }

    @JavascriptInterface
    fun webShare(options: String){

    }

    @JavascriptInterface
    fun kouyuEvaluatingPlayBack(options: String){

    }

    @JavascriptInterface
    fun kouyuEvaluatingSetBackVadTime(options: String){

    }

    @JavascriptInterface
    fun kouyuEvaluatingSetOpenVad(options: String){

    }

    @JavascriptInterface
    fun kouyuEvaluatingInitializeEngine(options: String){

    }

    @JavascriptInterface
    fun kouyuEvaluatingStart(options: String){

    }

    /**
     * Page script must use this exact name, since the bridge exposes methods under their declared
     * names.
     */
    @JavascriptInterface
    fun voidkouyuEvaluatingPlayStop(options: String){

    }

    @JavascriptInterface
    fun kouyuEvaluatingEnd(options: String){

    }

    @JavascriptInterface
    fun kouyuEvaluatingCancelQuiet(options: String){

    }

    @JavascriptInterface
    fun kouyuEvaluatingSetFrontVadTime(options: String){

    }

    @JavascriptInterface
    fun kouyuEvaluatingSetTestServerAPI(options: String){

    }

    @JavascriptInterface
    fun kouyuEvaluatingSetServerAPI(options: String){

    }

    @JavascriptInterface
    fun preCheckPBL(options: String){

    }
}
