/*
 * Gesture listener that turns a fling into a focus move on the host's focus owner, along the axis
 * held in the shared FlingState. Every callback that returns a value returns true, and the press
 * callbacks do nothing.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class FlingNavigator implements GestureDetector.OnGestureListener {
    public final FlingState state;

    public FlingNavigator(FlingState flingState) {
        this.state = flingState;
    }

    /**
     * Returns true for every down event, so the listener accepts the gesture from its first event
     * onward.
     */
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        FlingState flingState = this.state;

        ComposeHost composeHost = (ComposeHost) flingState.host;
        if (!flingState.disabled) {
            // Axis 1 reacts only when horizontal speed dominates, axis 2 only when vertical speed
            // dominates. A positive speed moves focus with 1, a zero or negative one with 2. For
            // example, with axis 1, velocityX 800 and velocityY -200, moveFocus(1, false) is
            // called. Any other axis value moves nothing.
            int direction = flingState.axis;
            if (direction == 1) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    ((FocusManager) composeHost.owner.getFocusOwner()).moveFocus(velocityX > 0.0f ? 1 : 2, false);
                }
            }
            else if (direction == 2) {
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    ((FocusManager) composeHost.owner.getFocusOwner()).moveFocus(velocityY > 0.0f ? 1 : 2, false);
                }
            }
            return true;
        }
        // The fling counts as handled whether or not the state is disabled.
        return true;
    }

    public final void onLongPress(MotionEvent e) {
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    public final void onShowPress(MotionEvent e) {
    }

    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
