/*
 * Three probe kinds; declaration order gives OUTLINE ordinal 0, XRAY 1 and DNS 2.
 */
package unnamed;

public enum ProbeType {
    OUTLINE,
    XRAY,
    DNS
}
