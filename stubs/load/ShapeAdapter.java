/*
 * Renamed Glide internal (load.Options): the options of a load, only passed through here.
 */
package load;

public final class ShapeAdapter {
}
