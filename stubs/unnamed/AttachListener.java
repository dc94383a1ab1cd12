/*
 * Stand-in for AndroidGraphicsContext's attach-state listener (it registers the holder's component
 * callbacks while the view is attached). Kept as data: the holder (a LayerProvider) and kind; it
 * does nothing on attach or detach here.
 */
package unnamed;

import android.view.View;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final LayerProvider holder;
    public final byte kind;

    public AttachListener(LayerProvider holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
