/*
 * Holds the focus targets registered for one requester and, through visitFocusTargetsOrWarn, asks
 * one node under each target to take focus. The Cancel and Default instances are sentinels and are
 * rejected with an illegal-state error. A requester with no targets only prints a warning. For
 * each target, a stack-based depth-first search looks for the first node with the 0x400 kind bit
 * that accepts requestFocus(7). Nodes that group delegates are opened, and their matching
 * delegates are tried in turn.
 */
package unnamed;

public final class FocusRequestHandle {
    /**
     * Cancel, Default and Redirect are compared by identity, so each must stay a single shared
     * instance.
     */
    public static final FocusRequestHandle Cancel = new FocusRequestHandle();
    public static final FocusRequestHandle Default = new FocusRequestHandle();
    public static final FocusRequestHandle Redirect = new FocusRequestHandle();
    /**
     * Starts with room for 16 entries; size gives the number of targets actually present.
     */
    public final NodeVector focusTargets = new NodeVector(new FocusTargetEntry[16]);

    public static void visitFocusTargetsOrWarn(FocusRequestHandle requester) {
        if (requester != Cancel) {
            if (requester != Default) {
                NodeVector list = requester.focusTargets;
                int count = list.size;
                // A requester with no registered targets only prints a warning and returns without
                // raising an error.
                if (count == 0) {
                    System.out.println("FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
                    return;
                }
                Object[] content = list.content;
                // Each target gets its own search, so a success on one target does not skip the
                // remaining targets.
                for (int i = 0; i < count; i++) {
                    FocusTargetEntry target = (FocusTargetEntry) content[i];
                    // Every target is expected to be attached; if one is not, InternalChecks.fail
                    // is called before its children are walked.
                    if (!((TreeNode) target).node.isAttached) {
                        InternalChecks.fail("visitChildren called on an unattached node");
                    }
                    // depth-first walk over the target's children until a node accepts focus
                    NodeVector stack = new NodeVector(new TreeNode[16]);
                    TreeNode self = ((TreeNode) target).node;
                    TreeNode firstChild = self.child;
                    // With no direct child, addChildren on the target itself supplies the starting
                    // nodes for the stack.
                    if (firstChild == null) {
                        NodeTraversal.addChildren(stack, self);
                    } else {
                        stack.add(firstChild);
                    }
                    search: while (true) {
                        int size = stack.size;
                        if (size == 0) {
                            break;
                        }
                        size--;
                        TreeNode node = (TreeNode) stack.removeAt(size);
                        // A node whose childMask lacks the 0x400 bit is not examined itself; its
                        // children are pushed and the search moves on.
                        if ((node.aggregateChildKindSet & 0x400) == 0) {
                            NodeTraversal.addChildren(stack, node);
                            continue;
                        }
                        // Follows the child chain to the first node carrying the 0x400 kind bit;
                        // the break below leaves the chain after that node is handled.
                        for (; node != null; node = node.child) {
                            if ((node.kindSet & 0x400) != 0) {
                                NodeVector pending = null;
                                while (node != null) {
                                    if (node instanceof FocusableNode) {
                                        // A true result ends this target's search; false moves on
                                        // to any pending delegates.
                                        if (((FocusableNode) node).requestFocus(7)) {
                                            break search;
                                        }
                                    } else if ((node.kindSet & 0x400) != 0 && node instanceof DelegatingTreeNode) {
                                        // A single matching delegate replaces node and is examined
                                        // directly. With two or more, they all go into pending:
                                        // the first when the second is found, then each later one.
                                        // They are taken back one at a time by NodeTraversal.pop.
                                        TreeNode delegate = ((DelegatingTreeNode) node).delegate;
                                        int matches = 0;
                                        for (; delegate != null; delegate = delegate.child) {
                                            if ((delegate.kindSet & 0x400) != 0) {
                                                if (++matches == 1) {
                                                    node = delegate;
                                                } else {
                                                    if (pending == null) {
                                                        pending = new NodeVector(new TreeNode[16]);
                                                    }
                                                    if (node != null) {
                                                        pending.add(node);
                                                        node = null;
                                                    }
                                                    pending.add(delegate);
                                                }
                                            }
                                        }
                                        if (matches == 1) {
                                            continue;
                                        }
                                    }
                                    // Takes the next pending delegate; the inner loop ends when
                                    // pop yields null.
                                    node = NodeTraversal.pop(pending);
                                }
                                break;
                            }
                        }
                    }
                }
                return;
            }
            // Default reaches the same illegal-state error as Cancel below.
            Errors.illegalState("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
            return;
        }
        Errors.illegalState("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
    }
}
