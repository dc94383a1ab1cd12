/*
 * Exposes Xray-core control as static native calls: start it with a config JSON and a tunnel
 * descriptor, stop it, query whether it runs, fetch through the tunnel, and hand over an Outline
 * Client or a crash-file path.
 */
package dalnoro;

import go.Seq;

import outline.Client;
import outline.Outline;

/**
 * Native bridge to Xray-core.
 */
public abstract class Dalnoro {
  static {
    // Calling Seq and Outline first forces both classes to initialize before the native _init call
    // runs.
    Seq.touch();
    Outline.touch();
    _init();
  }

  private Dalnoro() {}

  /**
   * Empty; calling it only forces the static block above to run once.
   */
  public static void touch() {}

  // Without the native library, these natives are the stand-in's (stubs/dalnoro/DalnoroNatives).
  private static void _init() { DalnoroNatives.init(); }

  /** Start Xray-core with the given config. */
  public static void startXray(String configJson, long tunFd) { DalnoroNatives.startXray(configJson, tunFd); }

  /** Stop Xray-core. */
  public static void stopXray() { DalnoroNatives.stopXray(); }

  /** Returns true if Xray-core is currently running. */
  public static boolean isXrayRunning() { return DalnoroNatives.isXrayRunning(); }

  /** Set the Outline client. */
  public static void setOutlineClient(Client client) { DalnoroNatives.setOutlineClient(client); }

  /** Set the crash log file path. */
  public static void setCrashFile(String path) { DalnoroNatives.setCrashFile(path); }

  /**
   * Makes a request through the tunnel.
   *
   * @param configJson  Xray config
   * @param timeoutMs   timeout in milliseconds
   * @return the native result as a string
   */
  public static String fetchThroughTunnel(String configJson, long timeoutMs) { return DalnoroNatives.fetchThroughTunnel(configJson, timeoutMs); }
}
