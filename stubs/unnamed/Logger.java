/*
 * Stand-in for the Play services log call RemoteCallTask makes with no arguments (its message
 * was shrunk away): nothing is logged.
 */
package unnamed;

public final class Logger {
    public static void log() {
    }
}
