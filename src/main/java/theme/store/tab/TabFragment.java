package theme.store.tab;

import androidx.fragment.app.Fragment;

/** A page of the store's bottom tabs (themes, wallpapers, live wallpapers, mine). */
public abstract class TabFragment extends Fragment {
}
