/*
 * A base type with no members of its own, which LiveWallpaperTabFragment extends.
 */
package theme.store.tab;

import androidx.fragment.app.Fragment;

public abstract class TabFragment extends Fragment {
}
