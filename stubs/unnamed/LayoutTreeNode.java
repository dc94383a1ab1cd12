/*
 * Stand-in for androidx.compose.ui.node.LayoutNode: a node of the composed UI tree holding its
 * children, modifier (kept as data), measure policy (which says what kind of node it is: Row,
 * Column, Box, Text, Icon, Button, Switch, TextField, Dialog, Scaffold, TopBar), locals and key hash. Its
 * text, click action and toggle are read from the modifier's elements. No measuring.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class LayoutTreeNode {
    public final List<LayoutTreeNode> children = new ArrayList<>();
    public LayoutTreeNode parent;
    public UiModifier modifier = EmptyUiModifier.INSTANCE;
    public MeasurePolicy measurePolicy = MeasurePolicy.ROOT;
    public Object locals;
    public int keyHash;
    /** The modifier node chain (the beyond-bounds search walks it); empty here. */
    public NodeChain nodes = new NodeChain();
    /** lookaheadRoot: null, as no lookahead scope is used here. */
    public LayoutTreeNode delegateOwner;

    public LayoutTreeNode getParent() {
        return parent;
    }

    /** Nothing is measured here. */
    public void forceRemeasure() {
    }

    /** The kind of node: its measure policy's name. */
    public String getKind() {
        return measurePolicy.name;
    }

    /** The text this node shows (a Text node's), or null. */
    public String getText() {
        TextComposables.TextElement text = modifier.find(TextComposables.TextElement.class);
        return text == null ? null : text.text;
    }

    /** The click action of the modifier (clickable), or null. */
    public Function0 getClickAction() {
        ClickableElement clickable = modifier.find(ClickableElement.class);
        if (clickable != null && clickable.enabled) {
            return clickable.onClick;
        }
        ComposedClickable composed = modifier.find(ComposedClickable.class);
        return composed != null && composed.enabled ? composed.onClick : null;
    }

    /** The toggle of the modifier (toggleable, as a Switch has), or null. */
    public ToggleableElement getToggle() {
        return modifier.find(ToggleableElement.class);
    }

    /** Performs the toggle: onValueChange(!value). False when the node has no enabled toggle. */
    public boolean toggle() {
        ToggleableElement toggle = getToggle();
        if (toggle == null || !toggle.enabled) {
            return false;
        }
        ((Function1) toggle.onValueChange).invoke(!toggle.value);
        return true;
    }

    /** Performs the click action. False when the node has none. */
    public boolean click() {
        Function0 action = getClickAction();
        if (action == null) {
            return false;
        }
        action.invoke();
        return true;
    }

    /** All texts of this subtree in tree order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collectTexts(this, out);
        return out;
    }

    private static void collectTexts(LayoutTreeNode node, List<String> out) {
        String text = node.getText();
        if (text != null) {
            out.add(text);
        }
        for (LayoutTreeNode child : node.children) {
            collectTexts(child, out);
        }
    }

    /** The subtree as indented lines: kind, text, toggle state and click marker. */
    public String dump() {
        StringBuilder out = new StringBuilder();
        dump(this, 0, out);
        return out.toString();
    }

    private static void dump(LayoutTreeNode node, int depth, StringBuilder out) {
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(node.getKind());
        String text = node.getText();
        if (text != null) {
            out.append(" \"").append(text).append('"');
        }
        IconComposables.IconElement icon = node.modifier.find(IconComposables.IconElement.class);
        if (icon != null) {
            out.append(" icon=").append(icon.icon.name);
        }
        ToggleableElement toggle = node.getToggle();
        if (toggle != null) {
            out.append(toggle.value ? " [on]" : " [off]");
        }
        if (node.getClickAction() != null) {
            out.append(" (clickable)");
        }
        out.append('\n');
        for (LayoutTreeNode child : node.children) {
            dump(child, depth + 1, out);
        }
    }

    /**
     * Emits one node the way Compose's Layout does (create or reuse, then policy, locals, key
     * hash, attach action and modifier), runs content (may be null) inside it and ends it.
     */
    public static void emit(ComposeContext composer, MeasurePolicy policy, UiModifier modifier, Runnable content) {
        int keyHash = Long.hashCode(composer.compoundKeyHash);
        LocalValuesMap locals = composer.getCurrentCompositionLocalMap();
        UiModifier materialized = ModifierUtils.materialize(composer, modifier == null ? EmptyUiModifier.INSTANCE : modifier);
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composer.useNode();
        }
        ComposeNodeHelpers.set(composer, ComposeUiNodeCompanion.setMeasurePolicy, policy);
        ComposeNodeHelpers.set(composer, ComposeUiNodeCompanion.setLocals, locals);
        InlineHelpers.setKeyHashAndApply(keyHash, composer, ComposeUiNodeCompanion.setKeyHash, composer, ComposeUiNodeCompanion.onAttach);
        ComposeNodeHelpers.set(composer, ComposeUiNodeCompanion.setModifier, materialized);
        if (content != null) {
            content.run();
        }
        composer.end(true);
    }

    @Override
    public String toString() {
        String text = getText();
        return getKind() + (text != null ? "(\"" + text + "\")" : "") + "[" + children.size() + "]";
    }
}
