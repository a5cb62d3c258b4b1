/*
 * Holds the state of one icon-editor dialog for a desktop item. The constructor captures the
 * item's info and title. show builds the dialog, whose buttons request a gallery pick or record an
 * icon reset in flags, and setIcon takes a picked picture. On OK, ConfirmClickListener reads these
 * flags through the static accessors and calls updateItemInfo and restoreDefaultIcon for
 * shortcuts; cancel only ends the editor.
 */
package com.model.launcher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.model.s10.launcher.R;

/**
 * The icon editor of a desktop shortcut or folder: a new name, a picture from the gallery as its
 * icon, or its own icon back. OK (ConfirmClickListener) writes what changed.
 */
public class EditItemInfo {

    /**
     * Request code for the gallery pick; the picture comes back through the launcher's activity
     * result.
     */
    static final int REQUEST_PICK_ICON = 12;

    public Dialog mAlertDialog;
    public ImageView mIconView;
    private final Launcher mLauncher;
    private final View mItemView;
    private final ItemInfo mInfo;
    /**
     * Kept unchanged so that OK can tell whether the typed title differs.
     */
    private final String mOriginalTitle;
    private boolean mTitleChanged;
    private boolean mIconChanged;
    private boolean mIconReset;
    private boolean mEditorActive;

    EditItemInfo(Launcher launcher, View itemView) {
        mLauncher = launcher;
        mItemView = itemView;
        mInfo = (ItemInfo) itemView.getTag();
        mOriginalTitle = String.valueOf(mInfo.title);
    }

    void show() {
        View content = View.inflate(mLauncher, R.layout.edit_item_info, null);
        ((EditText) content.findViewById(R.id.info_edit_text)).setText(mOriginalTitle);
        mIconView = content.findViewById(R.id.info_edit_icon);
        // Any item that is not a shortcut is treated as a folder here; a null bitmap leaves the
        // layout's default image.
        Bitmap current = mInfo instanceof ShortcutInfo ? ((ShortcutInfo) mInfo).iconBitmap : ((FolderInfo) mInfo).bitmapIcon;
        if (current != null) {
            mIconView.setImageBitmap(current);
        }
        content.findViewById(R.id.info_edit_change_icon).setOnClickListener(v -> mLauncher.startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_ICON));
        content.findViewById(R.id.info_edit_reset_icon).setOnClickListener(v -> {
            // A shortcut with a component shows its cached app icon. Anything else shows a 1x1
            // blank bitmap until OK writes the reset.
            Bitmap original = mInfo instanceof ShortcutInfo && mInfo.componentName != null
                    ? Launcher.getIconCache(mLauncher).getIcon(mInfo.componentName)
                    : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            mIconView.setImageBitmap(original);
            // Both flags are set, so OK treats the reset as an icon change and writes the default
            // icon back.
            mIconChanged = true;
            mIconReset = true;
        });
        mAlertDialog = new AlertDialog.Builder(mLauncher).setView(content)
                .setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, 1))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    mEditorActive = false;
                    mLauncher.destoryIconEditor();
                })
                .create();
        mAlertDialog.show();
        // Set only after the dialog is shown; both cancel and OK clear it.
        mEditorActive = true;
    }

    /** A picture the user picked becomes the new icon. */
    void setIcon(Bitmap icon) {
        mIconView.setImageBitmap(icon);
        mIconChanged = true;
        // Clearing the reset flag means a picture picked after a reset is the one kept.
        mIconReset = false;
    }

    /** Writes a shortcut's new name and icon to its view and the database. */
    public void updateItemInfo(String title) {
        ContentValues values = new ContentValues();
        if (mTitleChanged) {
            mInfo.title = title;
            values.put("title", title);
        }
        // A reset icon is skipped here, because restoreDefaultIcon writes that case.
        if (mIconChanged && !mIconReset) {
            Bitmap icon = ((BitmapDrawable) mIconView.getDrawable()).getBitmap();
            ((ShortcutInfo) mInfo).iconBitmap = icon;
            values.put("iconType", 2);
            values.put("icon", ItemInfo.flattenBitmap(icon));
        }
        // If nothing changed, the view is not redrawn and no row is written.
        if (values.size() > 0) {
            ((BubbleTextView) mItemView).applyFromShortcutInfo((ShortcutInfo) mInfo, Launcher.getIconCache(mLauncher));
            LauncherModel.updateItemInDatabaseHelper(mLauncher, values, mInfo);
        }
    }

    /** Gives a shortcut its app's own icon back. */
    public static void restoreDefaultIcon(EditItemInfo editor, ItemInfo info, String title) {
        ShortcutInfo shortcut = (ShortcutInfo) info;
        // The custom bitmap is dropped before the view is redrawn, and the row gets icon type 0
        // with no stored icon.
        shortcut.iconBitmap = null;
        ((BubbleTextView) editor.mItemView).applyFromShortcutInfo(shortcut, Launcher.getIconCache(editor.mLauncher));
        ContentValues values = new ContentValues();
        values.put("iconType", 0);
        values.putNull("icon");
        LauncherModel.updateItemInDatabaseHelper(editor.mLauncher, values, info);
    }

    /**
     * These static accessors and setters let ConfirmClickListener read and change the editor's
     * private state.
     */
    public static void setTitleChanged(EditItemInfo editor, boolean changed) {
        editor.mTitleChanged = changed;
    }

    public static Context getHostContext(EditItemInfo editor) {
        return editor.mLauncher;
    }

    public static String getOriginalTitle(EditItemInfo editor) {
        return editor.mOriginalTitle;
    }

    public static ItemInfo getItemInfo(EditItemInfo editor) {
        return editor.mInfo;
    }

    public static boolean isTitleChanged(EditItemInfo editor) {
        return editor.mTitleChanged;
    }

    public static boolean isIconChanged(EditItemInfo editor) {
        return editor.mIconChanged;
    }

    public static boolean isIconReset(EditItemInfo editor) {
        return editor.mIconReset;
    }

    public static View getItemView(EditItemInfo editor) {
        return editor.mItemView;
    }

    public static Launcher getLauncher(EditItemInfo editor) {
        return editor.mLauncher;
    }

    public static void setEditorActive(EditItemInfo editor, boolean active) {
        editor.mEditorActive = active;
    }
}
