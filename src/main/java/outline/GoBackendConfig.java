/*
 * Wraps a native backend config holding a single DataDir string, reached only through a native
 * getter and setter; equality, hashing and text form all derive from that one field.
 */
package outline;

import go.Seq;

public final class GoBackendConfig implements Seq.Proxy {
  static { Outline.touch(); }

  /**
   * Either makes a fresh native object via __New or adopts a given refnum, then registers this
   * wrapper with Seq so the two stay linked.
   */
  public GoBackendConfig() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

  public GoBackendConfig(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

  /** Creates a new GoBackendConfig object. */
  private static native int __New();

  public final native String getDataDir();

  public final native void setDataDir(String v);

  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GoBackendConfig)) {
      return false;
    }
    GoBackendConfig that = (GoBackendConfig)o;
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
    // A null DataDir hashes to 31, since Arrays.hashCode starts at 1 and multiplies by 31 before
    // adding each element's hash.
    return java.util.Arrays.hashCode(new Object[] {getDataDir()});
  }

  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }

  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GoBackendConfig").append("{");
    b.append("DataDir:").append(getDataDir()).append(",");
    return b.append("}").toString();
  }

  private final int refnum;
}
