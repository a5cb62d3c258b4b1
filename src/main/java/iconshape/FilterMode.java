/*
 * Lists the icon shapes a user can pick, each with the string resource of its title. It also maps
 * a saved name back to its shape by encoding each constant with ShapeStringEncoder and comparing
 * the results.
 */
package iconshape;

import com.model.s10.launcher.R;

import encoder.ShapeStringEncoder;

/** The shape the launcher's icons are cut to: none, the theme's own, or a built-in one. */
public enum FilterMode {
    /**
     * Declaration order fixes the order of values(), and so the order in which of tries the
     * constants.
     */
    NONE(R.string.icon_shape_none), DEFAULT(R.string.icon_shape_default),
    SQUARE(R.string.icon_shape_square), CIRCLE(R.string.icon_shape_round), SQUIRCLE(R.string.icon_shape_squircle),
    ROUND_SQUARE(R.string.icon_shape_rounded_square), TEARDROP(R.string.icon_shape_teardrop),
    HEXAGON(R.string.icon_shape_hexagon), SHAPE4(R.string.icon_shape_4), AMBER(R.string.icon_shape_amber),
    STAMP(R.string.icon_shape_stamp), OCTAGON(R.string.icon_shape_octagon), LEMON(R.string.icon_shape_lemon),
    HIVE(R.string.icon_shape_hive), ROUND_PENTAGON(R.string.icon_shape_round_pentagon),
    ROUND_RECTANGLE(R.string.icon_shape_round_rectangle), HEART(R.string.icon_shape_heart),
    STAR(R.string.icon_shape_star), SHAPE1(R.string.icon_shape_1), SHAPE2(R.string.icon_shape_2),
    SHAPE3(R.string.icon_shape_3), SHAPE5(R.string.icon_shape_5), SHAPE6(R.string.icon_shape_6),
    SHAPE7(R.string.icon_shape_7), SHAPE8(R.string.icon_shape_8), SHAPE9(R.string.icon_shape_9),
    SHAPE10(R.string.icon_shape_10), SHAPE11(R.string.icon_shape_11), SHAPE12(R.string.icon_shape_12),
    SHAPE13(R.string.icon_shape_13), SHAPE14(R.string.icon_shape_14), SHAPE15(R.string.icon_shape_15);

    /**
     * R.string id of this shape's display title.
     */
    public final int title;

    FilterMode(int title) {
        this.title = title;
    }

    /** The shape saved under this name (ShapeStringEncoder.encode); the theme's own for any other. */
    public static FilterMode of(String name) {
        // Linear scan over all constants, encoding each one on every call; the first constant
        // whose encoding equals name is returned.
        for (FilterMode mode : values()) {
            if (ShapeStringEncoder.encode(mode).equals(name)) {
                return mode;
            }
        }
        // An unknown name gives DEFAULT, the theme's own shape, rather than NONE.
        return DEFAULT;
    }
}
