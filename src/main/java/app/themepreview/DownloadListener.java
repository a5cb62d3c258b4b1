package app.themepreview;

/** The screen a theme's download button downloads and applies for. */
public interface DownloadListener {
}
