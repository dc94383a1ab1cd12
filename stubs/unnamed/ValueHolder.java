/*
 * Stand-in for the parameter an unidentified one-parameter composable lambda receives
 * (ComposeLambda's default kind); opaque here.
 */
package unnamed;

public interface ValueHolder {
}
