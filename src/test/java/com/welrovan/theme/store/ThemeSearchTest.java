/*
 * Robolectric tests for the search screen and the theme sort and share actions. Before each test
 * the local server is started and both the theme and wallpaper tag configurations are loaded, so
 * the search screen can build its tag groups. The search helper opens the screen on a given tab
 * and waits for three themes and three wallpapers. Tests type into the search box or tap tags and
 * check the filtered lists, the tag groups, a saved sort choice and the share intent.
 */
package com.welrovan.theme.store;

import static android.os.Looper.getMainLooper;
import static com.welrovan.theme.store.ThemeStoreTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import com.lib.request.TestServer;
import com.model.s10.launcher.R;
import com.welrovan.theme.ThemeActionUtils;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.config.WpaperConfigService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.themepreview.SortOptionAdapter;
import app.themepreview.ThemeSortClickListener;
import bean.ThemeItem;

@RunWith(RobolectricTestRunner.class)
public class ThemeSearchTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
        // Both configurations are loaded after the server starts because they are read from it,
        // and the search screen builds its tag rows from them.
        ThemeConfigService.load();
        WpaperConfigService.load();
    }

    /**
     * Starts the search screen on the given tab and waits with ThemeStoreTest's await until it
     * holds three themes and three wallpapers.
     */
    static ThemeSearchMainActivity search(String tab) throws InterruptedException {
        ThemeSearchMainActivity activity = Robolectric.buildActivity(ThemeSearchMainActivity.class,
                new Intent().putExtra("extra_tab", tab)).setup().get();
        await(() -> activity.getAllThemes().size() == 3 && activity.getAllWallpapers().size() == 3);
        return activity;
    }

    static List<String> names(List<? extends ThemeItem> themes) {
        List<String> names = new ArrayList<>();
        themes.forEach(theme -> names.add(theme.name));
        return names;
    }

    @Test
    public void themesAreFoundByWhatIsTypedOrTappedAndLikedInTheResults() throws Exception {
        ThemeSearchMainActivity activity = search("theme");
        // On the theme tab the shape tag row has two tags and the other-tags row is hidden.
        assertEquals(2, activity.binding.popFilterShapeFl.getChildCount());
        assertEquals(View.GONE, activity.binding.popFilterOtherFl.getVisibility());

        activity.binding.searchEdit.setText("blue");
        // The filter runs as the text changes, so no wait is needed before reading the result;
        // "blue" matches only Ocean.
        assertEquals(List.of("Ocean"), names(activity.getFilteredThemes()));
        assertEquals(View.VISIBLE, activity.binding.resultList.getVisibility());
        // Idling lays out the result list so its first row exists.
        shadowOf(getMainLooper()).idle();
        View like = activity.binding.resultList.getChildAt(0).findViewById(R.id.like_button);
        like.performClick();
        like.performClick();
        // Two clicks like and then unlike, which leaves Ocean's stored count at 12.
        assertEquals(12, ThemeActionUtils.getLikeCount(activity, 0, "com.example.theme.ocean"));

        // Tapping the second colour tag narrows the results to Blossom.
        activity.binding.popFilterColorFl.getChildAt(1).performClick();
        assertEquals(List.of("Blossom"), names(activity.getFilteredThemes()));
        activity.binding.searchEdit.setText("zzz");
        assertTrue(activity.getFilteredThemes().isEmpty());
        // Clearing the search shows the tag filters again.
        activity.binding.clearButton.performClick();
        assertEquals(View.VISIBLE, activity.binding.filterLayout.getVisibility());
    }

    @Test
    public void wallpapersAreFoundThroughTheirOwnTagGroups() throws Exception {
        ThemeSearchMainActivity activity = search("wallpaper");
        // On the wallpaper tab the style row is titled "Category" and the life row holds one tag.
        assertEquals("Category", activity.binding.popFilterStyleTitle.getText().toString());
        assertEquals(1, activity.binding.popFilterLifeFl.getChildCount());

        activity.binding.searchEdit.setText("nature");
        // "nature" matches two wallpapers, and the result adapter shows the same two.
        assertEquals(2, activity.filteredWallpapers.size());
        assertEquals(2, activity.binding.resultList.getAdapter().getItemCount());
    }

    @Test
    public void aConfigurationMissingATagGroupHidesTheTags() throws Exception {
        // Replaces the loaded theme configuration with one that has only a Style group holding a
        // single tag; the finally block sets it back to null so later tests in the same run do not
        // read this JSON.
        ReflectionHelpers.setStaticField(ThemeConfigService.class, "configJson", "{\"data\": {\"Style\": [\"Simple\"]}}");
        try {
            ThemeSearchMainActivity activity = Robolectric.buildActivity(ThemeSearchMainActivity.class).setup().get();
            assertEquals(View.GONE, activity.binding.popFilterStyleFl.getVisibility());
        } finally {
            ReflectionHelpers.setStaticField(ThemeConfigService.class, "configJson", null);
        }
    }

    @Test
    public void aSortChoiceIsKeptAndOrdersTheThemes() throws Exception {
        ThemeTabActivity tab = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        // The adapter is given values 0 to 3 with 0 selected, so row 0's check box is checked.
        SortOptionAdapter options = new SortOptionAdapter(tab, new int[] {0, 1, 2, 3}, 0, tab.getResources().getStringArray(R.array.theme_sort_array));
        assertTrue(((CheckedTextView) options.getView(0, null, null).findViewById(R.id.checkboxId)).isChecked());
        // A dialog that is already showing is handed to the listener, which must dismiss it.
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(tab, R.style.Theme_AppCompat_Light_Dialog).show();

        // Choosing position 2 stores theme_latest_sort = 2, puts Blossom first in the latest feed,
        // and closes the dialog.
        new ThemeSortClickListener(tab, new int[] {0, 1, 2, 3}, dialog).onItemClick(null, null, 2, 2);
        await(() -> tab.latestView.themes.size() == 3 && tab.latestView.themes.get(0).name.equals("Blossom"));
        assertEquals(2, tab.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aThemeIsSharedFromItsLongPressMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineThemeTabView view = new MineThemeTabView(activity);
        android.widget.GridView grid = (android.widget.GridView) view.getChildAt(0);
        // The long-press listener is called directly with position 0; item 1 of the menu it opens
        // is share.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);

        // The started activity is a chooser, so the send intent itself is the one held in
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.theme_default)));
    }
}
