/*
 * Holds a single mutable flag, false on construction, that listeners sharing one instance read and
 * write.
 */
package kotlinsupport;

/** Gesture state shared by the drag handle's touch and click listeners. */
public final class AppSettings {
    public boolean dragging;
}
