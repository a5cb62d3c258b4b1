package com.liveeffectlib.edit;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.LiveEffectPreview;
import com.model.s10.launcher.R;

/** The live effect's editor: the effect chosen, and a panel with the choice of apps it covers. */
public class EditActivity extends AppCompatActivity {
    public View panelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_edit);
        LiveEffectItem[] items = LiveEffectItem.items(this);
        ((LiveEffectPreview) findViewById(R.id.preview)).setLiveEffect(
                LiveEffectItem.find(items, getSharedPreferences(LiveEffectItem.PREFS, 0).getString("effect_name", "")));
        panelView = findViewById(R.id.panel);
        findViewById(R.id.edit_button).setOnClickListener(v -> panelView.setVisibility(View.VISIBLE));
        findViewById(R.id.apps_type).setOnClickListener(v -> new AppsTypeDialog().show(getSupportFragmentManager(), "bottomCfg"));
    }
}
