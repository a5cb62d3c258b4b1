/*
 * Covers the open folder's own controls and the folder entries in the main settings, several of
 * which stay locked until prime is bought. Two helpers are shared with other test classes: pickRed
 * completes any colour picker dialog, and buyPrime completes a purchase through
 * ABCPrimeFeaturesPrefActivity. The folder tests reach the header controls by child index in the
 * folder view and the popup entries by position, so a reordered header or menu changes what they
 * press. Results are read back through SettingData, the folder's item order and the intents the
 * launcher starts.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.android.billingclient.api.BillingClient;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;
import com.solririo.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FolderMenuTest {

    /** Picks the red swatch in the colour picker that shows, and OK. */
    static void pickRed() {
        // Works on whichever alert dialog was shown last, so it must be called right after the
        // click that opened the picker.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerPalette palette = TestSupport.find(picker.getWindow().getDecorView(), ColorPickerPalette.class).get(0);
        ((ViewGroup) palette.getChildAt(0)).getChildAt(3).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    static void buyPrime() {
        // Installs a package named like the store first, then lets exactly one purchase through
        // the billing client before pressing buy; the one-second idle lets the purchase callback
        // run.
        TestSupport.installApp("com.android.vending", "Play Store");
        ABCPrimeFeaturesPrefActivity prime = Robolectric.buildActivity(ABCPrimeFeaturesPrefActivity.class).setup().get();
        TestSupport.settle();
        BillingClient.letOnePurchaseThrough();
        prime.buyButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static Folder open(Object seeded) {
        Launcher launcher = TestSupport.startLauncher().get();
        // Starts the launcher and opens the first folder icon on the workspace.
        return launcher.openFolder(TestSupport.find(launcher.mWorkspace, FolderIcon.class).get(0));
    }

    /**
     * The third child of the folder's first child is the menu button; the popup it shows is
     * handled by passing the entry at index item straight to the menu's listener.
     */
    private static void menu(Folder folder, int item) {
        ((ViewGroup) folder.getChildAt(0)).getChildAt(2).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
    }

    @Test
    public void theFolderColourIsForPrimeThenSaved() {
        Folder folder = open(DragAndDropTest.seedFolder(1));
        // The second child of the same header row is the colour button.
        View colour = ((ViewGroup) folder.getChildAt(0)).getChildAt(1);
        colour.performClick();
        assertEquals(folder.getContext().getString(R.string.prime_feature_locked), ShadowToast.getTextOfLatestToast());
        // Before the purchase the click shows the locked toast and opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        buyPrime();
        colour.performClick();
        ColorPickerPalette palette = TestSupport.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ColorPickerPalette.class).get(0);
        // The advanced button reveals the advanced controls and hides itself.
        palette.advancedButton.performClick();
        assertEquals(View.VISIBLE, palette.advanced.getVisibility());
        assertEquals(View.GONE, palette.advancedButton.getVisibility());
        pickRed();
        // The picker starts from the stored colour at alpha 51.
        assertEquals(0x33F44336, SettingData.getFolderBackgroundColor(folder.getContext()));
        // Menu entry 2 opens the same kind of picker, this time for the folder preview background.
        menu(folder, 2);
        pickRed();
        assertEquals(0x33F44336, SettingData.getFolderPreviewBackgroundColor(folder.getContext()));
    }

    @Test
    public void theMenuAddsAppsAndSortsTheFolder() {
        FolderInfo seeded = DragAndDropTest.seedFolder(0);
        for (String name : new String[] {"Bravo", "Alpha"}) {
            // Bravo is added before Alpha, both inside the seeded folder, so the sort below has
            // something to change.
            LauncherModel.addItemToDatabase(TestSupport.context(), new ShortcutInfo(new AppInfo(
                    TestSupport.installApp("org.example." + name, name), name, null)), seeded.id, 0, 0, 0);
        }
        Folder folder = open(seeded);
        // a device refuses an activity that the manifest does not declare
        shadowOf(folder.mLauncher.getApplication()).checkActivities(true);
        // Menu entry 0 starts the add-apps picker for a result with REQUEST_ADD_APPS_TO_FOLDER.
        menu(folder, 0);
        assertEquals(Launcher.REQUEST_ADD_APPS_TO_FOLDER, shadowOf(folder.mLauncher).getNextStartedActivityForResult().requestCode);

        menu(folder, 1);
        // Entry 1 sorts the folder by name so Alpha comes first, and the folder's id is saved as
        // text in the set of sorted folders.
        assertEquals("Alpha", ((BubbleTextView) folder.getItemsInReadingOrder().get(0)).getText().toString());
        assertTrue(SettingData.getFolderSortSet(folder.getContext()).contains("" + seeded.id));
    }

    @Test
    public void theSettingsSetTheFolderRowsAndOpenPrimeUntilItIsBought() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        LauncherSettingTest.tap(setting, "pref_folder_grid");
        // Row 1 of the folder grid list is the "4 x 3" choice, as the summary shows.
        LauncherSettingTest.dialog().getListView().performItemClick(null, 1, 1);
        assertEquals("4 x 3", setting.findPreference("pref_folder_grid").getSummary());
        Folder folder = open(DragAndDropTest.seedFolder(15));
        // A folder of 15 items is opened, and its content height is expected to equal 4 *
        // paddingLeft * 6; with a padding of 10 pixels that is 240.
        assertEquals(4 * folder.getPaddingLeft() * 6, ((View) folder.mContent.getParent()).getLayoutParams().height);

        setting.getListView().getChildAt(0).performClick();
        LauncherSettingTest.tap(setting, "pref_prime");
        for (int i = 0; i < 2; i++) {
            // Each call takes one started intent, so the loop expects two in a row: one from the
            // click on the first list row and one from the prime entry, both opening the prime
            // screen.
            assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        }
        buyPrime();
        LauncherSettingTest.tap(setting, "pref_prime");
        // Once bought, the prime entry only shows the prime_user toast.
        assertEquals(setting.getString(R.string.prime_user), ShadowToast.getTextOfLatestToast());
    }
}
