/*
 * Builds the search page through data binding and filters the launcher model's app list as the
 * text changes, debounced to 200 ms through the refresh runnable. With an empty query, only apps
 * whose package is in recentApps are listed. Otherwise, apps whose title contains the query are
 * listed, ignoring case. The card keys are saved in the activity's preferences as one comma-joined
 * string, "words,sites" by default. showCards hides both cards and starts background work that
 * fetches their data before a UI step shows them. onActivityResult takes request code 1 with the
 * "list" extra, which is the extra CardManager returns.
 */
package com.example.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.search.databinding.ActivitySearchBinding;
import com.lib.request.Request;
import com.model.launcher.AppInfo;
import com.model.launcher.Launcher;
import com.model.launcher.LauncherAppState;
import com.model.s10.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.TopSitesAdapter;
import analytics.Analytics;
import app.clicks2.ActionDispatcher;
import app.clicks2.ClickHandler;
import app.ui.UiTask;
import executor.BackgroundExecutor;
import holder.ActivityHolder;
import hotword.HotWordTask;
import theme.store.tab.ClickDispatcher;

/**
 * The search page: lists the device's apps whose name holds the typed text (the recently used
 * ones while there is none), and the cards picked in CardManager: hot words and top sites, from
 * files on the server.
 */
public class SearchActivity extends Activity implements TextWatcher {
    /** The extra of the launcher intent that names the app to show on the home screen. */
    public static final String EXTRA_LOCATE = "search_locate";
    /** The packages of the apps used last, as the launcher handed them over. */
    public static final ArrayList<String> recentApps = new ArrayList<>();

    public Context context;
    public ActivitySearchBinding binding;
    public ArrayList<String> hotWords;
    public ArrayList<String[]> topSites;
    public TopSitesHolder topSitesHolder;
    public final TopSitesAdapter topSitesAdapter = new TopSitesAdapter();
    /** The keys of the cards shown: "words" (hot words), "sites" (top sites). */
    public ArrayList<String> cardList;
    private List<AppInfo> apps;
    /**
     * A single runnable instance, so that removeCallbacks in afterTextChanged can cancel the
     * pending refresh.
     */
    private final Runnable refresh = new UiTask(this, 13);

    /** The top-sites card. */
    public static final class TopSitesHolder {
        public final View container;

        TopSitesHolder(View container) {
            this.container = container;
        }
    }

    public static void start(Context context, boolean showKeyboard, boolean animate) {
        // onCreate reads show_keyboard to decide whether to open the soft keyboard.
        Intent intent = new Intent(context, SearchActivity.class).putExtra("show_keyboard", showKeyboard);
        if (!animate) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** Replaces the downloaded file of that name with the server's current one. */
    public static void download(Context context, String name) {
        File old = Analytics.getFile(context, name);
        // A null result means there is no old file to delete.
        if (old != null) {
            old.delete();
        }
        Request.getCachedFile(context, name, name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        topSitesHolder = new TopSitesHolder(binding.topSiteContainer);
        binding.topSites.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.topSites.setAdapter(topSitesAdapter);
        // The keyboard is opened only when start() asked for it. The default of false leaves the
        // window's input mode unchanged.
        if (getIntent().getBooleanExtra("show_keyboard", false)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        apps = LauncherAppState.getInstance(this).getModel().getAllApps();
        binding.searchEdit.addTextChangedListener(this);
        binding.searchEdit.setOnClickListener(new ClickHandler(this, 11));
        binding.searchClose.rippleListener = view -> view.post(new ActionDispatcher(this, 11));
        binding.searchManageCards.setOnClickListener(new ClickDispatcher(this, 4));
        // A saved empty string splits into a single empty key, which matches no card, so both
        // cards stay hidden.
        cardList = new ArrayList<>(Arrays.asList(getPreferences(MODE_PRIVATE).getString("search_cards", "words,sites").split(",")));
        showCards();
        refreshResults();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is read without a check, so a result with request code 1 and RESULT_OK must carry
        // an intent with a "list" extra. A list of [words] is saved as "words".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            cardList = data.getStringArrayListExtra("list");
            getPreferences(MODE_PRIVATE).edit().putString("search_cards", TextUtils.join(",", cardList)).apply();
            showCards();
        }
    }

    /** Shows the picked cards, each once its file is downloaded again. */
    private void showCards() {
        // Both cards are hidden first, so a card removed from the list disappears and a kept card
        // reappears only after its data has been fetched again.
        binding.hotWordContainer.setVisibility(View.GONE);
        topSitesHolder.container.setVisibility(View.GONE);
        if (cardList.contains("words")) {
            BackgroundExecutor.execute(new HotWordTask(this));
        }
        if (cardList.contains("sites")) {
            // download does file and network work, so it runs on the background executor, and only
            // the UI step is posted back with runOnUiThread.
            BackgroundExecutor.execute(() -> {
                download(this, "TopSites.txt");
                runOnUiThread(new UiTask(new ActivityHolder(this), 14));
            });
        }
    }

    /** A line under the card's title for each hot word; a tap searches the web for it. */
    public void showHotWords() {
        ViewGroup container = binding.hotWordContainer;
        // Child 0 is the card's title, so every view after it is removed before the words are
        // added again. The container must already hold at least the title.
        container.removeViews(1, container.getChildCount() - 1);
        for (String word : hotWords) {
            addItem(container, word).setOnClickListener(v ->
                    open(this, new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, word)));
        }
    }

    public void refreshResults() {
        // The query is trimmed and lower-cased, so "  Cam " matches an app titled "Camera".
        String query = binding.searchEdit.getText().toString().trim().toLowerCase();
        binding.searchResults.removeAllViews();
        // Every icon is scaled to the system app icon size, so all rows have the same icon width
        // whatever the bitmap's size.
        int size = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        for (AppInfo app : apps) {
            // With an empty query, an app is kept only if its package is in recentApps. Otherwise
            // it is kept only if its lower-cased title contains the query. The rows follow the
            // model's order, not the order of recentApps.
            if (query.isEmpty() ? !recentApps.contains(app.componentName.getPackageName())
                    : !String.valueOf(app.title).toLowerCase().contains(query)) {
                continue;
            }
            TextView item = addItem(binding.searchResults, app.title);
            Drawable icon = new BitmapDrawable(getResources(), app.iconBitmap);
            icon.setBounds(0, 0, size, size);
            item.setCompoundDrawables(icon, null, null, null);
            item.setOnClickListener(v -> open(this, AppInfo.makeLaunchIntent(app.componentName)));
            // A long press shows where the app is on the home screen.
            item.setOnLongClickListener(v -> {
                startActivity(new Intent(this, Launcher.class).putExtra(EXTRA_LOCATE, app.componentName));
                finish();
                return true;
            });
        }
    }

    private TextView addItem(ViewGroup parent, CharSequence text) {
        // The row is inflated with the parent only for its layout params and then attached by
        // hand, so the caller gets the TextView itself rather than the parent.
        TextView item = (TextView) getLayoutInflater().inflate(R.layout.search_item, parent, false);
        item.setText(text);
        parent.addView(item);
        return item;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each text change cancels the pending refresh and posts a new one 200 ms later, so typing
        // "cam" quickly runs a single refresh after the last letter.
        binding.searchEdit.removeCallbacks(refresh);
        binding.searchEdit.postDelayed(refresh, 200);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
