/*
 * Recomposition callback that calls ConditionalContent.show again with the captured flag, content
 * and changed bits. The data argument is unboxed but not otherwise used, and bit 0 of changedBits
 * is set before the value goes through updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ComposeFunction implements BinaryCallback {
    public final boolean flag;
    public final ContentBlock content;
    public final int changedBits;

    public ComposeFunction(boolean flag, ContentBlock content, int changedBits) {
        this.flag = flag;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object data) {
        ComposeContext composerObject = (ComposeContext) composer;
        ((Integer) data).intValue();
        ConditionalContent.show(flag, content, composerObject, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
        return Unit.INSTANCE;
    }
}
