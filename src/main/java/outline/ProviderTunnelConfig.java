/*
 * Wraps a native object that shows no fields on the Java side and is known only by its refnum,
 * which Seq tracks from construction.
 */
package outline;

import go.Seq;

public final class ProviderTunnelConfig implements Seq.Proxy {
  static { Outline.touch(); }

  public ProviderTunnelConfig() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

  public ProviderTunnelConfig(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

  /** Creates a new ProviderTunnelConfig object. */
  private static native int __New();

  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof ProviderTunnelConfig)) {
      return false;
    }
    ProviderTunnelConfig that = (ProviderTunnelConfig)o;
    return true;
  }

  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {});
  }

  /**
   * Reports this object to Seq.incGoRef before returning the refnum, which is final and never
   * changes for this wrapper.
   */
  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }

  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("ProviderTunnelConfig").append("{");
    return b.append("}").toString();
  }

  private final int refnum;
}
