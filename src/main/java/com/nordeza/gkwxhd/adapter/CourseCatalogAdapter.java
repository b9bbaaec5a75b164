/*
 * Builds a course catalog list that mixes unit header rows (type 1) with lesson rows (type 2).
 * Header rows show a unit-test button when an exercise URL exists, and a report button with the
 * score when a report URL exists. Lesson rows work out whether to show the download icon from the
 * ownership, experience and free flags plus ApiConfig.courseDownloadable. They also mark finished
 * downloads found in DataSet, highlight the lesson whose section id matches sectionId, and show
 * study progress. owner and sectionId are adapter-wide state set by the host screen.
 */
package com.nordeza.gkwxhd.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.entity.LessonListBean;
import com.nordeza.gkwxhd.ui.dowload.DataSet;
import com.nordeza.gkwxhd.ui.dowload.DownloadInfo;
import com.nordeza.gkwxhd.ui.dowload.MediaUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;

import java.util.List;

public class CourseCatalogAdapter extends BaseMultiItemQuickAdapter<LessonListBean, BaseViewHolder> {
    /**
     * A value of 1 sends every lesson row down the owned branch. setIsOwner triggers no refresh,
     * so a new value applies only from the next bind.
     */
    private int owner;
    /**
     * Section id of the lesson drawn in color_13. setSectionId refreshes the whole list so that
     * both the old and the new highlight redraw.
     */
    private String sectionId = "";

    public CourseCatalogAdapter(List<LessonListBean> list) {
        super(list);
        addItemType(1, R.layout.item_catalog_title);
        addItemType(2, R.layout.item_catalog_child);
        // Each of these ids is reported through the child click listener: the lesson row, the
        // unit-test and report buttons, the download icon and the evaluation button.
        addChildClickViewIds(R.id.item_ll);
        addChildClickViewIds(R.id.tv_unit_test);
        addChildClickViewIds(R.id.tv_test_report);
        addChildClickViewIds(R.id.item_iv_download);
        addChildClickViewIds(R.id.item_cepin);
    }

