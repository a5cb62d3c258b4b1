package com.liveeffectlib.edit;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.model.s10.launcher.R;

/** The live effect's editor: its panel holds the choice of apps the effect covers. */
public class EditActivity extends AppCompatActivity {
    public View panelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_edit);
        panelView = findViewById(R.id.apps_type);
        findViewById(R.id.edit_button).setOnClickListener(v -> panelView.setVisibility(View.VISIBLE));
        panelView.setOnClickListener(v -> new AppsTypeDialog().show(getSupportFragmentManager(), "bottomCfg"));
    }
}
