package widgetcolor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The colour sets a widget may take; each list is its colour id, then its background and text
 * colours.
 */
public final class WidgetColors {

    public static final List<ArrayList<Integer>> colorLists = Arrays.asList(
            new ArrayList<>(Arrays.asList(0, 0xFFFFFFFF, 0xFF000000)),
            new ArrayList<>(Arrays.asList(1, 0xFF000000, 0xFFFFFFFF)),
            new ArrayList<>(Arrays.asList(2, 0xFF1E88E5, 0xFFFFFFFF)));

    private WidgetColors() {
    }
}
