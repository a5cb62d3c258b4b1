package app.freestyle;

import android.content.Context;

import com.liblauncher.compat.ComponentKey;

import java.util.ArrayList;

/** The selector of a widget that has its own shapes; they are kept as they are. */
public class CustomThemeSelector extends SelectorAdapter {
    public final Object customData;

    public CustomThemeSelector(Context context, ArrayList<ComponentKey> selected, int switchPattern, Object customData) {
        super(context, selected, switchPattern);
        this.customData = customData;
    }
}
