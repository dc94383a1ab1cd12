/*
 * Callbacks for a session's lifecycle: setup, connecting with its input and output streams,
 * swapping one session for another, start, stop, pause, close, and incoming data.
 */
package unnamed;

public interface SessionListener {
    void onSetup(Session session, SessionConfig config, SessionSpace space, Packet packet);

    void onConnect(Session session, ConnectRequest request, ConnectResponse response, ConnectReason reason, DataStream in, DataStream out);

    void onClose();

    void onSwap(Session oldSession, Session newSession);

    void onStart();

    void onStop();

    void onPause();

    void onData(DataStream in);
}
