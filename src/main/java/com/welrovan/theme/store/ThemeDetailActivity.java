/*
 * Lists the store's themes in a RecyclerView whose adapter also supplies the layout manager and
 * spacing decoration. The theme list is read on a background thread and appended to items on the
 * UI thread, after which the adapter is told to redraw; until then the list is empty.
 */
package com.welrovan.theme.store;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.model.s10.launcher.R;
import com.welrovan.theme.store.beans.ThemeDataBeans;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;

import app.themepreview.ThemeDetailAdapter;
import bean.ThemeItem;
import executor.BackgroundExecutor;

/** The store's themes in a grid of two columns, each with its likes; a theme opens its page. */
public class ThemeDetailActivity extends AppCompatActivity {

    public final ArrayList<ThemeItem> items = new ArrayList<>();
    public int itemPadding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        setContentView(list);
        itemPadding = getResources().getDimensionPixelSize(R.dimen.theme_item_list_padding_start_end);
        ThemeDetailAdapter adapter = new ThemeDetailAdapter(this, this);
        list.setAdapter(adapter);
        list.setLayoutManager(adapter.getLayoutManager());
        list.addItemDecoration(adapter.getSpacingDecoration());
        BackgroundExecutor.execute(() -> {
            ArrayList<ThemeDataBeans> themes = ThemeConfigService.getThemes();
            // items changes only on the UI thread, and the add and the notify happen together, so
            // the adapter never sees a count it has not been told about.
            runOnUiThread(() -> {
                items.addAll(themes);
                adapter.notifyDataSetChanged();
            });
        });
    }
}
