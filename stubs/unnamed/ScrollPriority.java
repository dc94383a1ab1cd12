/*
 * Stand-in for androidx.compose.foundation.MutatePriority: the priority of a scroll that takes the
 * scrollable's mutator.
 */
package unnamed;

public enum ScrollPriority {
    Default,
    UserInput,
    PreventUserInput
}
