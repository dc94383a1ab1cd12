/*
 * Stand-in for androidx.compose.material3.tokens.MotionSchemeKeyTokens (the two used here).
 */
package unnamed;

public enum MotionToken {
    FastEffects,
    FastSpatial
}
