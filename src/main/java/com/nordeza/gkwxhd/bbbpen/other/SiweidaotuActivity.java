/*
 * Shows a vertical list of courses fetched by a course-list key, and opens the video detail screen
 * for a tapped entry. The key comes from a "courselist" query parameter on the intent's data URI
 * or from a "courselist" extra, and each one found starts a MainVM request. The callback filters
 * the result and replaces the adapter's contents, so the adapter must exist before any request. A
 * tap plays a click sound and launches CourseDetailJZVideoActivity with the course id and, when
 * positive, the section id.
 */
package com.nordeza.gkwxhd.bbbpen.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordeza.common.network.rxjava.DesCallBack;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.bbbpen.other.adapter.CourseListAdapter;
import com.nordeza.gkwxhd.bbbpen.other.bean.CourseList;
import com.nordeza.gkwxhd.bbbpen.util.AudioHDUtils;
import com.nordeza.gkwxhd.requestNet.MainVM;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;

import java.util.ArrayList;
import java.util.List;

public class SiweidaotuActivity extends BaseNewActivity {

    @BindView(R.id.recyclerChange)
    RecyclerView recyclerChange;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;

    CourseListAdapter bijiShipinAdapter;

    @Override
    protected int initView() {
        return R.layout.activity_siweidaotu;
    }

    @Override
    protected void initData() {
        // Runs first because the request callbacks write into bijiShipinAdapter.
        initAdapter();

        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri uri = Uri.parse(getIntent().getData().toString());
            if (uri.getQueryParameter("courselist") != null) {
                requestData(uri.getQueryParameter("courselist"));
            }
        }

        // Checked independently of the URI, so an intent with both sources sends two requests, and
        // whichever success arrives last sets the list.
        if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey("courselist")){
            requestData(getIntent().getExtras().getString("courselist"));
        }

        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance reads only the extra; a data URI on the new intent is ignored, and
        // getIntent still returns the old intent.
        if(intent.getExtras()!=null && intent.getExtras().containsKey("courselist")){
            requestData(intent.getExtras().getString("courselist"));
        }
    }

    private void initAdapter(){
        recyclerChange.setLayoutManager(new LinearLayoutManager(this));
        bijiShipinAdapter = new CourseListAdapter(this);
        recyclerChange.setAdapter(bijiShipinAdapter);

        bijiShipinAdapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
            @Override
            public void onColorClick(CourseList bean) {
                AudioHDUtils.INSTANCE.openAssetMusics(SiweidaotuActivity.this, "gkaibook_button_down.mp3");
                Intent intent = new Intent(SiweidaotuActivity.this, CourseDetailJZVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseid", "" + bean.getCourseId());
                // A zero or negative section id leaves the sectionId key out of the bundle
                // entirely.
                if(bean.getSectionId()>0) {
                    bundle.putString("sectionId", "" + bean.getSectionId());
                }
                intent.putExtras(bundle);
                // setFlags replaces any earlier flags before the two addFlags calls;
                // REORDER_TO_FRONT brings an already running detail screen forward instead of
                // stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    private void requestData(String courselist){
        showLoading("加载中...");
        MainVM.INSTANCE.getCourseList(courselist, new DesCallBack<List<CourseList>>() {
            @Override
            public void failed(Throwable e) {
                hideLoading();
            }

            @Override
            public void success(List<CourseList> any) {
                // Entries whose getError() is non-null are dropped; e.g. three results with one
                // error show two rows. Loading is hidden on both success and failure.
                List<CourseList> list=new ArrayList<>();
                for(int i=0;i<any.size();i++){
                    if(any.get(i).getError()==null) {
                        list.add(any.get(i));
                    }
                }
                bijiShipinAdapter.addAllDevice(list);
                hideLoading();
            }
        });
    }
}
