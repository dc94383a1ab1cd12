/*
 * Stand-in for com.google.android.gms.common.Feature (an API feature a call needs), kept as data.
 */
package unnamed;

public final class EmptyMarkerObject {
}
