/*
 * Holds a reference to a native object with no Java-visible fields, tracked with Seq by its int
 * refnum; any two instances are equal, and toString prints only ProviderErrorConfig{}.
 */
package outline;

import go.Seq;

public final class ProviderErrorConfig implements Seq.Proxy {
  static { Outline.touch(); }

  public ProviderErrorConfig() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

  public ProviderErrorConfig(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

  /** Creates a new ProviderErrorConfig object. */
  private static native int __New();

  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof ProviderErrorConfig)) {
      return false;
    }
    ProviderErrorConfig that = (ProviderErrorConfig)o;
    return true;
  }

  @Override public int hashCode() {
    // Arrays.hashCode of an empty array is 1, so every instance hashes to 1, matching the
    // always-true equals above.
    return java.util.Arrays.hashCode(new Object[] {});
  }

  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }

  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("ProviderErrorConfig").append("{");
    return b.append("}").toString();
  }

  private final int refnum;
}
