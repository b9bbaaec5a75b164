/*
 * Shows the class results for one difficulty level as a three-column grid. onCreate sets up the
 * status bar and layout, binds the views with ButterKnife, and reads the "level" string extra.
 * That extra picks the screen background and is also sent as levelid in a "result" request with
 * the pusern stored in SPUtils. initAdapter attaches an HblGradesAdapter over an empty list and
 * starts the request. On success, the response text is parsed into ResultBean rows that replace
 * the adapter's list, while failures change nothing. onDestroy releases the ButterKnife bindings.
 */
package com.nordeza.gkwxhd.hongbilu.happyGarden;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.archie.netlibrary.okhttp.request.RequestParams;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.hongbilu.adapter.HblGradesAdapter;
import com.nordeza.gkwxhd.hongbilu.bean.ResultBean;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.util.StatusBarUtils;
import com.google.gson.reflect.TypeToken;
import com.cytaren.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GradesActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.rv_hbl_grades)
    RecyclerView rv_hbl_grades;
    @BindView(R.id.iv_hbl_back)
    ImageView ivHblBack;
    @BindView(R.id.fl_hbl_answer)
    ConstraintLayout flHblAnswer;

    private Unbinder mUnbinder;
    private String level;
    private List<ResultBean> mData = new ArrayList<>();
    private HblGradesAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.with(this).init();
        setContentView(R.layout.activity_hbl_grades);
        // Binding has to come after setContentView because it looks the views up in the layout
        // that setContentView inflates.
        mUnbinder = ButterKnife.bind(this);
        level = getIntent().getStringExtra("level");
        // Only "1", "2" and "3" set a background. A missing extra or any other value keeps the
        // layout's default.
        if (level!=null){
            switch (level){
                case "1":
                    flHblAnswer.setBackgroundResource(R.mipmap.iv_bg_simple_off);
                    break;
                case "2":
                    flHblAnswer.setBackgroundResource(R.mipmap.iv_bg_secondary_off);
                    break;
                case "3":
                    flHblAnswer.setBackgroundResource(R.mipmap.iv_bg_difficulty_off);
                    break;
            }
        }
        // The back button uses its own listener, so the onClick method of this activity is not
        // involved.
        ivHblBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_hbl_grades.setLayoutManager(gridLayoutManager);
        // The adapter starts with the empty mData list, so the grid stays blank until the request
        // succeeds.
        adapter = new HblGradesAdapter(mData);
        rv_hbl_grades.setAdapter(adapter);
        requestClassResult();
    }


    private void requestClassResult() {
        RequestParams params = new RequestParams();
        params.put("do", "result");
        params.put("pusern", SPUtils.getInstance(this).getString("pusern"));
        // level comes straight from the intent extra and may be null when no extra was passed.
        params.put("levelid", this.level);
        RequestCenter.requestGetHBLData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The response's toString() is parsed as a JSON array of ResultBean, and the
                // TypeToken keeps the element type for the parser.
                List<ResultBean> dataBeans = (List<ResultBean>) GsonUtils.toObject(responseObj.toString(),
                        new TypeToken<List<ResultBean>>() {
                        }.getType());

                // A null parse result returns early, so whatever rows are already shown stay in
                // place.
                if (dataBeans == null) {
                    return;
                }
                // setNewData hands the parsed list to the adapter in place of the rows it had
                // before.
                adapter.setNewData(dataBeans);
            }

            @Override
            public void onFailure(Object responseObj) {

            }
        }, params);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY has no bindings to clear, so unbind is called only on a real binding. The
        // field is then nulled either way.
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }

    @Override
    public void onClick(View v) {
    }
}
