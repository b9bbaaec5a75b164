package com.nordeza.gkwxhd.ui.activity;

/**
 * The web page screen that the action com.nordeza.gkwx.webviewurl and the app's links open; it is
 * {@link WebNewActivity} under the name its callers, its view binding and the pen's screen checks use.
 */
public class WebUrlActivity extends WebNewActivity {
}
