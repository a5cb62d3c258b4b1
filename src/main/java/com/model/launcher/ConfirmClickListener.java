/*
 * Positive-button handler shared by two dialogs, with mode choosing the work. Mode 0 confirms a
 * launcher dialog and closes the open folder. Every other mode commits the icon editor: it reads
 * the edited title and compares it with the original. Shortcuts and apps go through
 * updateItemInfo, while folders have their view updated and only their changed columns written to
 * the database. Afterward the editor is marked inactive, destroyed through the launcher, and the
 * dialog dismissed.
 */
package com.model.launcher;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    // Selects which click handler runs
    public final int mode;
    /**
     * A Launcher in mode 0, an EditItemInfo in any other mode.
     */
    final Object target;
    public ConfirmClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                Launcher launcher = (Launcher) obj;
                Launcher.onConfirmDialog(launcher);
                launcher.closeFolder();
                dialogInterface.dismiss();
                return;
            default:
                String newTitle;
                EditItemInfo editItemInfo = (EditItemInfo) obj;
                newTitle = ((TextView) editItemInfo.mAlertDialog.findViewById(R.id.info_edit_text)).getText().toString();
                // The changed flag is set before branching because the folder branch reads it to
                // decide what to update and store.
                EditItemInfo.setTitleChanged(editItemInfo, !EditItemInfo.getOriginalTitle(editItemInfo).equals(newTitle));
                // Shortcuts and apps take the else branch; any other item is handled only when it
                // is a FolderInfo whose title or icon changed.
                if ((!(EditItemInfo.getItemInfo(editItemInfo) instanceof ShortcutInfo)) && (!(EditItemInfo.getItemInfo(editItemInfo) instanceof AppInfo))) {
                    if ((EditItemInfo.getItemInfo(editItemInfo) instanceof FolderInfo) && EditItemInfo.getItemInfo(editItemInfo) != null && (EditItemInfo.isTitleChanged(editItemInfo) || EditItemInfo.isIconChanged(editItemInfo))) {
                        if (EditItemInfo.getItemInfo(editItemInfo) instanceof FolderInfo) {
                            if (EditItemInfo.isIconChanged(editItemInfo)) {
                                // A mutable ARGB_8888 copy is shown in the folder preview, so the
                                // preview gets its own bitmap rather than the editor drawable's.
                                Bitmap copy = ((BitmapDrawable) editItemInfo.mIconView.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                                ImageView imageView = EditItemInfo.getItemView(editItemInfo).findViewById(R.id.preview_background);
                                imageView.setPadding(10, 10, 10, 10);
                                imageView.setImageBitmap(copy);
                            }
                            if (EditItemInfo.isTitleChanged(editItemInfo)) {
                                EditItemInfo.getItemInfo(editItemInfo).title = newTitle;
                                ((FolderIcon) EditItemInfo.getItemView(editItemInfo)).onTitleChanged(newTitle);
                                ((FolderIcon) EditItemInfo.getItemView(editItemInfo)).mFolder.mFolderName.setText(newTitle);
                            }
                            // Only changed columns are put here, so an icon-only edit leaves the
                            // stored title untouched.
                            ContentValues contentValues = new ContentValues();
                            if (EditItemInfo.isTitleChanged(editItemInfo)) {
                                contentValues.put("title", newTitle);
                            }
                            if (EditItemInfo.isIconChanged(editItemInfo)) {
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) editItemInfo.mIconView.getDrawable();
                                if (bitmapDrawable != null) {
                                    Bitmap storedIcon = bitmapDrawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                                    byte[] flattenBitmap = ItemInfo.flattenBitmap(storedIcon);
                                    // A reset, or a bitmap that failed to flatten, stores iconType
                                    // 0 with no icon bytes and clears customIcon. Otherwise
                                    // iconType 2 and the flattened bytes are stored, and the
                                    // bitmap is kept on the FolderInfo.
                                    if (EditItemInfo.isIconReset(editItemInfo) || flattenBitmap == null) {
                                        contentValues.put("iconType", 0);
                                        ((FolderInfo) EditItemInfo.getItemInfo(editItemInfo)).customIcon = false;
                                    } else {
                                        contentValues.put("iconType", 2);
                                        contentValues.put("icon", flattenBitmap);
                                        ((FolderInfo) EditItemInfo.getItemInfo(editItemInfo)).customIcon = true;
                                        ((FolderInfo) EditItemInfo.getItemInfo(editItemInfo)).bitmapIcon = storedIcon;
                                    }
                                }
                            }
                            LauncherModel.updateItemInDatabaseHelper(EditItemInfo.getLauncher(editItemInfo), contentValues, EditItemInfo.getItemInfo(editItemInfo));
                        }
                    }
                } else {
                    // Shortcuts and apps take the new title first; a reset then restores their
                    // default icon using that same title.
                    editItemInfo.updateItemInfo(newTitle);
                    if (EditItemInfo.isIconReset(editItemInfo)) {
                        EditItemInfo.restoreDefaultIcon(editItemInfo, EditItemInfo.getItemInfo(editItemInfo), newTitle);
                    }
                }
                // Runs for every item type, so any icon edit switches the folder preview style to
                // "line".
                if (EditItemInfo.isIconChanged(editItemInfo)) {
                    SettingData.setFolderIconPreviewStyle(EditItemInfo.getLauncher(editItemInfo), "line");
                }
                EditItemInfo.setEditorActive(editItemInfo, false);
                EditItemInfo.getLauncher(editItemInfo).destoryIconEditor();
                dialogInterface.dismiss();
                return;
        }
    }
}
