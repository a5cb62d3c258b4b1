/*
 * Lists three layout styles as rows, each with a colored mark drawn in code, and returns the
 * tapped row's index under the extra style. start passes in the current style and the mark size.
 * An activity caller gets the answer in onActivityResult under REQUEST_STYLE. Any other context
 * starts it in a new task and gets no result.
 */
package com.liblauncher.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.s10.launcher.R;

/** Picks how a free-style widget lays out its apps; the style goes back to the screen that asked. */
public class FreeStyleSelectStyleActivity extends Activity {
    public static final int REQUEST_STYLE = 31;
    /**
     * The index in this array is the style number sent back, so its order fixes each style's
     * number.
     */
    private static final int[] STYLES = {R.string.free_style_grid, R.string.free_style_ring, R.string.free_style_row};

    public static void start(Context context, int style, int size) {
        Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class).putExtra("style", style).putExtra("size", size);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_STYLE);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int current = getIntent().getIntExtra("style", 0);
        // Mark edge in pixels, 96 when not given.
        int size = getIntent().getIntExtra("size", 96);
        for (int i = 0; i < STYLES.length; i++) {
            TextView item = new TextView(this);
            item.setText(STYLES[i]);
            item.setPadding(32, 24, 32, 24);
            GradientDrawable mark = new GradientDrawable();
            // The second style's mark is an oval, the others rectangles.
            mark.setShape(i == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            // The current style's mark is blue, the others gray.
            mark.setColor(i == current ? Color.rgb(33, 150, 243) : Color.GRAY);
            // setCompoundDrawables uses the drawable's bounds as they are, so they must be set
            // first.
            mark.setBounds(0, 0, size, size);
            item.setCompoundDrawables(mark, null, null, null);
            // Copy of i for the lambda, which needs an effectively final value.
            int style = i;
            item.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("style", style));
                finish();
            });
            list.addView(item);
        }
        setContentView(list);
    }
}
