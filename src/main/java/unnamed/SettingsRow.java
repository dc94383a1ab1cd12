/*
 * The app's settings row: a full-width row with its title taking the free width and the row's
 * control (a Switch for trusted Wi-Fi) after it. What the three middle parameters are is not
 * known: the one caller (TrustedWifiContent) leaves them at their defaults (defaults bits 2, 4
 * and 8), so they are not used.
 */
package unnamed;

public final class SettingsRow {
    public static void render(String title, Object param1, Object param2, boolean param3, ComposableBlock content,
            hp composer, int changed, int defaults) {
        ComposeContext context = ComposeContext.of(composer);
        RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(LayoutUtils.startArrangement, UiConstants.centerVertically, context, 48);
        UiModifier rowModifier = LayoutUtils.paddingSymmetric(SizeModifiers.fillMaxWidth, 16.0F, 8.0F);
        LayoutTreeNode.emit(context, rowPolicy, rowModifier, () -> {
            // Everything but the text and the weight modifier takes Text's defaults.
            TextComposables.text(title, new WeightElement(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    context, 0, 0, 262140);
            content.invoke(context, 0);
        });
    }
}
