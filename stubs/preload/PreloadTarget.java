/* Glide's list-preloader target (ListPreloader.PreloadTarget, private there). */
package preload;

public class PreloadTarget {
}
