package app.themepreview;

/** Marks the application that hosts the theme store. */
public interface ThemeAppHolder {
}
