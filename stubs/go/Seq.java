/*
 * Stand-in for the gomobile runtime's go.Seq, which binds Java wrappers to objects of a native Go
 * library by int refnums. No native library is loaded here: the wrappers are only tracked, so that
 * the generated bindings (outline, dalnoro, evrobex) load and keep their objects alive.
 */
package go;

import java.util.IdentityHashMap;
import java.util.Map;

public final class Seq {
  /** A Java wrapper of a native object, known by its refnum. */
  public interface Proxy {
    int incRefnum();
  }

  private static final Map<Integer, Map<Proxy, Integer>> refs = new java.util.HashMap<>();

  private Seq() {}

  /** Empty; calling it makes the class initialize once. */
  public static void touch() {}

  /** Links a wrapper to the native object numbered refnum. */
  public static synchronized void trackGoRef(int refnum, Proxy proxy) {
    refs.computeIfAbsent(refnum, k -> new IdentityHashMap<>()).putIfAbsent(proxy, 0);
  }

  /** Counts one more reference handed to the native side for this wrapper. */
  public static synchronized void incGoRef(int refnum, Proxy proxy) {
    refs.computeIfAbsent(refnum, k -> new IdentityHashMap<>()).merge(proxy, 1, Integer::sum);
  }
}
