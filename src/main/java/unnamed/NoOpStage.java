/*
 * A stage that never extracts keys: extractKeys only calls skip on the context and leaves source
 * and output untouched. DEFAULT is the shared instance built with (0, 0, 3).
 */
package unnamed;

public final class NoOpStage extends Stage {
    public static final NoOpStage DEFAULT = new NoOpStage(0, 0, 3);

    @Override
    public final void extractKeys(KeySource source, KeyOutput out, StageContext context, StageNode node, PathContext pathCtx) {
        context.skip();
    }

    public NoOpStage(int first, int second, int third) {
        super(first, second, third);
    }
}
