/*
 * Handles the choice dialog for one icon pack. Button 0 selects the pack at the stored position,
 * button 1 uninstalls the stored package, and every choice dismisses the dialog.
 */
package app.themepreview;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.welrovan.theme.store.MineIconPackView;

public final class IconPackDialogClickListener implements DialogInterface.OnClickListener {

    public final MineIconPackView iconPackView;
    public final int position;
    public final String packageName;

    public IconPackDialogClickListener(MineIconPackView iconPackView, int position, String packageName) {
        this.iconPackView = iconPackView;
        this.position = position;
        this.packageName = packageName;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MineIconPackView iconPackView = this.iconPackView;
        if (which == 0) {
            iconPackView.selectIconPack(this.position);
        } else if (which == 1) {
            String packageName = this.packageName;
            // removing the pack in use falls back to the first entry
            if (TextUtils.equals(iconPackView.appliedPackage, packageName)) {
                iconPackView.selectIconPack(0);
            }
            // The reselection above runs first, so the view has already switched to another pack
            // before its applied package is uninstalled.
            helper.PackageHelper.uninstall(iconPackView.context, packageName);
        }
        dialogInterface.dismiss();
    }
}
