/*
 * Builds GraphQL request bodies as JSON text, parses them into generic objects with GsonUtils, and
 * passes them, with the stored auth_token and a fixed user-agent string, to the repository inside
 * viewModelScope. Results reach the UI only through the three public live data fields, one per
 * request kind. requestGetQRCodeUrl stores the clicked name in clickname before its request
 * starts, so shareLiveData observers can read it.
 */
package com.nordeza.bijiben.ui.book

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.base.BaseViewModel
import com.nordeza.common.entity.NoteBookBean
import com.nordeza.common.entity.QRBean
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.network.net.PenStateLiveData
import com.nordeza.common.network.net.QueryStateLiveData
import com.nordeza.common.utils.SpUtils
import kotlinx.coroutines.launch

class NotebookViewModel : BaseViewModel(){

    /**
     * Created on first use, so the Retrofit service is built only when the first request runs.
     */
    private val repo: NotebookRepo by lazy {
        NotebookRepo(RetrofitManager.initRetrofit().getService(NotebookApi::class.java))
    }

    val mLiveData: QueryStateLiveData<NoteBookBean> = QueryStateLiveData()
    val updateLiveData: PenStateLiveData<Any> = PenStateLiveData()
    val shareLiveData: PenStateLiveData<QRBean> = PenStateLiveData()
    var clickname: String = ""

    fun getData() {
        viewModelScope.launch {
            // The token is read on every call, so a changed auth_token applies to the next
            // request; the query sends empty variables.
            repo.getPenData(SpUtils.getString("auth_token"),
                "gankaoandroid",
                GsonUtils.fromJson("{\"query\":\"query my_aiPenPapers{my_aiPenPapers}\",\"variables\":{}}\n", Any::class.java),
                mLiveData)
        }
    }

    /**
     * noteBookId is interpolated raw inside quotes, so a null id is sent as the string "null";
     * cover is declared in the mutation but never sent.
     */
    fun requestEditBijiInfo(
        noteBookId: String?,
        title: String,
        use: String
    ) {
        viewModelScope.launch {
            // title and remark are user text, so they are written as escaped JSON strings
            repo.requestEditBijiInfo(SpUtils.getString("auth_token"),
                "gankaoandroid", GsonUtils.fromJson("{\n" +
                        "\"query\":\"mutation  my_setMyAipenPaperInfo(\$myAiPenPaperID:String!,\$cover:String, \$title:String, \$remark:String){ my_setMyAipenPaperInfo(myAiPenPaperID:\$myAiPenPaperID,cover:\$cover,title:\$title,remark:\$remark)}\",\n" +
                        "\"variables\":{\"myAiPenPaperID\":\"${noteBookId}\",\"title\":${GsonUtils.toJson(title)},\"remark\":${GsonUtils.toJson(use)}}\n" +
                        "}", Any::class.java), updateLiveData)
        }
    }

    fun requestGetQRCodeUrl(type: Int, bookId: String, name: String) {
        viewModelScope.launch {
            clickname = name
            // type is sent quoted to match String!, so type 2 becomes "2"; sharePageKeys is left
            // out of the variables.
            repo.requestGetQRCodeUrl(SpUtils.getString("auth_token"),
                "gankaoandroid",
                GsonUtils.fromJson("{\n" +
                        "     \"query\":\"mutation my_createAiPenPaperShareLink(\$shareType:String!, \$sharePageKeys:Json, \$shareBookId:String!){ my_createAiPenPaperShareLink(shareType:\$shareType,sharePageKeys:\$sharePageKeys,shareBookId:\$shareBookId)}\",\n" +
                        "         \"variables\":{\"shareType\":\"${type}\",\"shareBookId\":\"${bookId}\"}\n" +
                        " }", Any::class.java), shareLiveData)
        }
    }
}
