/*
 * Wraps a native object that exposes no fields to Java, so it can only be created, registered with
 * Seq and passed on by refnum; equality, hashing and text form see no data.
 */
package outline;

import go.Seq;

public final class ProviderClientConfig implements Seq.Proxy {
  static { Outline.touch(); }

  /**
   * __New returns the refnum of a fresh native object; the int form wraps one that already exists.
   */
  public ProviderClientConfig() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

  public ProviderClientConfig(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

  /** Creates a new ProviderClientConfig object. */
  private static native int __New();

  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof ProviderClientConfig)) {
      return false;
    }
    ProviderClientConfig that = (ProviderClientConfig)o;
    return true;
  }

  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {});
  }

  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }

  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("ProviderClientConfig").append("{");
    return b.append("}").toString();
  }

  private final int refnum;
}
