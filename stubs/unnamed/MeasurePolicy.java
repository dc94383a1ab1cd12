/*
 * Stand-in for androidx.compose.ui.layout.MeasurePolicy. Nothing is measured; the policy names the
 * kind of node (Row, Column, Box, Text, Icon, Button, Switch, TextField, Dialog, Scaffold, TopBar,
 * Root) and the host lays nodes out by it.
 */
package unnamed;

public class MeasurePolicy {
    public static final MeasurePolicy ROOT = new MeasurePolicy("Root");
    public static final MeasurePolicy TEXT = new MeasurePolicy("Text");
    public static final MeasurePolicy ICON = new MeasurePolicy("Icon");
    public static final MeasurePolicy BUTTON = new MeasurePolicy("Button");
    public static final MeasurePolicy SWITCH = new MeasurePolicy("Switch");
    public static final MeasurePolicy TEXT_FIELD = new MeasurePolicy("TextField");
    public static final MeasurePolicy DIALOG = new MeasurePolicy("Dialog");
    public static final MeasurePolicy SCAFFOLD = new MeasurePolicy("Scaffold");
    public static final MeasurePolicy TOP_BAR = new MeasurePolicy("TopBar");

    public final String name;

    public MeasurePolicy(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
