package com.model.launcher;

import android.view.View;

import com.model.s.launcher.gesture.AppChooserActivity;

/**
 * A click listener shared by several screens. kind selects the action and the type owner must
 * have, and a mismatched pair fails with ClassCastException.
 */
final class DockGesturesInfo$1 implements View.OnClickListener {
    final Object owner;
    public final int kind;

    public DockGesturesInfo$1(final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                AppChooserActivity.showAppChooserAcivity(DockGesturesInfo.getLauncher((DockGesturesInfo) this.owner), null, 3);
                break;
            }

            case 1: {
                ABCChoseAppsActivity activity = (ABCChoseAppsActivity) this.owner;
                if (ABCChoseAppsActivity.getCheckBox(activity) != null) {
                    // Toggles the checkbox. Nothing happens when there is no checkbox.
                    ABCChoseAppsActivity.getCheckBox(activity).setChecked(ABCChoseAppsActivity.getCheckBox(activity).isChecked() ^ true);
                    break;
                }
                break;
            }

            case 2: {
                final IOSGuideFragmentFour iosGuideFragmentFour = (IOSGuideFragmentFour) this.owner;
                // Result code 0 is Activity.RESULT_CANCELED.
                iosGuideFragmentFour.getActivity().setResult(0);
                iosGuideFragmentFour.getActivity().finish();
                break;
            }

            case 3: {
                LauncherLoadingTermsView.getHostActivity((LauncherLoadingTermsView) this.owner).finish();
                break;
            }

            case 4: {
                ABCPrimeFeaturesPrefActivity.startActivity((LauncherSetting) this.owner);
                break;
            }

            default: {
                // Dismisses the dialog that owns the callback, a Folder$1, rather than the owner
                // of this listener. Nothing happens without a callback.
                ParallelSpaceTipsDialog dialog = (ParallelSpaceTipsDialog) this.owner;
                if (ParallelSpaceTipsDialog.getCallback(dialog) != null) {
                    dialog = (ParallelSpaceTipsDialog) ((Folder$1) ParallelSpaceTipsDialog.getCallback(dialog)).owner;
                    dialog.dismiss();
                    break;
                }
                break;
            }
        }
    }
}
