package com.nordeza.gkwxhd.ui.dowload.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The downloaded-data detail screen its ButterKnife binding names. Nothing opens it (the data downloads are listed
 * and opened in DataDownloadFragment), so it keeps only the views the binding fills and its click target.
 */
public class DownloadDataDetailActivity extends Activity {
    TextView tvTitle;
    ImageView iv_rigth_2;
    ImageView ivIcon;
    TextView tvName;
    TextView tvCount;
    RecyclerView recyclerView;
    TextView tvAll;
    TextView tvDel;
    TextView tv_rigth_2;
    RelativeLayout rlEditerLayout;

    void onClick(View view) {
    }
}
