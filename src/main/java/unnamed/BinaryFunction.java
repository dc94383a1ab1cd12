/*
 * Renamed kotlin-stdlib function type: a two-argument function (kotlin.jvm.functions.Function2),
 * the same as Lambda2.
 */
package unnamed;

public interface BinaryFunction extends Lambda2 {
}
