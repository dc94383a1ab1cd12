/*
 * Wraps a native client object, known by an int refnum, whose session is started, ended and told
 * of network changes through native calls.
 */
package outline;

import go.Seq;

public final class Client implements Seq.Proxy {
  static { Outline.touch(); }

  /**
   * The no-arg form makes a new native object and registers this wrapper with Seq under its
   * refnum; the int form adopts an existing one.
   */
  public Client() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

  public Client(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

  private static native int __New();

  // Without the native library, these natives are the stand-in's (stubs/outline/OutlineNatives).
  public void endSession() { OutlineNatives.endSession(refnum); }

  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof Client)) {
      return false;
    }
    Client that = (Client)o;
    return true;
  }

  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {});
  }

  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }

  /** Call when network interfaces have changed. */
  public native void notifyNetworkChanged();

  public void startSession() { OutlineNatives.startSession(refnum); }

  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("Client").append("{");
    return b.append("}").toString();
  }

  private final int refnum;
}
