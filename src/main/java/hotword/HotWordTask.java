package hotword;

import android.content.Context;

import com.example.search.SearchActivity;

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
        // app.clicks2.ActionDispatcher(this, 10) once the cycle joins.
        activity.runOnUiThread(activity::loadHotWords);
    }
}
