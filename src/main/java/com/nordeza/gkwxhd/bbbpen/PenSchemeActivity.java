/*
 * Routes a deep-link launch: the "tag" query parameter on the intent's data URI is matched by jump
 * against a fixed list of substrings, which picks a route name and extras for JumpUtil. A fresh
 * start (onCreate) and a reused instance (onNewIntent) both feed that same jump path. The activity
 * finishes right after routing, and onPause finishes it as well.
 */
package com.nordeza.gkwxhd.bbbpen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.nordeza.common.manager.JumpUtil;
import com.nordeza.common.utils.LogUtil;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.base.BaseNewActivity;

public class PenSchemeActivity extends BaseNewActivity {


    @Override
    protected int initView() {
        return R.layout.layout_pen_scheme;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a data URI with a "tag" parameter routes anywhere; otherwise the layout is shown
        // until the activity pauses.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            LogUtil.e("PenSchemeActivity", uri.toString());
            if (uri.getQueryParameter("tag") != null) {
                String serverTag = uri.getQueryParameter("tag");
                LogUtil.e("PenSchemeActivity", serverTag);
                jump(serverTag);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below return this new intent rather than the one
        // that first started the activity.
        setIntent(intent);
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            if (uri.getQueryParameter("tag") != null) {
                String serverTag = uri.getQueryParameter("tag");
                jump(serverTag);
            }
        }

    }


    /**
     * Branches run top to bottom with contains, so the first matching substring wins; e.g.
     * "x_yuwenzuowen" fails the five earlier checks and opens the notebook route with bookType
     * "10". A tag matching nothing starts nothing.
     */
    private void jump(String serverTag) {
        Bundle bundle = new Bundle();
        if (serverTag.contains("shufa")) {
            jumpActivity(bundle, "com.bbbpen.shufamain");
        } else if (serverTag.contains("yuwentingxie")) {
            bundle.putInt("subjectId", 1);
            jumpActivity(bundle, "com.bbbpen.dictation");
        } else if (serverTag.contains("engtingxie")) {
            bundle.putInt("subjectId", 3);
            jumpActivity(bundle, "com.bbbpen.dictation");
        } else if (serverTag.contains("bijiben")) {
            bundle.putString("bookType", "4");
            jumpActivity(bundle, "com.bbbpen.notebook");
        } else if (serverTag.contains("jiucuoben")) {
            bundle.putString("bookType", "8");
            jumpActivity(bundle, "com.bbbpen.notebook");
        } else if (serverTag.contains("yuwenzuowen")) {
            bundle.putString("bookType", "10");
            jumpActivity(bundle, "com.bbbpen.notebook");
        } else if (serverTag.contains("engzuowen")) {
            bundle.putString("bookType", "13");
            jumpActivity(bundle, "com.bbbpen.notebook");
        } else if (serverTag.contains("chengzhengshouce")) {
            bundle.putString("bookType", "14");
            jumpActivity(bundle, "com.bbbpen.notebook");
        } else if (serverTag.contains("jiaofu")) {
            bundle.putString("bookType", "15");
            jumpActivity(bundle, "com.bbbpen.notebook");
        }
    }


    /**
     * Finishes once the target is started so this routing screen does not stay behind it.
     */
    private void jumpActivity(Bundle bundle, String jumptag) {
        JumpUtil.INSTANCE.jumpActivity(this,jumptag,bundle);
        finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The activity ends whenever anything else comes to the front, including the screen it
        // just launched.
        finish();
    }
}
