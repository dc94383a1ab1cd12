/*
 * Callbacks for a session's lifecycle: setup, connecting with its input and output streams,
 * swapping one session for another, start, stop, pause, close, and incoming data.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface SessionListener {
    void onSetup(TextFieldValue session, SessionConfig config, Function1 space, Function1 packet);

    void onConnect(TextFieldValue session, OffsetMaps request, TextLayoutHolder response, Function1 reason, Rect in, Rect out);

    void onClose();

    void onSwap(TextFieldValue oldSession, TextFieldValue newSession);

    void onStart();

    void onStop();

    void onPause();

    void onData(Rect in);
}
