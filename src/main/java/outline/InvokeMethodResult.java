/*
 * Carries the outcome of a native method call as a string value plus an optional PlatformError,
 * both held natively and reached through accessors; equality and hashing compare both fields in
 * that order.
 */
package outline;

import go.Seq;

import evrobex.PlatformError;

public final class InvokeMethodResult implements Seq.Proxy {
  static { Outline.touch(); }

  public InvokeMethodResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

  public InvokeMethodResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

  /** Creates a new InvokeMethodResult object. */
  private static native int __New();

  public final native String getValue();

  public final native void setValue(String v);

  public final native PlatformError getError();

  public final native void setError(PlatformError v);

  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof InvokeMethodResult)) {
      return false;
    }
    InvokeMethodResult that = (InvokeMethodResult)o;
    // Value is compared first, so a mismatch there returns before the error is read across the
    // native boundary.
    String thisValue = getValue();
    String thatValue = that.getValue();
    if (thisValue == null) {
      if (thatValue != null) {
        return false;
      }
    } else if (!thisValue.equals(thatValue)) {
      return false;
    }
    // Error comparison delegates to PlatformError.equals, which walks the message and the whole
    // cause chain.
    PlatformError thisError = getError();
    PlatformError thatError = that.getError();
    if (thisError == null) {
      if (thatError != null) {
        return false;
      }
    } else if (!thisError.equals(thatError)) {
      return false;
    }
    return true;
  }

  @Override public int hashCode() {
    // Hash is 31 times (31 plus the value's hash) plus the error's hash; with both null that is
    // 961.
    return java.util.Arrays.hashCode(new Object[] {getValue(), getError()});
  }

  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }

  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("InvokeMethodResult").append("{");
    b.append("Value:").append(getValue()).append(",");
    // A null error appears as the text null, because StringBuilder appends null references
    // literally.
    b.append("Error:").append(getError()).append(",");
    return b.append("}").toString();
  }

  private final int refnum;
}
