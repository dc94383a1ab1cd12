/*
 * Stand-in for the argument that foundation's background text measurement (BasicText) passes last
 * to the paragraph measurement (by position its Density); opaque here.
 */
package unnamed;

public interface TextStyle {
}
