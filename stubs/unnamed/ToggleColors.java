/*
 * Stand-in for androidx.compose.material3.TextFieldColors (the container's border and fill
 * colours), kept as data: packed colours.
 */
package unnamed;

/**
 * Only six colours; material3's TextFieldColors also holds text, cursor, label and icon colours.
 */
public final class ToggleColors {
    public final long disabledBorderColor;
    public final long selectedBorderColor;
    public final long unselectedBorderColor;
    public final long disabledFillColor;
    public final long selectedFillColor;
    public final long unselectedFillColor;

    public ToggleColors(long disabledBorderColor, long selectedBorderColor, long unselectedBorderColor, long disabledFillColor,
            long selectedFillColor, long unselectedFillColor) {
        this.disabledBorderColor = disabledBorderColor;
        this.selectedBorderColor = selectedBorderColor;
        this.unselectedBorderColor = unselectedBorderColor;
        this.disabledFillColor = disabledFillColor;
        this.selectedFillColor = selectedFillColor;
        this.unselectedFillColor = unselectedFillColor;
    }
}
