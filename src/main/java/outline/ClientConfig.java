/*
 * Wraps a native config whose only exposed field, DataDir, is read and written natively; new_
 * builds a client from a transport name and transport config and returns it or an error as a
 * NewClientResult.
 */
package outline;

import go.Seq;

/** ClientConfig holds the data for creating a new client. */
public final class ClientConfig implements Seq.Proxy {
  static { Outline.touch(); }

  /**
   * Registers this wrapper with Seq under the refnum that __New returns.
   */
  public ClientConfig() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

  public ClientConfig(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

  /** Creates a new ClientConfig object. */
  // Without the native library, these natives are the stand-in's (stubs/outline/OutlineNatives).
  private static int __New() { return OutlineNatives.newClientConfig(); }

  public final native String getDataDir();

  public final void setDataDir(String v) { OutlineNatives.setDataDir(refnum, v); }

  /** Create a new client. */
  public NewClientResult new_(String transport, String transportConfig) { return OutlineNatives.newClient(refnum, transport, transportConfig); }

  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof ClientConfig)) {
      return false;
    }
    ClientConfig that = (ClientConfig)o;
    // Each getter call crosses into native code; two null DataDirs count as equal.
    String thisDataDir = getDataDir();
    String thatDataDir = that.getDataDir();
    if (thisDataDir == null) {
      if (thatDataDir != null) {
        return false;
      }
    } else if (!thisDataDir.equals(thatDataDir)) {
      return false;
    }
    return true;
  }

  @Override public int hashCode() {
    // Arrays.hashCode over one element gives 31 plus that element's hash, so a null DataDir hashes
    // to 31.
    return java.util.Arrays.hashCode(new Object[] {getDataDir()});
  }

  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }

  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("ClientConfig").append("{");
    b.append("DataDir:").append(getDataDir()).append(",");
    return b.append("}").toString();
  }

  private final int refnum;
}
