/*
 * Stand-in for androidx.compose.foundation.lazy.LazyColumn: a Column node that composes every item
 * its content adds (ItemListScope.item) in order, each item content called with the item scope
 * (Scope.INSTANCE); nothing is lazy or scrolled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazyColumnLayout {
    public static void lazyColumn(UiModifier modifier, Function1<Object, ?> content, ComposeContext composer) {
        List<ComposableBlock> items = new ArrayList<>();
        content.invoke((ItemListScope) (key, contentType, item) -> items.add(item));
        LayoutTreeNode.emit(composer, new ColumnMeasurePolicy(null, null), modifier, () -> {
            for (ComposableBlock item : items) {
                item.invoke(Scope.INSTANCE, composer, 0);
            }
        });
    }
}
