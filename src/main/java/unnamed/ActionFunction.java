/*
 * A two-argument composable function that takes a UiComposer and an Integer of changed flags and
 * renders content according to mode. Mode 1 either runs the content or skips its group. Modes 0,
 * 2, 3 and others pass the content to a screen-level show function with recomputed changed flags.
 * It always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionFunction implements Function2 {
    public final byte mode;
    public final ContentLambda content;

    public ActionFunction(ContentLambda content) {
        // The one-argument constructor always selects mode 1.
        this.mode = 1;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ContentLambda content = this.content;
        ComposeContext composer = (ComposeContext) obj;
        Integer changed = (Integer) obj2;
        switch (mode) {
            case 0:
                // Mode 0 uses RootContent with flags 439, unlike the value 7 that modes 2, 3 and
                // others use.
                RootContent.show(content, composer, RecomposeScopeImplKt.updateChangedFlags(439));
                return unit;
            case 1:
                int intValue = changed;
                // The low bit of changed is passed on, together with whether the two low bits
                // differ from 2. A value of 2 passes false, while 3 or 0 passes true.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The content is invoked with flags value 6; otherwise skipToGroupEnd jumps
                    // past the group.
                    content.invoke(composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                ScreenContent.show(content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            case 3:
                ThemedContent.show(content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            default:
                PermissionUtils.show(content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
        }
    }

    public ActionFunction(ContentLambda content, int i, byte b) {
        this.mode = b;
        this.content = content;
    }
}
