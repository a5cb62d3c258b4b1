package app.widget;

/**
 * The number of cells of a grid: (rows + extraRows) * columns + headerCells, such as a month's
 * full weeks plus a part week, seven days wide, under a row of day names.
 */
public final class GridCells {

    private GridCells() {
    }

    public static int count(int rows, int extraRows, int columns, int headerCells) {
        return (rows + extraRows) * columns + headerCells;
    }
}
