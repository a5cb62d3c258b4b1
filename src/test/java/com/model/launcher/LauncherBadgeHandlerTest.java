/*
 * Checks that an unread count served by a labels content provider reaches the mail app's icon
 * badge on the desktop and in the app drawer. It also checks that notification bitmaps sent to the
 * launcher's handler add views to, and remove views from, its notification clone bar. GmailLabels
 * is registered with Launcher.GMAIL_PACKAGE as its authority and serves rows built from the static
 * inboxUnread. The first test changes that count between queries and then notifies
 * Launcher.GMAIL_URI so the launcher queries again.
 */
package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherBadgeHandlerTest {

    /** Gmail's labels of me@example.com: unread in the inbox and in another label. */
    public static class GmailLabels extends ContentProvider {
        /**
         * Static, so the test can change the count without a reference to the provider instance;
         * every instance and every test shares it.
         */
        static int inboxUnread;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns are named from the caller's projection, so each row's two values fill the
            // requested columns in order; any other path gets an empty cursor.
            MatrixCursor labels = new MatrixCursor(projection);
            if (uri.getPath().equals("/me@example.com/labels")) {
                // The "^i" row carries the changeable count and "^t" a fixed 5; the badge
                // expectations of 3 and then 4 show that only "^i" is counted.
                labels.addRow(new Object[] {"^i", inboxUnread});
                labels.addRow(new Object[] {"^t", 5});
            }
            return labels;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void gmailsUnreadCountShowsOnItsIconOnTheDesktopAndInTheDrawer() {
        GmailLabels.inboxUnread = 3;
        Robolectric.setupContentProvider(GmailLabels.class, Launcher.GMAIL_PACKAGE);
        // The account name must match the path the provider answers, otherwise the query yields no
        // rows.
        shadowOf(AccountManager.get(TestSupport.context())).addAccount(new Account("me@example.com", "com.google"));
        TestSupport.installApp(Launcher.GMAIL_PACKAGE, "Gmail");
        Launcher launcher = TestSupport.startLauncher().get();

        BubbleTextView inDrawer = TestSupport.find(launcher.mAppsCustomizeContent, BubbleTextView.class).stream()
                .filter(v -> "Gmail".contentEquals(v.getText())).findFirst().get();
        assertEquals(3, TestSupport.icon(launcher, "Gmail").getBadgeCount());
        assertEquals(3, inDrawer.getBadgeCount());

        GmailLabels.inboxUnread = 4;
        // After the notify and a settle, both the desktop icon and the drawer view found earlier
        // must show 4, so the drawer view is updated in place.
        launcher.getContentResolver().notifyChange(Launcher.GMAIL_URI, null);
        TestSupport.settle();
        assertEquals(4, TestSupport.icon(launcher, "Gmail").getBadgeCount());
        assertEquals(4, inDrawer.getBadgeCount());
    }

    @Test
    public void notificationIconsAreAddedAndRemoved() {
        Launcher launcher = TestSupport.startLauncher().get();
        NotificationCloneLayout bar = launcher.mNotificationCloneLayout;
        int before = bar.getChildCount();
        // Message 3001 with arg1 -1 and a bitmap adds one icon; with arg1 0 and no object it
        // removes one, bringing the bar back to its starting child count.
        launcher.mHandler.obtainMessage(3001, -1, 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, bar.getChildCount());
        launcher.mHandler.obtainMessage(3001, 0, 0).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, bar.getChildCount());
    }
}
