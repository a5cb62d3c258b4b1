/*
 * Shows the live effect editor layout. The edit button posts a TaskRunnable, built on this
 * activity with the argument 6, to the button's message queue, so it runs after the current click
 * returns. The apps-type panel gets an ActionClickListener built with the argument 2.
 */
package com.liveeffectlib.edit;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.model.s10.launcher.R;

import app.rahmen.widget.ActionClickListener;
import app.task.TaskRunnable;

/** The live effect's editor: its panel holds the choice of apps the effect covers. */
public class EditActivity extends AppCompatActivity {
    public View panelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_edit);
        panelView = findViewById(R.id.apps_type);
        findViewById(R.id.edit_button).setOnClickListener(v -> v.post(new TaskRunnable(this, 6)));
        panelView.setOnClickListener(new ActionClickListener(this, 2));
    }
}
