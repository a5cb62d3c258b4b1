package hotword;

import android.content.Context;

import com.example.search.SearchActivity;

import app.clicks2.ActionDispatcher;

/** Downloads the search page's hot words in the background, then shows them on the page. */
public final class HotWordTask implements Runnable {
    public final Context context;
    public final SearchActivity activity;

    public HotWordTask(SearchActivity activity) {
        this.activity = activity;
        context = activity.getApplicationContext();
    }

    @Override
    public void run() {
        SearchActivity.download(context, "HotWord.txt");
        activity.runOnUiThread(new ActionDispatcher(this, 10));
    }
}
