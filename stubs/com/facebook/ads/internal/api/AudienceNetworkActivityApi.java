/* Stand-in for Facebook Audience Network's AudienceNetworkActivityApi. */
package com.facebook.ads.internal.api;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface AudienceNetworkActivityApi {
    void onCreate(Bundle b);
    void onStart();
    void onPause();
    void onResume();
    void onStop();
    void onSaveInstanceState(Bundle b);
    void finish(int reason);
    void onDestroy();
    void onBackPressed();
    void onConfigurationChanged(Configuration c);
    boolean onTouchEvent(MotionEvent e);
    void onActivityResult(int request, int result, Intent data);
    void dump(String prefix, FileDescriptor fd, PrintWriter w, String[] args);
}
