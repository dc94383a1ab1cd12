/*
 * Draw block of AppServices.drawDrawable (kind 2, the only kind built): the drawBehind body that
 * draws the drawable on the draw scope's canvas. The UI stand-in keeps draw blocks as data, so it
 * draws only when called with an android Canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawableDrawBlock implements Function1<Object, Object> {
    public final Drawable drawable;
    public final int kind;

    public DrawableDrawBlock(Drawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        if (scope instanceof Canvas) {
            Canvas canvas = (Canvas) scope;
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return Unit.INSTANCE;
    }
}
