/*
 * Stand-in for foundation's TextContextMenuComponent (an item of the text context menu), keeping
 * its key.
 */
package unnamed;

public abstract class ContextMenuItem {
    public final Object key;

    public ContextMenuItem(Object key) {
        this.key = key;
    }
}
