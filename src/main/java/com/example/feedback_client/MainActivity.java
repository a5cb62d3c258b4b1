package com.example.feedback_client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.model.s.launcher.hide.ClickRouter;
import com.model.s10.launcher.R;

/** The feedback screen: the text goes out through an app that the user picks; the FAQ is a tap away. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_main);
        EditText text = findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_send).setOnClickListener(v -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.getText().toString()), getString(R.string.feedback))));
        findViewById(R.id.feedback_faq).setOnClickListener(new ClickRouter(this, 11));
    }
}
