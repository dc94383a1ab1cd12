/*
 * Hands out and disposes drawing layers for one HostView. It also registers configuration
 * callbacks on the application context once the view is attached. An attach listener is added for
 * attach state changes that come later.
 */
package unnamed;

import android.content.Context;

public final class ComposeViewHolder implements LayerProvider {
    public boolean attached;
    public final ConfigurationCallbacks componentCallbacks;
    /**
     * Guards both obtain and dispose, so layers are created and released one at a time.
     */
    public final Object lock = new Object();
    public final HostView view;

    public ComposeViewHolder(HostView view2) {
        this.view = view2;
        this.componentCallbacks = new ConfigurationCallbacks();
        // Registers now only if the view is already attached; the attached flag stops a second
        // registration.
        if (view2.isAttachedToWindow()) {
            Context context = view2.getContext();
            if (!this.attached) {
                context.getApplicationContext().registerComponentCallbacks(this.componentCallbacks);
                this.attached = true;
            }
        }
        view2.addOnAttachStateChangeListener(new AttachListener(this, (byte) 0));
    }

    @Override
    public final void dispose(LayerHandle layer) {
        synchronized (this.lock) {
            // The released flag makes dispose idempotent: a second call on the same layer does
            // nothing.
            if (!layer.released) {
                layer.released = true;
                layer.discard();
            }
        }
    }

    @Override
    public final LayerHandle obtain() {
        LayerHandle scheduler;
        synchronized (this.lock) {
            this.view.getUniqueDrawingId();
            LayerOwner owner = new LayerOwner();
            scheduler = new LayerHandle(owner);
        }
        return scheduler;
    }
}
