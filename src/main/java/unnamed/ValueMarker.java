/*
 * Marker interface that adds no members to e20.
 */
package unnamed;

public interface ValueMarker extends e20 {
}
