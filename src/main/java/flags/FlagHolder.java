package flags;

/** A flag that a posted task sets. */
public final class FlagHolder {

    public boolean flag;
}
