/* Stand-in for ironSource's test-suite screen (not rebuilt). */
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public class TestSuiteActivity extends Activity {
    public RelativeLayout mContainer;
    public WebViewWrapper mWebViewWrapper;

    public static class WebViewWrapper {
        public View webView, placeholder;
        public void b() { }
        public View c() { return webView; }
        public View d() { return placeholder; }
    }
}
