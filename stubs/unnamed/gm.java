/*
 * Stand-in for the first parameter type of ns0.a, an unidentified four-parameter composable with
 * content (perhaps material3 MaterialTheme); opaque here.
 */
package unnamed;

public interface gm {
}
