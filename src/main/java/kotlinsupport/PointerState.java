/*
 * Holds one mutable float, 0 until set, so that several listeners can share one coordinate.
 */
package kotlinsupport;

public final class PointerState {
    public float coordinate;
}
