/*
 * Builds and starts explicit or implicit intents that open screens by a page name. Three overloads
 * take a plain bundle, a bundle plus a data URI, or a request code for a result. Each overload
 * tests the name by substring in a fixed order, so the first matching key wins: a name containing
 * both "courselist" and "webviewurl" opens WebUrlActivity. The overloads know different keys: only
 * the first maps "mymentalitylist", and the third maps only "webviewurl" and "coursedetail".
 */
package com.nordeza.common.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Maps a page name to a fixed activity in the com.nordeza.gkwxhd package. A name matching no key is
 * used as an implicit intent action.
 */
object JumpUtil {

    /**
     * The bundle may be null here. FLAG_ACTIVITY_NEW_TASK lets the call start from a non-activity
     * context such as the application context.
     */
    fun jumpActivity(context: Context, name: String, bundle: Bundle?) {
        val intent = Intent()
        // Matching uses contains, not equality, so "webviewurl_x" also hits this branch.
        if (name.contains("webviewurl")) {
            intent.setClassName("com.nordeza.gkwxhd", "com.nordeza.gkwxhd.ui.activity.WebUrlActivity")
        } else if (name.contains("coursedetail")) {
            intent.setClassName(
                "com.nordeza.gkwxhd",
                "com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity"
            )
        } else if (name.contains("courselist")) {
            intent.setClassName("com.nordeza.gkwxhd", "com.nordeza.gkwxhd.bbbpen.other.SiweidaotuActivity")
        } else if (name.contains("aggregatepages")) {
            intent.setClassName("com.nordeza.gkwxhd", "com.nordeza.gkwxhd.ui.activity.AggregatePagesActivity")
        } else if (name.contains("mymentalitylist")) {
            intent.setClassName("com.nordeza.gkwxhd", "com.nordeza.gkwxhd.plb.PLBListActivity")
        } else {
            // An unmatched name becomes the intent action and the system resolves it; if no
            // activity handles it, startActivity throws ActivityNotFoundException.
            intent.action = name
        }
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Same mapping as the first overload, except that "mymentalitylist" falls through to the
     * implicit branch; the bundle is required.
     */
    fun jumpActivity(context: Context, name: String, scheme: String, bundle: Bundle) {
        val intent = Intent()
        if (name.contains("webviewurl")) {
            intent.setClassName("com.nordeza.gkwxhd", "com.nordeza.gkwxhd.ui.activity.WebUrlActivity")
        } else if (name.contains("coursedetail")) {
            intent.setClassName(
                "com.nordeza.gkwxhd",
                "com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity"
            )
        } else if (name.contains("courselist")) {
            intent.setClassName("com.nordeza.gkwxhd", "com.nordeza.gkwxhd.bbbpen.other.SiweidaotuActivity")
        } else if (name.contains("aggregatepages")) {
            intent.setClassName("com.nordeza.gkwxhd", "com.nordeza.gkwxhd.ui.activity.AggregatePagesActivity")
        } else {
            intent.action = name
            // scheme is set as the intent data only on the implicit branch; the explicit
            // activities never receive it.
            intent.data = Uri.parse(scheme)
        }
        intent.putExtras(bundle)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)

    }

    /**
     * Takes an Activity because startActivityForResult needs one, and code comes back in
     * onActivityResult. No new-task flag is set; adding FLAG_ACTIVITY_NEW_TASK would make the
     * result come back cancelled at once.
     */
    fun jumpActivity(context: Activity, name: String, bundle: Bundle, code: Int) {
        val intent = Intent()

        if (name.contains("webviewurl")) {
            intent.setClassName("com.nordeza.gkwxhd", "com.nordeza.gkwxhd.ui.activity.WebUrlActivity")
        } else if (name.contains("coursedetail")) {
            intent.setClassName(
                "com.nordeza.gkwxhd",
                "com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity"
            )
        } else {
            intent.action = name
        }
        intent.putExtras(bundle)
        context.startActivityForResult(intent, code)
    }
}
