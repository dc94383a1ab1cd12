/*
 * A two-kind composable lambda sharing one context and two MutableStates. Kind 0 passes a string
 * resource title to SettingsRow.render and supplies a kind 1 instance, wrapped by dj0.x, as its
 * content. Kind 1 reads enabledState as a Boolean and passes it to Switch.a with a remembered
 * ContextStateAction built over context and toggleState. In both kinds, when composer.O(...)
 * returns false, composer.R() is called instead of emitting content.
 */
package unnamed;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.lanretix.strongikev2.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TrustedWifiContent implements Function2<Object, Object, Object> {
    public final byte kind;
    public final Context context;
    public final MutableState enabledState;
    public final MutableState toggleState;

    public TrustedWifiContent(Context context, MutableState enabledState, MutableState toggleState, byte kind) {
        this.kind = kind;
        this.context = context;
        this.enabledState = enabledState;
        this.toggleState = toggleState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState toggleState = this.toggleState;
        MutableState enabledState = this.enabledState;
        Context context = this.context;
        switch (b) {
            case 0: {
                hp composer = (hp) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // The nested kind 1 lambda is keyed by 795840573 in dj0.x and captures the
                    // same context and states.
                    SettingsRow.render(ResourceHelpers.stringResource(R.string.trustedWifi_toggle_enable, ComposeContext.of(composer)), null, null, false,
                            dj0.x(795840573, new TrustedWifiContent(context, enabledState, toggleState, (byte) 1), composer),
                            composer, 24576, 14);
                } else {
                    composer.R();
                }
                return unit;
            }
            default: {
                hp composer = (hp) obj;
                int changed = (Integer) obj2;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    boolean checked = (Boolean) enabledState.getValue();
                    Shape shape = fe1.a();
                    Modifier modifier = dd0.L(EmptyUiModifier.INSTANCE, shape, 1.06F);
                    // composer.h(context) reports whether context differs from the value recorded
                    // on the previous pass, which decides whether the cached callback is rebuilt.
                    boolean contextChanged = composer.h(context);
                    Object onToggle = composer.L();
                    // The toggle callback is remembered until the context changes.
                    if (contextChanged || onToggle == Composer.Companion.getEmpty()) {
                        onToggle = new PermissionRequester(context, (MutableValue) toggleState, (byte) 1);
                        composer.f0(onToggle);
                    }
                    Switch.a(checked, (Function1) onToggle, modifier, false, null, composer, 0, 120);
                } else {
                    composer.R();
                }
                return unit;
            }
        }
    }
}
