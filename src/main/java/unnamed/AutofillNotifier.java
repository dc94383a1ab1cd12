/*
 * Pushes semantics changes to the platform AutofillManager for each registered entry. For every
 * entry, applyChanges compares the passed snapshot with the owner's current semantics. It covers
 * four properties in turn: text, toggle state, value and focus. A property that exists on only one
 * side gives a visibility notice, and a changed property gives a value notice. A change in focus
 * adds or removes the owner's root id on the entry's listener.
 */
package unnamed;

import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

public final class AutofillNotifier {
    public final AutofillOwner owner;
    public final AutofillBridge bridge;
    public final AutofillConfig config;
    public final NodeVector entries;

    public AutofillNotifier(AutofillOwner autofillOwner, AutofillBridge autofillBridge, AutofillConfig autofillConfig) {
        this.owner = autofillOwner;
        this.bridge = autofillBridge;
        this.config = autofillConfig;
        // Entry list created with initial capacity 2.
        this.entries = new NodeVector(new Object[2]);
    }

    public final AutofillSession createSession() {
        SemanticsSnapshot snapshot = new SemanticsSnapshot();
        // Each session gets a new, empty semantics snapshot and the flag false.
        return new AutofillSession(this.bridge, false, this.owner, snapshot);
    }

    public final void applyChanges(AutofillOwner autofillOwner, SemanticsSnapshot snapshot) {
        NodeVector autofillEntryList = this.entries;
        Object[] objArr = autofillEntryList.content;
        int i = autofillEntryList.size;
        for (int i2 = 0; i2 < i; i2++) {
            AutofillEntry entry = (AutofillEntry) objArr[i2];
            AutofillTarget target = entry.target;
            AutofillManager autofillManager = (AutofillManager) target.manager;
            AutofillIdent targetId = entry.id;
            // The owner's semantics and rootId are read again for every entry, and every notice
            // uses that root id as the virtual id.
            SemanticsSnapshot parentSemanticsNode = autofillOwner.getSemantics();
            int i3 = autofillOwner.rootId;
            // Either side may be null; a missing snapshot is treated as having no text.
            String str = null;
            String text2;
            if (snapshot != null) {
                Object obj = snapshot.props.get(SemanticsProperties.TextKey);
                TextValue text3;
                if (obj == null) {
                    text3 = null;
                } else {
                    text3 = (TextValue) obj;
                }
                if (text3 != null) {
                    text2 = text3.text;
                } else {
                    text2 = null;
                }
            }
            else {
                text2 = null;
            }
            if (parentSemanticsNode != null) {
                Object obj2 = parentSemanticsNode.props.get(SemanticsProperties.TextKey);
                TextValue text4;
                if (obj2 == null) {
                    text4 = null;
                } else {
                    text4 = (TextValue) obj2;
                }
                if (text4 != null) {
                    str = text4.text;
                }
            }
            // Text is compared by reference. Missing on the snapshot side reports visible (true),
            // and missing on the owner side reports not visible (false). When both are present,
            // the new text is sent only if the owner's class key equals Horizontal.
            if (text2 != str) {
                if (text2 == null) {
                    target.notifyVisibility(targetId, i3, true);
                } else {
                    if (str == null) {
                        target.notifyVisibility(targetId, i3, false);
                    } else if (SubscriptionComposablesKt.areEqual((ClassKey) parentSemanticsNode.getOrNull(SemanticsProperties.ClassKey), ClassKey.Text)) {
                        autofillManager.notifyValueChanged(targetId, i3, AutofillValue.forText(str));
                    }
                }
            }
            ToggleState toggleState;
            ToggleState toggleState2;


            if (snapshot != null) {
                Object obj3 = snapshot.props.get(SemanticsProperties.ToggleKey);
                if (obj3 == null) {
                    toggleState = null;
                } else {
                    toggleState = (ToggleState) obj3;
                }
            } else {
                toggleState = null;
            }
            if (parentSemanticsNode != null) {
                Object obj4 = parentSemanticsNode.props.get(SemanticsProperties.ToggleKey);
                if (obj4 == null) {
                    toggleState2 = null;
                } else {
                    toggleState2 = (ToggleState) obj4;
                }
            } else {
                toggleState2 = null;
            }
            
            // Toggle states follow the same visibility rules, but a changed value is sent only
            // when the class key equals Vertical.
            if (toggleState != toggleState2) {
                if (toggleState == null) {
                    target.notifyVisibility(targetId, i3, true);
                } else if (toggleState2 == null) {
                    target.notifyVisibility(targetId, i3, false);
                } else if (SubscriptionComposablesKt.areEqual((ClassKey) parentSemanticsNode.getOrNull(SemanticsProperties.ClassKey), ClassKey.Toggle)) {
                    // Ordinal 0 is sent as toggle true and ordinal 1 as false; any other ordinal
                    // sends nothing.
                    int i4 = toggleState2.ordinal();
                    Boolean valueOf = null;
                    if (i4 != 0) {
                        if (i4 == 1) {
                            valueOf = Boolean.FALSE;
                        }
                    } else {
                        valueOf = Boolean.TRUE;
                    }
                    if (valueOf != null) {
                        boolean booleanValue = valueOf;
                        autofillManager.notifyValueChanged(targetId, i3, AutofillValue.forToggle(booleanValue));
                    }
                }
            }

            ValueWrapper valueWrapper;
            ValueWrapper valueWrapper2;


            if (snapshot != null) {
                Object valueKey = SemanticsProperties.ValueKey;
                valueKey = snapshot.props.get(valueKey);
                if (valueKey == null) {
                    valueWrapper = null;
                } else {
                    valueWrapper = (ValueWrapper) valueKey;
                }
            } else {
                valueWrapper = null;
            }
            if (parentSemanticsNode != null) {
                Object valueKey = SemanticsProperties.ValueKey;
                valueKey = parentSemanticsNode.props.get(valueKey);
                if (valueKey == null) {
                    valueWrapper2 = null;
                } else {
                    valueWrapper2 = (ValueWrapper) valueKey;
                }
            } else {
                valueWrapper2 = null;
            }
            // Values are compared with equalsSafe, not by reference; the owner side's wrapped
            // AutofillValue is passed on unchanged.
            if (!SubscriptionComposablesKt.areEqual(valueWrapper, valueWrapper2)) {
                if (valueWrapper == null) {
                    target.notifyVisibility(targetId, i3, true);
                } else if (valueWrapper2 == null) {
                    target.notifyVisibility(targetId, i3, false);
                } else {
                    autofillManager.notifyValueChanged(targetId, i3, valueWrapper2.value);
                }
            }
            
            // Focus is counted as present when the key exists at all, whatever its value.
            boolean focusFlag2 = snapshot != null && snapshot.props.contains(SemanticsProperties.FocusKey);
            boolean focusFlag = parentSemanticsNode != null && parentSemanticsNode.props.contains(SemanticsProperties.FocusKey);

            if (focusFlag2 != focusFlag) {
                AutofillAction focusAction = entry.listener;
                // The owner side wins: when it has focus, the root id is added to the listener;
                // otherwise it is removed.
                if (focusFlag) {
                    focusAction.add(i3);
                } else {
                    focusAction.remove(i3);
                }
            }

        }
    }

}
