/*
 * Stand-in for the base class BaseTask extends (likely kotlinx.coroutines' scheduler Task); no
 * member of it is called.
 */
package unnamed;

public abstract class AbstractTask implements Runnable {
}
