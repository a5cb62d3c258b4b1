package com.model.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.model.s10.launcher.R;

/**
 * The home screen: the desktop area (workspace) above the dock (hotseat).
 */
public class Launcher extends Activity {

    ViewGroup mWorkspace;
    ViewGroup mHotseat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        mWorkspace = findViewById(R.id.workspace);
        mHotseat = findViewById(R.id.hotseat);
    }
}
