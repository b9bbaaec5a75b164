/*
 * Turns a scanned QR code result into navigation and keeps a stored history of scanned items shown
 * in a list. The constructor gives the view one adapter built on the journalLists field.
 * getJounalList shows the persisted history in that adapter. clear empties the field list, saves
 * it and shows it. courseCode sends the scan text to the server with the current login token and
 * user id. On the main thread it then opens a course video page, opens a web page and moves its
 * url to the top of the stored history, or shows a message, depending on the returned code and
 * type.
 */
package com.nordeza.gkwxhd.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.JournalAdapter;
import com.nordeza.gkwxhd.contract.ZxingContract;
import com.nordeza.gkwxhd.entity.JournalBean;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.CourseCodeBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ZxingPresenter extends BasePresenterImpl<ZxingContract.View>
        implements ZxingContract.presenter {
    private List<JournalBean> journalLists = new ArrayList<>();
    private JournalAdapter journalAdapter = new JournalAdapter(journalLists);

    public ZxingPresenter(ZxingContract.View rootView) {
        super(rootView);
        // The adapter is attached in the constructor, so the view holds it before any load or
        // clear call fills it.
        mRootview.setAdapter(journalAdapter);
    }

    @Override
    public void getJounalList() {
        // Reads the persisted history on each call, so entries that courseCode saves appear in the
        // list only after this runs again.
        List<JournalBean> localLists = DateUtils.getJournalLists(WeApplication.getContext());
        journalAdapter.setNewData(localLists);
    }

    @Override
    public void clear() {
        journalLists.clear();
        // Saving the empty list overwrites the stored history, so a later getJounalList also shows
        // nothing.
        DateUtils.putJournalLists(journalLists, WeApplication.getContext());
        journalAdapter.setNewData(journalLists);
    }

    @Override
    public void courseCode(final String scanResult) {
        // The token and user id are read from SPUtils at call time, so a login that changes after
        // construction is still used.
        ApiManager.getInstance(WeApplication.getContext())
                .addHeardToken(WeApplication.isLogin,
                        SPUtils.getInstance(WeApplication.getContext()).getAuth_token(),
                        SPUtils.getInstance(WeApplication.getContext()).getUserId())
                .courseCode(scanResult)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<CourseCodeBean>>() {
                    @Override
                    public void onSuccess(BaseJson<CourseCodeBean> data) {
                        if (checkNull()) {
                            return;
                        }

                        // Two checks apply. The envelope must carry data and report 200 in either
                        // its status or its code field, and then the inner bean's own code decides
                        // the outcome. If the envelope check fails, no message is shown at all.
                        if (data != null && data.getData() != null &&
                                (200 == data.getStatus() || 200 == data.getCode())) {
                            CourseCodeBean codeBean = data.getData();
                            if (200 == codeBean.getCode()) {
                                // The type selects the action: 1 opens the course video page with
                                // the "zxing" extra set to "1", 2 opens the url and updates
                                // history, and 3 asks the user to scan with the WeChat client.
                                if (1 == codeBean.getType()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("courseid", codeBean.getCourseId());
                                    bundle.putString("sectionId", codeBean.getSectionId());
                                    bundle.putString("zxing", "1");
                                    mRootview.launchActivity(CourseDetailJZVideoActivity.class, bundle, 0);
                                } else if (2 == codeBean.getType()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", codeBean.getData());
                                    mRootview.launchActivity(WebUrlActivity.class, bundle, 0);

                                    // Move the scanned url to the top of the history
                                    List<JournalBean> lists = DateUtils.getJournalLists(WeApplication.getContext());
                                    // Removes only the first type-2 entry whose name equals the
                                    // url. The break is required, because continuing a for-each
                                    // after removing from the list would throw
                                    // ConcurrentModificationException. Example: a history of [u1,
                                    // u2] and a scan of u2 gives [u2 with the new time, u1].
                                    for (JournalBean journalBean : lists) {
                                        if (journalBean.getItemType() == 2) {
                                            if (journalBean.getName().equals(codeBean.getData())) {
                                                lists.remove(journalBean);
                                                break;
                                            }
                                        }
                                    }
                                    JournalBean journalBean = new JournalBean(codeBean.getType(), "",
                                            codeBean.getData(), "", System.currentTimeMillis());
                                    lists.add(0, journalBean);

                                    // Only storage is updated here; the adapter keeps showing its
                                    // old list until getJounalList runs.
                                    DateUtils.putJournalLists(lists, WeApplication.getContext());
                                } else if (3 == codeBean.getType()) {
                                    mRootview.showMessage("请使用微信客户端扫一扫");
                                }
                            } else if (codeBean.getCode() == 401 && codeBean.getMsg() != null) {
                                mRootview.showMessage(codeBean.getMsg());
                            } else {
                                // The raw scan text is appended when present, so the user sees
                                // what was read.
                                if (TextUtils.isEmpty(scanResult))
                                    mRootview.showMessage("此二维码中未包含课程信息");
                                else
                                    mRootview.showMessage("此二维码中未包含课程信息：" + scanResult);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Any request or parsing failure shows the same no-course-info message as
                        // an unrecognised code.
                        mRootview.showMessage("此二维码中未包含课程信息");
                    }
                });
    }

}
