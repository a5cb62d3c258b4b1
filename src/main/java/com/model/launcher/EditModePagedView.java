/*
 * Wires the delete-page button to remove the workspace's current page and then restart the model's
 * loader. The removal is kept as a pending action in mDeferredAction. It runs at once when the
 * page holds no items; otherwise a confirmation dialog is shown first. runDeferredAction clears
 * the field before running it, so a stored action runs at most once.
 */
package com.model.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.model.s10.launcher.R;

/**
 * The page controls of the desktop's edit mode. Deleting a page that holds items waits for the
 * user's confirmation before it runs.
 */
public class EditModePagedView extends LinearLayout {

    /**
     * Must be set before the button is clicked, since deleteCurrentPage reads its workspace.
     */
    Launcher mLauncher;
    private Runnable mDeferredAction;

    public EditModePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Button delete = findViewById(R.id.delete_page_button);
        delete.setOnClickListener(v -> deleteCurrentPage());
    }

    void deleteCurrentPage() {
        Workspace workspace = mLauncher.mWorkspace;
        // The last remaining page is never deleted.
        if (workspace.getPageCount() <= 1) {
            return;
        }
        // Captured now, so the action deletes the page that was current at the click even if
        // paging happens before it runs.
        final long screenId = workspace.getScreenIdForPageIndex(workspace.mCurrentPage);
        mDeferredAction = () -> {
            LauncherModel.deleteScreen(getContext(), screenId);
            Launcher.getLauncherModel(mLauncher).startLoader();
        };
        if (((CellLayout) workspace.getChildAt(workspace.mCurrentPage)).mShortcutsAndWidgets.getChildCount() == 0) {
            runDeferredAction(this);
            return;
        }
        new AlertDialog.Builder(getContext()).setMessage(R.string.confirm_delete_page)
                .setPositiveButton(android.R.string.ok, new EditModeConfirmListener(this, new DeferredActionRunnable(this, 2)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void runDeferredAction(EditModePagedView view) {
        Runnable action = view.mDeferredAction;
        // Cleared first, so a second call finds null and does nothing.
        view.mDeferredAction = null;
        if (action != null) {
            action.run();
        }
    }

    /**
     * Runs the action before dismissing the dialog.
     */
    public static void onConfirmDialogClick(EditModePagedView view, Runnable action, DialogInterface dialog) {
        action.run();
        dialog.dismiss();
    }
}
