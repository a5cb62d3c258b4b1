/*
 * Formats the used heap, the heap limit and the native allocation into a text and offers it to any
 * app that accepts plain text.
 */
package com.model.s.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;

import com.model.s10.launcher.R;

/** Shares a report of the launcher's memory use, then closes. */
public class MemoryDumpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Runtime runtime = Runtime.getRuntime();
        // Shifting right by 10 gives KiB: 52,428,800 bytes become 51,200.
        String report = getString(R.string.memory_dump_report, (runtime.totalMemory() - runtime.freeMemory()) >> 10,
                runtime.maxMemory() >> 10, Debug.getNativeHeapAllocatedSize() >> 10);
        try {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, report), null));
        } catch (ActivityNotFoundException e) {
            // nothing to share with
        }
        // Posted to the decor view so it runs after onCreate returns, even when no app could take
        // the text.
        getWindow().getDecorView().post(new ActionRunnable(this, 9));
    }
}
