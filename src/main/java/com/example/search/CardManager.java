/*
 * Lists the search card titles with a checkbox each and checks the cards whose key is in the
 * incoming "list" extra. finish() collects the checked keys and returns them with RESULT_OK. The
 * keys and titles arrays are matched by position, so they must have the same order and length.
 */
package com.example.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.model.s10.launcher.R;

import java.util.ArrayList;

/** Picks the cards that the search page shows; the keys of the picked ones go back under "list". */
public class CardManager extends Activity {
    private ListView list;
    private String[] keys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keys = getResources().getStringArray(R.array.search_card_keys);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice,
                getResources().getStringArray(R.array.search_card_titles)));
        ArrayList<String> shown = getIntent().getStringArrayListExtra("list");
        for (int i = 0; i < keys.length; i++) {
            // A missing extra leaves every card unchecked.
            list.setItemChecked(i, shown != null && shown.contains(keys[i]));
        }
        setContentView(list);
    }

    @Override
    public void finish() {
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            if (list.isItemChecked(i)) {
                picked.add(keys[i]);
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("list", picked));
        super.finish();
    }
}
