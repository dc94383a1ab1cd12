/*
 * Stand-in for androidx.activity BackEventCompat under its short name; no member is read.
 */
package unnamed;

public final class fe {
}
