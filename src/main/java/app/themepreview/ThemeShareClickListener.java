/*
 * Handles a three-button dialog for one theme entry. Button 0 applies the theme at the stored
 * position, and button 1 opens a share chooser with a plain-text message built from the theme name
 * and this app's package name. Button 2 calls gotoGooglePlay with this app's package name, other
 * values do nothing more, and every choice dismisses the dialog.
 */
package app.themepreview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.welrovan.theme.store.MineThemeTabView;
import com.model.s.launcher.util.AppUtil;
import com.model.s10.launcher.R;

public final class ThemeShareClickListener implements DialogInterface.OnClickListener {

    public final MineThemeTabView tabView;
    public final int position;
    public final String themeName;

    public ThemeShareClickListener(MineThemeTabView tabView, int position, String themeName) {
        this.tabView = tabView;
        this.position = position;
        this.themeName = themeName;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MineThemeTabView tabView = this.tabView;
        if (which == 0) {
            tabView.applyTheme(this.position);
        } else if (which != 1) {
            if (which == 2) {
                Context context = tabView.context;
                AppUtil.gotoGooglePlay(context, context.getPackageName());
            }
        } else {
            Context context = tabView.context;
            String packageName = context.getPackageName();
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.theme_share_subjuct));
                intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.theme_share_message, this.themeName, packageName));
                // A failure to start the chooser is swallowed, and the dialog still closes.
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.btn_share)));
            } catch (Exception e) {
            }
        }
        dialogInterface.dismiss();
    }
}
