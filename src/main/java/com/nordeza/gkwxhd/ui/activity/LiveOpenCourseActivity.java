/*
 * Shows the live open-course layout, keeps the "web_url" and "title" intent extras in fields, and
 * finishes when the back view is tapped.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nordeza.gkwxhd.R;

public class LiveOpenCourseActivity extends AppCompatActivity implements View.OnClickListener {
    private String webUrl;
    private String zbTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_open_course);
        // Either extra may be absent, in which case the field is null.
        webUrl = getIntent().getStringExtra("web_url");
        zbTitle = getIntent().getStringExtra("title");

        findViewById(R.id.ll_back).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Compares ids with if rather than switch, so this click handler also compiles where
        // resource ids are not constants.
        int i = view.getId();
        if (i == R.id.ll_back){
            finish();
        }
    }

    private void addFragment(Fragment fragment) {
    }
}
