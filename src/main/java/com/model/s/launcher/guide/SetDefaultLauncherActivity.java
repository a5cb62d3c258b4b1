package com.model.s.launcher.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.model.s10.launcher.R;

import theme.store.tab.ClickDispatcher;

/** The guide to making this app the default home screen, with a way to the system's choice. */
public class SetDefaultLauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_default_launcher);
        findViewById(R.id.set_default_button).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_HOME_SETTINGS)));
        findViewById(R.id.set_default_close).setOnClickListener(new ClickDispatcher(this, 7));
    }
}
