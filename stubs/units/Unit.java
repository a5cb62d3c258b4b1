/*
 * Kotlin's Unit under its renamed name: the result of a compiled suspend lambda.
 */
package units;

public final class Unit {
    public static final Unit INSTANCE = new Unit();
}
