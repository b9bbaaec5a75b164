/*
 * Shows a lesson's pen notes as a list grouped by the text before the first "-" of each note's
 * bind time, or a connect prompt when there are none. Notes are fetched by a video id of courseId
 * + "/" + sectionId, taken from the arguments, from RefreshData(courseId, sectionId), or from
 * BBBPenHelper's current ids. requestGetBijiInfo posts a GraphQL query with the student cookie,
 * and its callback drops back-to-back entries with the same page key. settingData then turns the
 * result into header and note rows for a two-layout adapter. EventBus handlers, registered in
 * initView and removed in onDestroy, switch the prompt on pen connect or disconnect and refetch on
 * a refresh event.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.draw.bean.BaseKouyuJson;
import com.nordeza.common.manager.JumpUtil;
import com.nordeza.common.network.rxjava.DesCallBack;
import com.nordeza.common.support.Event;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.bbbpen.other.bean.LessonListBean;
import com.nordeza.gkwxhd.bbbpen.other.bean.PenBijiBean;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.requestNet.MainVM;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.tingxie.bean.Events;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.MroeBaseAdapter;
import com.cytaren.base.mvp.base.BaseApp;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程笔记
 */
public class CourseBJFragment extends BaseFragment {

    @BindView(R.id.recyclerBiji)
    RecyclerView recyclerBJ;
    @BindView(R.id.text_connect)
    TextView text_connect;
    @BindView(R.id.text_tips)
    TextView text_tips;
    @BindView(R.id.linearConnect)
    LinearLayout linearConnect;
    private MroeBaseAdapter<LessonListBean> lessonListBeanMroeBaseAdapter;
    /**
     * Group labels already given a header row in the current settingData pass, so each label gets
     * only one header.
     */
    private List<String> timeList = new ArrayList<>();

    /**
     * Set from the arguments in onCreate and replaced by RefreshData(String, String); initData
     * joins them into the video id.
     */
    private String courseId,  sectionId;

    /**
     * The Bundle keys "courseid" and "sectionId" must match the keys onCreate reads back.
     */
    public static CourseBJFragment newInstance(String courseId, String sectionId) {
        CourseBJFragment fragment = new CourseBJFragment();
        Bundle args = new Bundle();
        args.putString("courseid", courseId);
        args.putString("sectionId", sectionId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseId = getArguments().getString("courseid");
            sectionId = getArguments().getString("sectionId");
        }
    }


    /**
     * Reruns all of initData, so the adapter is rebuilt and the click listener rebound before
     * notes for the new ids are fetched.
     */
    public void RefreshData(String courseId, String sectionId) {
        this.sectionId = sectionId;
        this.courseId = courseId;
        initData();
    }

    public void RefreshData() {
        // Fetches the notes of the lesson playing now (BBBPenHelper's ids, which a lesson switch updates) only when a
        // section id is set. The video id is courseId + "/" + sectionId, e.g. "c9" and "s1" give "c9/s1".
        if (BBBPenHelper.INSTANCE.getSectionId() != null && BBBPenHelper.INSTANCE.getSectionId().length() > 0)
            requestGetBijiInfo(BBBPenHelper.INSTANCE.getCourseId() + "/" + BBBPenHelper.INSTANCE.getSectionId());
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; requests go straight through MainVM.
        return null;
    }

    @Override
    protected View initView() {
        // Registers for the connect, disconnect and refresh events handled below; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_details_bj, null, false);
    }

