/* Stand-in for Facebook Audience Network's ad activity: its super-call accessors. */
package com.facebook.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The accessors call the Activity methods directly, and this stub overrides none of them, so
 * nothing is handed to an AudienceNetworkActivityApi as in the library.
 */
public class AudienceNetworkActivity extends Activity {
    public static void access$001(AudienceNetworkActivity a, Bundle b) { a.onCreate(b); }
    public static void access$101(AudienceNetworkActivity a) { a.onStart(); }
    public static void access$201(AudienceNetworkActivity a) { a.onPause(); }
    public static void access$301(AudienceNetworkActivity a) { a.onResume(); }
    public static void access$401(AudienceNetworkActivity a) { a.onStop(); }
    public static void access$501(AudienceNetworkActivity a, Bundle b) { a.onSaveInstanceState(b); }
    public static void access$601(AudienceNetworkActivity a) { a.finish(); }
    public static void access$701(AudienceNetworkActivity a) { a.onDestroy(); }
    public static void access$801(AudienceNetworkActivity a) { a.onBackPressed(); }
    public static void access$901(AudienceNetworkActivity a, Configuration c) { a.onConfigurationChanged(c); }
    public static boolean access$1001(AudienceNetworkActivity a, MotionEvent e) { return a.onTouchEvent(e); }
    public static void access$1101(AudienceNetworkActivity a, int request, int result, Intent data) { a.onActivityResult(request, result, data); }
    public static void access$1201(AudienceNetworkActivity a, String p, FileDescriptor fd, PrintWriter w, String[] args) { a.dump(p, fd, w, args); }
}
