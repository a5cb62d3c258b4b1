package tiles;

/** A stack of tiles linked through TileEntry.next. */
public class TileList {
    public TileEntry head;
    public Object target;
    public int mode;

    public TileList() {
    }

    public TileList(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    public void push(TileEntry tile) {
        tile.next = head;
        head = tile;
    }

    public TileEntry pop() {
        TileEntry tile = head;
        if (tile != null) {
            head = tile.next;
        }
        return tile;
    }
}
