/*
 * Converts Java exceptions to native PlatformError objects and renders one as JSON; loading
 * touches Seq before native setup.
 */
package evrobex;

import go.Seq;

public abstract class Evrobex {
  static {
    Seq.touch();
    _init();
  }

  private Evrobex() {}

  // Without the native library, these natives are the stand-in's (stubs/evrobex/EvrobexNatives).
  private static void _init() { EvrobexNatives.init(); }

  public static native String marshalJSONString(PlatformError e);

  public static native PlatformError toPlatformError(Exception exception);

  public static void touch() {}
}
