/*
 * Shows a horizontal row of eight fixed course images, and tapping one opens
 * CourseDetailJZVideoActivity for that course. initData builds the list from getCourseBeans and
 * binds each CourseBean's drawable to an image item. Each item's clicks go to gotoCourseDetail,
 * which sends the course id as a String extra. initData dereferences rv_small, so it relies on the
 * view binding having filled that field first. onResume and onPause bracket the page with
 * MobclickAgent page events under pageName.
 */
package com.nordeza.gkwxhd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.BaseRecyclerAdapter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuoxueSmallFragment extends BaseFragment {

    /**
     * Filled by GuoxueSmallFragment_ViewBinding from R.id.rv_small and set back to null by its
     * unbind.
     */
    @BindView(R.id.rv_small)
    RecyclerView rv_small;

    public static GuoxueSmallFragment newInstance() {
        return new GuoxueSmallFragment();
    }

    @Override
    protected View initView() {
        // Inflated with a null parent and attachToRoot false, so the view comes back unattached
        // for the base class to place, and the XML root's layout params are not resolved against
        // any parent.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_guoxue_small, null, false);
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null means no presenter backs this fragment; all of its data is built locally
        // in getCourseBeans.
        return null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void initData(){
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        // Horizontal orientation lays the course images side by side in one scrolling row instead
        // of a vertical list.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerUtil.configRecycleView(rv_small, manager);

        // Each item draws its CourseBean.drawable into R.id.image_item of
        // layout_item_guoxue_small.
        rv_small.setAdapter(new BaseRecyclerAdapter<CourseBean>(getCourseBeans()) {
            @Override
            public void convert(BaseVH viewHolder, int viewType, final CourseBean data, int position) {
                ((ImageView) viewHolder.getView(R.id.image_item)).setImageResource(data.drawable);
                // The listener sits on the whole item view, so a tap anywhere on the item opens
                // the course. The data parameter is final so the anonymous listener can capture
                // it.
                viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoCourseDetail(data.CourseId);
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.layout_item_guoxue_small;
            }
        });
    }

    /**
     * List order is display order, left to right. Each entry pairs an image resource with a course
     * id string that gotoCourseDetail passes on unchanged, so a ninth add here would appear as the
     * last item in the row.
     */
    private List<CourseBean> getCourseBeans() {
        List<CourseBean> list = new ArrayList<CourseBean>();
        list.add(new CourseBean(R.mipmap.iv_lunyu,"12455"));
        list.add(new CourseBean(R.mipmap.iv_sanzijing,"9265"));
        list.add(new CourseBean(R.mipmap.iv_dizigui,"9262"));
        list.add(new CourseBean(R.mipmap.iv_qianziwen,"9264"));
        list.add(new CourseBean(R.mipmap.iv_baijiaxin,"57414"));
        list.add(new CourseBean(R.mipmap.iv_shici,"57415"));
        list.add(new CourseBean(R.mipmap.iv_tangshisanbaishou,"57735"));
        list.add(new CourseBean(R.mipmap.zengguanxianwen,"57731"));
        return list;
    }

    /**
     * A non-static inner class, so every instance also holds a reference to the enclosing
     * fragment; here the beans are only handed to the adapter.
     */
    class CourseBean implements Serializable{
        public CourseBean(int drawable, String CourseId){
            this.drawable = drawable;
            this.CourseId = CourseId;
        }
        int drawable;
        String CourseId;
    }

    /**
     * One field feeds both onPageStart and onPageEnd, so the start and end events always carry the
     * same page name.
     */
    public String pageName = "幼儿国学";
    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    public void gotoCourseDetail(String courseId){
        // The Intent's context comes from WeApplication.getActivity() rather than from this
        // fragment, but the activity is started through this fragment's startActivity.
        Intent intent = new Intent(WeApplication.getActivity(), CourseDetailJZVideoActivity.class);
        Bundle bundle = new Bundle();
        // The id travels under the key "courseid", and a receiver must read that exact key to get
        // it.
        bundle.putString("courseid", courseId);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
