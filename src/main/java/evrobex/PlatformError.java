/*
 * Represents a native error as a message plus an optional nested cause, forming a chain; all field
 * access is native, and equality, hashing and text form recurse down that chain.
 */
package evrobex;

import go.Seq;

public final class PlatformError implements Seq.Proxy {
  static { Evrobex.touch(); }

  /**
   * Only an existing refnum can build one, since there is no no-arg constructor, so instances come
   * from native code such as Evrobex.toPlatformError.
   */
  public PlatformError(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

  // Without the native library, these natives are the stand-in's (stubs/evrobex/EvrobexNatives).
  public final String getMessage() { return EvrobexNatives.getMessage(refnum); }

  public final native void setMessage(String v);

  public final native PlatformError getCause();

  public final native void setCause(PlatformError v);

  /** The error string. */
  public native String error();

  public native void unwrap();

  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof PlatformError)) {
      return false;
    }
    PlatformError that = (PlatformError)o;
    String thisMessage = getMessage();
    String thatMessage = that.getMessage();
    if (thisMessage == null) {
      if (thatMessage != null) {
        return false;
      }
    } else if (!thisMessage.equals(thatMessage)) {
      return false;
    }
    // Causes compare with this same equals, so two chains match only if every message matches and
    // both reach a null cause at the same depth.
    PlatformError thisCause = getCause();
    PlatformError thatCause = that.getCause();
    if (thisCause == null) {
      if (thatCause != null) {
        return false;
      }
    } else if (!thisCause.equals(thatCause)) {
      return false;
    }
    return true;
  }

  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getMessage(), getCause()});
  }

  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }

  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("PlatformError").append("{");
    b.append("Message:").append(getMessage()).append(",");
    // Appending the cause prints its full nested form, so deep chains give long strings.
    b.append("Cause:").append(getCause()).append(",");
    return b.append("}").toString();
  }

  private final int refnum;
}
