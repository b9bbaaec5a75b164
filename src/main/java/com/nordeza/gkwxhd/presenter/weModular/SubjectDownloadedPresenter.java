/*
 * Keeps a list of CoursePackage rows that is passed to DowloadedViewAdapter at construction, plus
 * helpers that find rows by course id. getList only clears that list. isShow chooses between the
 * success and empty layouts by the size of downloadInfos. Each lookup scans the list in order and
 * stops at the first match.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.SubjectDownloadedContract;
import com.nordeza.gkwxhd.entity.CoursePackage;
import com.nordeza.gkwxhd.ui.dowload.adapter.DowloadedViewAdapter;
import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloaderWrapper;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectDownloadedPresenter extends BasePresenterImpl<SubjectDownloadedContract.View> implements SubjectDownloadedContract.presenter {

    /**
     * Public, so callers can use the adapter built in initAdapter directly.
     */
    public DowloadedViewAdapter dowloadedViewAdapter;
    private Context mContext;
    private String gradleId;
    private List<DownloaderWrapper> downloadInfos = new ArrayList<>();//下载信息
    private String UserToken;
    private String UserId;
    private String UserCode;
    private List<CoursePackage> list = new ArrayList<>();

    public SubjectDownloadedPresenter(SubjectDownloadedContract.View rootView) {
        super(rootView);
        init();
        initAdapter();
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {
        dowloadedViewAdapter = new DowloadedViewAdapter(list);

    }

    @Override
    public void getList() {
        // Empties the list passed to the adapter; this method does not fetch any rows.
        list.clear();

    }

    private void isShow() {
        // Any entry in downloadInfos shows the success layout; none shows the empty layout.
        if (downloadInfos.size() > 0) {
            mRootview.showSuccessLayout();
        } else {
            mRootview.showEmptyLayout();
        }
    }

    /**
     * True when any row's course id equals id. id must be non-null, because equals is called on
     * it.
     */
    private boolean is(String id) {
        for (CoursePackage courseTempBean : list) {
            if (id.equals(courseTempBean.getCourseId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first row with a matching course id, or null when none matches.
     */
    private CoursePackage getInfo(String id) {
        for (CoursePackage courseTempBean : list) {
            if (id.equals(courseTempBean.getCourseId())) {
                return courseTempBean;
            }
        }
        return null;
    }

    /**
     * Returns the index of the first match, or 0 when none matches, so a miss looks like the first
     * row. Example: with ids [a, b], "b" gives 1 and "c" gives 0.
     */
    private int getPos(String id) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getCourseId())) {
                return i;
            }
        }
        return 0;
    }
}
