/*
 * A single function class whose kind byte, fixed per instance, selects what h does with its one
 * argument. The static fields are shared instances for kinds 0 to 17, and the two extra
 * constructors create kinds 18 and 19. Most kinds cast the argument, run a guard check on it (B(),
 * H() or isAttachedToWindow()), and only then call one of its methods, returning j02.a. Kinds 12,
 * 13 and 18 return a computed value instead, and any other kind returns Boolean.TRUE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionFunction2 extends Lambda<Object> implements Function1<Object, Object> {
    public static final ActionFunction2 APPLY_IF_READY;
    public static final ActionFunction2 FORWARD_IF_READY;
    public static final ActionFunction2 UPDATE_IF_ATTACHED_PRIMARY;
    public static final ActionFunction2 UPDATE_IF_ATTACHED_SECONDARY;
    public static final ActionFunction2 REFRESH_IF_ATTACHED_PRIMARY;
    public static final ActionFunction2 REFRESH_IF_ATTACHED_SECONDARY;
    public static final ActionFunction2 REQUEST_UPDATE_IF_ATTACHED;
    public static final ActionFunction2 REQUEST_REFRESH_IF_ATTACHED;
    public static final ActionFunction2 INVALIDATE_IF_ATTACHED;
    public static final ActionFunction2 IGNORE_ITEM;
    public static final ActionFunction2 REFRESH_IF_IN_WINDOW;
    public static final ActionFunction2 IGNORE_ENTRY;
    public static final ActionFunction2 READ_VALUE;
    public static final ActionFunction2 READ_SIZE;
    public static final ActionFunction2 IGNORE_LIST_PRIMARY;
    public static final ActionFunction2 IGNORE_INDEX_PRIMARY;
    public static final ActionFunction2 IGNORE_LIST_SECONDARY;
    public static final ActionFunction2 IGNORE_INDEX_SECONDARY;
    /**
     * Set once in a constructor. h switches on it, so a new behavior needs both a new value and a
     * matching case there.
     */
    public final byte kind;

    static {
        APPLY_IF_READY = new ActionFunction2(1, (byte) 0);
        FORWARD_IF_READY = new ActionFunction2(1, (byte) 1);
        UPDATE_IF_ATTACHED_PRIMARY = new ActionFunction2(1, (byte) 2);
        UPDATE_IF_ATTACHED_SECONDARY = new ActionFunction2(1, (byte) 3);
        REFRESH_IF_ATTACHED_PRIMARY = new ActionFunction2(1, (byte) 4);
        REFRESH_IF_ATTACHED_SECONDARY = new ActionFunction2(1, (byte) 5);
        REQUEST_UPDATE_IF_ATTACHED = new ActionFunction2(1, (byte) 6);
        REQUEST_REFRESH_IF_ATTACHED = new ActionFunction2(1, (byte) 7);
        INVALIDATE_IF_ATTACHED = new ActionFunction2(1, (byte) 8);
        IGNORE_ITEM = new ActionFunction2(1, (byte) 9);
        REFRESH_IF_IN_WINDOW = new ActionFunction2(1, (byte) 10);
        IGNORE_ENTRY = new ActionFunction2(1, (byte) 11);
        READ_VALUE = new ActionFunction2(1, (byte) 12);
        READ_SIZE = new ActionFunction2(1, (byte) 13);
        IGNORE_LIST_PRIMARY = new ActionFunction2(1, (byte) 14);
        IGNORE_INDEX_PRIMARY = new ActionFunction2(1, (byte) 15);
        IGNORE_LIST_SECONDARY = new ActionFunction2(1, (byte) 16);
        IGNORE_INDEX_SECONDARY = new ActionFunction2(1, (byte) 17);
    }

    /**
     * The arity argument is ignored: the superclass always gets 1, and kind 18 makes h call L0()
     * on a d60 argument.
     */
    public ActionFunction2(int arity) {
        super(1);
        this.kind = (byte) 18;
    }

    /**
     * The only constructor that forwards arity, and every static instance passes 1.
     */
    public ActionFunction2(int arity, byte b) {
        super(arity);
        this.kind = b;
    }

    /**
     * The source is not stored. Kind 19 falls to the default case, so h always returns
     * Boolean.TRUE.
     */
    public ActionFunction2(cc1 source) {
        super(1);
        this.kind = (byte) 19;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument's runtime type must match the cast in the chosen case, or a
        // ClassCastException results; kind 13, for example, needs an mg1.
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0: {
                NodeCoordinator target = (NodeCoordinator) value;
                LayoutNode owner = target.s;
                // If B() or s1 throws, the error is first passed to owner's Y and then rethrown,
                // so the caller still sees it.
                try {
                    if (target.B()) {
                        target.s1(true);
                    }
                    return unit;
                } catch (Throwable th) {
                    owner.Y(th);
                    throw th;
                }
            }
            case 1: {
                ObserverNodeOwnerScope target = (ObserverNodeOwnerScope) value;
                if (target.B()) {
                    target.e.M();
                }
                return unit;
            }
            // Kinds 2 and 3, and likewise 4 and 5, run identical code and differ only in which
            // shared instance a caller uses.
            case 2: {
                LayoutNode target = (LayoutNode) value;
                if (target.H()) {
                    target.U(false);
                }
                return unit;
            }
            case 3: {
                LayoutNode target = (LayoutNode) value;
                if (target.H()) {
                    target.U(false);
                }
                return unit;
            }
            case 4: {
                LayoutNode target = (LayoutNode) value;
                if (target.H()) {
                    target.S(false);
                }
                return unit;
            }
            case 5: {
                LayoutNode target = (LayoutNode) value;
                if (target.H()) {
                    target.S(false);
                }
                return unit;
            }
            case 6: {
                LayoutNode target = (LayoutNode) value;
                if (target.H()) {
                    LayoutNode.T(target, false, 7);
                }
                return unit;
            }
            case 7: {
                LayoutNode target = (LayoutNode) value;
                if (target.H()) {
                    LayoutNode.V(target, false, 7);
                }
                return unit;
            }
            case 8: {
                LayoutNode target = (LayoutNode) value;
                if (target.H()) {
                    target.F();
                }
                return unit;
            }
            // Kinds 9, 11 and 14 to 17 do nothing and return j02.a.
            case 9:
                return unit;
            case 10: {
                z71 view = (z71) value;
                if (view.isAttachedToWindow()) {
                    view.m();
                }
                return unit;
            }
            case 11:
                return unit;
            case 12:
                return ((mg1) value).b;
            // Returns the qg0's d minus b as a boxed Integer; b 3 and d 10 give 7.
            case 13: {
                qg0 range = ((mg1) value).c;
                return Integer.valueOf(range.d - range.b);
            }
            case 14:
                return unit;
            case 15:
                return unit;
            case 16:
                return unit;
            case 17:
                return unit;
            case 18:
                return ((d60) value).L0();
            default:
                return Boolean.TRUE;
        }
    }
}
