/*
 * Click handler for launcher dialogs, where mode picks the action and fixes what the activity and
 * dialog objects must be: mode 0 opens launcher settings and closes a MaterialDialog, mode 1
 * toggles whether the current workspace page is hidden, and other modes close a plain Dialog,
 * first finishing the activity as a LauncherSetting when an instance exists.
 */
package com.model.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.model.s.launcher.dialog.MaterialDialog;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

final class LauncherDialogClickListener
implements View.OnClickListener {
    public final int mode;
    final Activity activity;
    final Object dialog;

    public LauncherDialogClickListener(Object object, int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                // The cast runs whenever getInstance is non-null, so in this mode the passed
                // activity must be a LauncherSetting whenever one exists.
                if (LauncherSetting.getInstance() != null) {
                    ((LauncherSetting)this.activity).finish();
                }
                ((Dialog)this.dialog).dismiss();
                return;
            }
            case 1: {
                Launcher launcher = (Launcher)this.activity;
                View page = launcher.mWorkspace.getChildAt(launcher.mWorkspace.mCurrentPage);
                // The default page cannot be hidden: the user gets a toast and nothing changes,
                // and this check comes before the null page check.
                if (launcher.mWorkspace.mCurrentPage == launcher.mWorkspace.getWorkspaceMDefaultPage(false)) {
                    Toast.makeText(launcher, R.string.toast_hide_page_error, Toast.LENGTH_LONG).show();
                    return;
                }
                if (page == null) return;
                PagedView.LayoutParams layoutParams = (PagedView.LayoutParams)page.getLayoutParams();
                layoutParams.disableVisible = !layoutParams.disableVisible;
                page.invalidate();
                ((View)this.dialog).setSelected(!layoutParams.disableVisible);
                Workspace workspace = launcher.mWorkspace;
                // The hidden flag is stored under the page's screen id, looked up from its child
                // index, not under the page index itself.
                SettingData.setPrefIsScreenHide(launcher,
                        workspace.getScreenIdForPageIndex(workspace.indexOfChild(page)),
                        layoutParams.disableVisible);
                PagedView pagedView = launcher.mWorkspace;
                pagedView.mPageIndicator.updateVisible(pagedView.mCurrentPage, !layoutParams.disableVisible);
                launcher.mWorkspace.requestLayout();
                return;
            }
            case 0: {
                LauncherSetting.startLauncherSetting((Launcher)this.activity);
                ((MaterialDialog)this.dialog).dismiss();
                return;
            }
        }
    }
}
