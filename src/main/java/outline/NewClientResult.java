/*
 * Pairs a Client with a PlatformError from a client-creation call, both held natively and fetched
 * through accessors; either may be null, and equality, hashing and text form handle each null
 * case.
 */
package outline;

import go.Seq;

import evrobex.PlatformError;

public final class NewClientResult implements Seq.Proxy {
  static { Outline.touch(); }

  public NewClientResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

  public NewClientResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

  /** Creates a new NewClientResult object. */
  private static native int __New();

  /** The new client instance. */
  // Without the native library, these natives are the stand-in's (stubs/outline/OutlineNatives).
  public final Client getClient() { return OutlineNatives.getClient(refnum); }

  /** The new client instance. */
  public final native void setClient(Client v);

  public final PlatformError getError() { return OutlineNatives.getError(refnum); }

  public final native void setError(PlatformError v);

  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof NewClientResult)) {
      return false;
    }
    NewClientResult that = (NewClientResult)o;
    // Client comparison goes through Client.equals, which reads no fields, so any two non-null
    // clients match here.
    Client thisClient = getClient();
    Client thatClient = that.getClient();
    if (thisClient == null) {
      if (thatClient != null) {
        return false;
      }
    } else if (!thisClient.equals(thatClient)) {
      return false;
    }
    PlatformError thisError = getError();
    PlatformError thatError = that.getError();
    // The error side falls through to PlatformError.equals, comparing message and cause.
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
    // Client.hashCode is always 1, so a non-null client with a null error hashes to 31 times 32,
    // which is 992.
    return java.util.Arrays.hashCode(new Object[] {getClient(), getError()});
  }

  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }

  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("NewClientResult").append("{");
    // Appending the Client calls its toString, which prints Client{} with no field data.
    b.append("Client:").append(getClient()).append(",");
    b.append("Error:").append(getError()).append(",");
    return b.append("}").toString();
  }

  private final int refnum;
}
