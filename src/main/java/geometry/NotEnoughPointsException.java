package geometry;

/** A mesh needs at least three points. */
public class NotEnoughPointsException extends Exception {
}