    @Override
    protected void initData() {
        initAdapter();
        // Only the connected state is applied here; when the pen is not connected the views keep
        // what the layout gives them.
        if (BBBPenHelper.INSTANCE.getMDeviceConnected()) {
            text_connect.setVisibility(View.GONE);
            text_tips.setText("使用智能笔，在AI笔记本上记录课程笔记吧");
        }
        text_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping only posts a StartBean event; starting the connection is left to whoever
                // subscribes to it.
                EventBus.getDefault().post(new Events.StartBean());
            }
        });
        requestGetBijiInfo(courseId + "/" + sectionId);
    }


    private void initAdapter() {
        recyclerBJ.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // getItemViewType below returns 0 or 1, in the same order as the two layouts listed in
        // getLayoutId.
        lessonListBeanMroeBaseAdapter = new MroeBaseAdapter<LessonListBean>(getActivity(),2) {
            @Override
            public int[] getLayoutId() {
                return new int[]{
                        R.layout.item_course_biji_1,
                        R.layout.item_course_biji_2
                };
            }

            @Override
            public int getItemViewType(int position) {
                // Level "1" marks a group header; any other level, null included, is drawn as a
                // note row.
                if ("1".equals(lessonListBeanMroeBaseAdapter.getDataList().get(position).level)) {
                    return 0;
                } else {
                    return 1;
                }
            }

            @Override
            public void onBindItemHolder(BaseHolder helper, int position) {
                LessonListBean item = lessonListBeanMroeBaseAdapter.getDataList().get(position);

                if ("1".equals(item.level)) {//分组
                    helper.setText(R.id.item_tv, item.time);
                } else {//内容
                    helper.setText(R.id.tv_time, item.time);
                    // settingData stores "" when a note has no thumbnail, so Glide is skipped for
                    // those rows.
                    if (item.img != null && item.img.length() != 0)
                        Glide.with(getActivity()).load(item.img).into(helper.getImageView(R.id.iv_logo));

                    helper.getImageView(R.id.iv_logo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts the note's page key, then opens the notebook screen by name
                            // with that key and bookType 4.
                            EventBus.getDefault().post(new Events.PageInfoBean(item.key));
                            Bundle bundle = new Bundle();
                            bundle.putString("pageKey", item.key);
                            bundle.putInt("bookType", 4);
                            JumpUtil.INSTANCE.jumpActivity(BaseApp.application, "com.bbbpen.bijiben", bundle);
                        }
                    });
                }

            }
        };
        recyclerBJ.setAdapter(lessonListBeanMroeBaseAdapter);

    }

    /**
     * Bind times "A-10:05", "A-10:20", "B-09:00" give rows: header A, note 10:05, note 10:20,
     * header B, note 09:00. Each bind time must contain "-", since the group is cut at the first
     * one. Rows keep input order, so if a group reappears after another, its later notes follow
     * the other group's header.
     */
    private void settingData(List<PenBijiBean.MyQueryPageByVideoIdBean> newList) {
        List<LessonListBean> list = new ArrayList<>();
        // 每次整体替换列表，分组需重新生成
        timeList.clear();
        for (int i = 0; i < newList.size(); i++) {
            String _time = newList.get(i).getBindTime();

            int index = _time.indexOf("-");
            String group = _time.substring(0, index);
            if (!timeList.contains(group)) {
                timeList.add(group);
                LessonListBean bean = new LessonListBean();
                bean.level = "1";//1表示分组 2表示内容
                bean.time = group;
                list.add(bean);
            }
            LessonListBean bean = new LessonListBean();
            bean.level = "2";//1表示分组 2表示内容
            bean.img = newList.get(i).getThumUrl() == null ? "" : newList.get(i).getThumUrl().toString();
            bean.time = _time.substring(index + 1);//从"-"之后开始截取
            bean.key = newList.get(i).getPageKey();
            list.add(bean);

        }
        // Replaces the adapter's whole list with the rebuilt rows.
        lessonListBeanMroeBaseAdapter.setDataList(list);

    }

    /**
     * Runs on the main thread because it changes views; it checks the helper's connected flag
     * rather than relying on the event alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenConnect(Event.DidConnect deviceV2Connected) {//连接笔
        if (BBBPenHelper.INSTANCE.getMDeviceConnected()) {
            text_connect.setVisibility(View.GONE);
            text_tips.setText("使用智能笔，在AI笔记本上记录课程笔记吧");

        }
    }

    /**
     * Restores the connect button and the no-notes prompt only if the helper reports the pen is
     * disconnected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Event.DidDisconnect deviceDisconnected) {//笔断开连接
        if (!BBBPenHelper.INSTANCE.getMDeviceConnected()) {
            text_connect.setVisibility(View.VISIBLE);
            text_tips.setText("该课程还没有笔记哦，请先连接智能笔 开始记笔记吧!");

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenRefresh(Events.RefreshBean refreshBean) {//刷新
        // Fetches the notes of the lesson BBBPenHelper holds now, and only when a section id is
        // set.
        if (BBBPenHelper.INSTANCE.getSectionId() != null && BBBPenHelper.INSTANCE.getSectionId().length() > 0)
            requestGetBijiInfo(BBBPenHelper.INSTANCE.getCourseId() + "/" + BBBPenHelper.INSTANCE.getSectionId());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.w("CourseBJFragment", "setUserVisibleHint:" + isVisibleToUser);
        // getView() is null before the view is created, so the re-layout and the refetch of the notes wait until it
        // exists.
        if (isVisibleToUser && getView() != null) {
            getView().requestLayout();
            RefreshData();
        }
    }

    private void requestGetBijiInfo(String videoId) {
        // An empty student cookie stops the request and shows a toast asking the user to log in
        // again.
        String cookieStudent = SPUtils.getInstance(getActivity()).getCookieStudent();
        if (cookieStudent.isEmpty()) {
            ToastUtils.showShort("请重新登录再使用当前功能哦~");
            return;
        }

        // GraphQL body for my_queryAipenPageByVideoId, with the video id passed in as the videoID
        // variable.
        String gsonData = "{\n" +
                "\"query\":\"query my_queryAipenPageByVideoId($videoID:String!){my_queryAipenPageByVideoId(videoID:$videoID)}\",\n" +
                "\"variables\":{\"videoID\":\"" + videoId + "\"}\n" +
                "}";

        // The JSON text is parsed into a generic Object tree, which is the form getKouyuMainData
        // takes.
        Object _gsonData = GsonUtils.fromJson(gsonData, Object.class);
        MainVM.INSTANCE.getKouyuMainData(cookieStudent, _gsonData, new DesCallBack<ResponseBody>() {
            @Override
            public void success(ResponseBody bean) {
                try {
                    // The response body is read once into a string and then parsed as
                    // BaseKouyuJson<PenBijiBean>.
                    String deData = bean.string();
                    List<PenBijiBean.MyQueryPageByVideoIdBean> newList = new ArrayList<>();
                    BaseKouyuJson<PenBijiBean> data = new Gson().fromJson(deData, new TypeToken<BaseKouyuJson<PenBijiBean>>() {
                    }.getType());
                    // With at least one note the prompt is hidden and the list is shown.
                    if (data.getData().getMy_queryAipenPageByVideoId().size() > 0) {
                        linearConnect.setVisibility(View.GONE);
                        recyclerBJ.setVisibility(View.VISIBLE);

                        // 数据去重复 相同key的数据
                        String key = "";
                        // Only back-to-back duplicates are removed: keys A, A, B, A keep A, B, A.
                        for (int i = 0; i < data.getData().getMy_queryAipenPageByVideoId().size(); i++) {
                            if (!key.equals(data.getData().getMy_queryAipenPageByVideoId().get(i).getPageKey())) {
                                key = data.getData().getMy_queryAipenPageByVideoId().get(i).getPageKey();
                                newList.add(data.getData().getMy_queryAipenPageByVideoId().get(i));
                            }
                        }

                        settingData(newList);
                    } else {
                        // With no notes, the list is hidden, the adapter emptied and the prompt
                        // shown again.
                        recyclerBJ.setVisibility(View.GONE);
                        lessonListBeanMroeBaseAdapter.clear();
                        if(linearConnect!=null)
                        linearConnect.setVisibility(View.VISIBLE);
                    }
                } catch (IOException e) {
                    // A failed body read is only printed; the views keep their current state.
                    e.printStackTrace();
                }
            }

            // Request failures are ignored, leaving the last shown notes or prompt in place.
            @Override
            public void failed(Throwable e) {

            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