    public void setIsOwner(int i) {
        owner = i;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonListBean item) {
        // The view type is looked up from the item's position in the data. Types other than 1 or 2
        // bind nothing.
        switch (getItemViewType(getItemPosition(item))) {
            case 1:
                helper.setText(R.id.item_tv, item.getName());
                TextView mUnitTest, mReportTest, mScore;
                mUnitTest = (TextView) helper.getView(R.id.tv_unit_test);
                mReportTest = (TextView) helper.getView(R.id.tv_test_report);
                mScore = (TextView) helper.getView(R.id.tv_score);
                // Visibility is set on both branches, so a reused header row does not keep another
                // unit's buttons or score.
                if (item.getExerciseURL() != null) {
                    mUnitTest.setVisibility(View.VISIBLE);
                } else {
                    mUnitTest.setVisibility(View.GONE);
                }
                if (item.getReportURL() != null) {
                    mReportTest.setVisibility(View.VISIBLE);
                    mScore.setVisibility(View.VISIBLE);
                    mScore.setText("得分" + item.getScore());
                } else {
                    mReportTest.setVisibility(View.GONE);
                    mScore.setVisibility(View.GONE);
                }

                break;
            case 2:
                // Download records are keyed by the section id followed directly by the section
                // name, so id "12" and name "Intro" give the key "12Intro".
                DownloadInfo info = DataSet.getDownloadInfo(item.getSection_id() + item.getSection_name());
                helper.setText(R.id.item_tv, "   " + item.getSection_name());
                if (1 == item.getIsExperienced()) {
                    helper.setVisible(R.id.item_free_experience, true);
                } else {
                    helper.setVisible(R.id.item_free_experience, false);
                }
                // Rows on this branch hide the VIP tag. They show the download icon only when
                // downloads are enabled, the lesson's resource type is 1 and the app channel is
                // not the one excluded here.
                if (1 == owner || item.getIsExperienced() == 1) {
                    //已拥有的课程或体验课程
                    helper.setVisible(R.id.item_iv_download, ApiConfig.courseDownloadable == 1 && item.getResourceType() == 1
                            && !DeviceUtils.getChannel(WeApplication.getContext()).equalsIgnoreCase("fengxingpad"));
                    helper.setVisible(R.id.item_tv_vip, false);
                    // A download counts as finished only when its status is 400 and its file
                    // exists. The icon then shows as selected and is disabled so the download
                    // cannot be started again; otherwise it is reset to unselected and enabled.
                    if (info != null && info.getStatus() == 400 && MediaUtil.fileIsExist(info.getTitle())) {
                        helper.getView(R.id.item_iv_download).setSelected(true);
                        helper.getView(R.id.item_iv_download).setEnabled(false);
                    } else {
                        helper.getView(R.id.item_iv_download).setSelected(false);
                        helper.getView(R.id.item_iv_download).setEnabled(true);
                    }
                    helper.setTextColor(R.id.item_tv, UiUtils.getColor(R.color.color_32));
                    if (item.getSection_id().equals(sectionId)) {
                        helper.setTextColor(R.id.item_tv, UiUtils.getColor(R.color.color_13));
                    } else {
                        helper.setTextColor(R.id.item_tv, UiUtils.getColor(R.color.color_32));
                    }

                } else {
                    String free = item.getFree();
                    // Free lessons of an unowned course follow the same download rules, but
                    // without the channel check.
                    if ("1".equals(free)) {
                        //标记免费
                        helper.setVisible(R.id.item_iv_download, ApiConfig.courseDownloadable == 1 && item.getResourceType() == 1);
                        helper.setVisible(R.id.item_tv_vip, false);
                        if (info != null && info.getStatus() == 400 && MediaUtil.fileIsExist(info.getTitle())) {
                            helper.getView(R.id.item_iv_download).setSelected(true);
                            helper.getView(R.id.item_iv_download).setEnabled(false);
                        } else {
                            helper.getView(R.id.item_iv_download).setSelected(false);
                            helper.getView(R.id.item_iv_download).setEnabled(true);

                        }
                        if (item.getSection_id().equals(sectionId)) {
                            helper.setTextColor(R.id.item_tv, UiUtils.getColor(R.color.color_13));
                        } else {
                            helper.setTextColor(R.id.item_tv, UiUtils.getColor(R.color.color_32));
                        }

                    } else {
                        //非免费  未开通状态 标记vip 是否显示

                        if (item.getIsExperienced() == 1) {
                            if (ApiConfig.courseDownloadable == 1 && item.getResourceType() == 1
                                    && !DeviceUtils.getChannel(WeApplication.getContext()).equalsIgnoreCase("fengxingpad")) {
                                helper.setVisible(R.id.item_iv_download, true);
                            }
                            helper.setVisible(R.id.item_tv_vip, false);
                        } else {
                            helper.setVisible(R.id.item_iv_download, false);
                            helper.setVisible(R.id.item_tv_vip, false);
                        }
                        helper.setTextColor(R.id.item_tv, UiUtils.getColor(R.color.color_32));
                        // The matching lesson is drawn in color_13 and every other lesson in
                        // color_32.
                        if (item.getSection_id().equals(sectionId)) {
                            helper.setTextColor(R.id.item_tv, UiUtils.getColor(R.color.color_13));
                        } else {
                            helper.setTextColor(R.id.item_tv, UiUtils.getColor(R.color.color_32));
                        }

                    }

                }

                //是否显示测评按钮
                if (item.getHas_question() == 1) {
                    helper.setVisible(R.id.item_cepin, true);
                } else {
                    helper.setVisible(R.id.item_cepin, false);
                }
                ((ProgressBar) helper.getView(R.id.progress_submit)).setProgress((int) (item.getProgress() * 100));
                // Progress is scaled to a percentage and truncated, and the same value drives the
                // progress bar. For example, 0.456 gives 45, shown as "已学45%". Zero hides the
                // label, 1 to 99 shows the percentage, and any other value, including 100, shows
                // "已学完".
                int progressValue = (int) (item.getProgress() * 100);
                if (progressValue == 0) {
                    helper.setVisible(R.id.item_progress, false);
                } else if (progressValue > 0 && progressValue < 10) {
                    helper.setVisible(R.id.item_progress, true);
                    helper.setText(R.id.item_progress, "已学" + progressValue + "%");
                } else if (progressValue >= 10 && progressValue < 100) {
                    helper.setVisible(R.id.item_progress, true);
                    helper.setText(R.id.item_progress, "已学" + progressValue + "%");
                } else {
                    helper.setVisible(R.id.item_progress, true);
                    helper.setText(R.id.item_progress, "已学完");
                }
                break;

        }
    }
}
