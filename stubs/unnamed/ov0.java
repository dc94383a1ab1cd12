/*
 * Stand-in for an unidentified library class that AppServices' kind-25 constructor creates;
 * nothing of it is used and nothing builds kind 25.
 */
package unnamed;

public final class ov0 {
}
