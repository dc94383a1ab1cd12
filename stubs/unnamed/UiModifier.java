/*
 * Stand-in for androidx.compose.ui.Modifier: a chain of elements kept as data. then appends,
 * foldIn walks the elements from the outermost; EmptyUiModifier is the empty chain.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface UiModifier extends Modifier {
    /** This chain followed by other. */
    default UiModifier then(UiModifier other) {
        if (other == null || other == EmptyUiModifier.INSTANCE) {
            return this;
        }
        if (this == EmptyUiModifier.INSTANCE) {
            return other;
        }
        return new Combined(this, other);
    }

    @Override
    default Modifier c(Modifier other) {
        return then((UiModifier) other);
    }

    /** Folds operation over the elements, outermost first; an element folds itself. */
    default Object foldIn(Object initial, Function2<Object, UiModifier, Object> operation) {
        return operation.invoke(initial, this);
    }

    /** The first element of the chain of the given class, or null. */
    default <T> T find(Class<T> type) {
        Object[] found = new Object[1];
        foldIn(null, (acc, element) -> {
            if (found[0] == null && type.isInstance(element)) {
                found[0] = element;
            }
            return acc;
        });
        return type.cast(found[0]);
    }

    /** Two chains joined (CombinedModifier). */
    final class Combined implements UiModifier {
        public final UiModifier outer;
        public final UiModifier inner;

        public Combined(UiModifier outer, UiModifier inner) {
            this.outer = outer;
            this.inner = inner;
        }

        @Override
        public Object foldIn(Object initial, Function2<Object, UiModifier, Object> operation) {
            return inner.foldIn(outer.foldIn(initial, operation), operation);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Combined && outer.equals(((Combined) other).outer) && inner.equals(((Combined) other).inner);
        }

        @Override
        public int hashCode() {
            return outer.hashCode() + 31 * inner.hashCode();
        }

        @Override
        public String toString() {
            return outer + ".then(" + inner + ")";
        }
    }
}
