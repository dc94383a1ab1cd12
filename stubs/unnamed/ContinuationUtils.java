/*
 * Stand-in for an unidentified library base class (no members) that DoubleBuffer and
 * DelegatingLayout extend.
 */
package unnamed;

public abstract class ContinuationUtils {
}
