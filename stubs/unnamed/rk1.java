/*
 * Stand-in for the third parameter type of ns0.a, an unidentified four-parameter composable with
 * content (perhaps material3 MaterialTheme); opaque here.
 */
package unnamed;

public interface rk1 {
}
