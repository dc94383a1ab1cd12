/*
 * Mutable single-slot box whose value field holds one EventItem, or null.
 */
package unnamed;

public final class EventHolder {
    public EventItem value;
}
