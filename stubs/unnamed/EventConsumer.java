/*
 * Stand-in for the consumer (androidx.core.util.Consumer's accept) whose bound accept reference
 * ComposeLambda2 is.
 */
package unnamed;

public interface EventConsumer {
    void accept(ScreenEvent event);
}
