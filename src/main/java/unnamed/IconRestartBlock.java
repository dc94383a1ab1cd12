/*
 * Restart block of AppServices.drawIcon: recomposing the scope calls drawIcon again with the
 * captured icon and changed flags. Kind 0 is registered when the icon loaded no drawable, kind 1
 * after drawing; both restart the same way.
 */
package unnamed;

import android.graphics.drawable.Icon;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconRestartBlock implements Function2<Object, Object, Object> {
    public final AppServices owner;
    public final Icon icon;
    public final int changed;
    public final int kind;

    public IconRestartBlock(AppServices owner, Icon icon, int changed, int kind) {
        this.owner = owner;
        this.icon = icon;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        owner.drawIcon(icon, (hp) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
