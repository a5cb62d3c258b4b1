package app.freestyle;

/** What the free-style settings choose the widget's apps with. */
public interface ThemeSelector {
}
