/*
 * Stand-in for androidx.compose.ui.node.UiApplier: applies the composition's node changes to a
 * LayoutTreeNode tree (top-down insertion) and tells the host when a batch of changes ends.
 */
package unnamed;

import androidx.compose.runtime.AbstractApplier;

/**
 * Builds the tree top-down and leaves insertBottomUp empty, unlike the Compose UiApplier, which
 * inserts bottom-up and ignores insertTopDown.
 */
public final class UiApplier extends AbstractApplier<LayoutTreeNode> {
    private final Runnable onChanged;

    public UiApplier(LayoutTreeNode root, Runnable onChanged) {
        super(root);
        this.onChanged = onChanged;
    }

    @Override
    public void insertTopDown(int index, LayoutTreeNode instance) {
        LayoutTreeNode current = getCurrent();
        instance.parent = current;
        current.children.add(index, instance);
    }

    @Override
    public void insertBottomUp(int index, LayoutTreeNode instance) {
    }

    @Override
    public void remove(int index, int count) {
        LayoutTreeNode current = getCurrent();
        for (int i = 0; i < count; i++) {
            current.children.get(index + i).parent = null;
        }
        remove(current.children, index, count);
    }

    @Override
    public void move(int from, int to, int count) {
        move(getCurrent().children, from, to, count);
    }

    @Override
    protected void onClear() {
        getRoot().children.clear();
    }

    @Override
    public void onEndChanges() {
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
