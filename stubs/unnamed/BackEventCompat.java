/*
 * Stand-in for androidx.activity BackEventCompat; no member is read.
 */
package unnamed;

public final class BackEventCompat {
}
