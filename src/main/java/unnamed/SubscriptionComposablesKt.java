/*
 * Builds the subscription screen's Compose UI, together with coroutine, layout and constraint
 * helpers that it and the wider program call. SubscriptionScreen collects the product, purchase,
 * loading and app-state flows and remembers the selected product id, a busy flag and an optional
 * message. It passes these to a scaffold body and shows an AlertDialog while a message is set.
 * SubscriptionHeader, SubscriptionFeatures (via FeatureRow), PlanCard and SubscriptionTerms each
 * emit one subtree, using the same node create-or-reuse sequence and restart scopes that re-invoke
 * them with their captured arguments. The coroutine helpers come in pairs: updateThreadContext
 * returns a saved state that must be passed back to restoreThreadContext with the same context,
 * and withContext and resumeCancellableWith both rely on that pair.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;

import app.lanretix.strongikev2.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImplKt;
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

import sun.misc.Unsafe;

/**
 * Stateless holder of static helpers and constants; the only mutable static state is the lazily
 * built icon caches, filled on first use and then reused by every later call.
 */
public abstract class SubscriptionComposablesKt {
    public static VectorIcon cachedIcon;
    public static VectorIcon closeIcon;
    public static VectorIcon cachedOtherIcon;
    public static LazyHolder lazyHolder;
    /**
     * Shared one- to four-component vectors filled with positive or negative infinity, built once
     * at class load so callers can reuse them instead of allocating.
     */
    public static final FloatVector1 positiveInfinityVector1 = new FloatVector1(Float.POSITIVE_INFINITY);
    public static final FloatVector2 positiveInfinityVector2 = new FloatVector2(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final FloatVector3 positiveInfinityVector3 = new FloatVector3(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final FloatVector4 positiveInfinityVector4 = new FloatVector4(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final FloatVector1 negativeInfinityVector1 = new FloatVector1(Float.NEGATIVE_INFINITY);
    public static final FloatVector2 negativeInfinityVector2 = new FloatVector2(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final FloatVector3 negativeInfinityVector3 = new FloatVector3(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY);
    public static final FloatVector4 negativeInfinityVector4 = new FloatVector4(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    /**
     * Composable blocks built once in the static initializer, each pairing a fixed integer key
     * with a fixed lambda; the three named ones are used by SubscriptionScreen's dialog title and
     * by SubscriptionTerms' two text buttons.
     */
    public static final ComposableBlock composable1381499585;
    public static final ComposableBlock composable963295716;
    public static final ComposableBlock composableMinus2100662543;
    public static final ComposableBlock composable1465657000;
    public static final ComposableBlock composable987503875;
    public static final ComposableBlock composableMinus837480412;
    public static final ComposableBlock dialogTitleContent;
    public static final ComposableBlock firstLinkButtonContent;
    public static final ComposableBlock secondLinkButtonContent;
    /**
     * Sentinel objects told apart by identity, not by their text; noThreadElements is the marker
     * that updateThreadContext returns and restoreThreadContext checks for.
     */
    public static final Symbol undefinedState;
    public static final Symbol reusableClaimedState;
    public static final TaggedHandle taggedHandle;
    public static final WhitePoint whitePointC;
    public static final WhitePoint whitePointD50;
    public static final WhitePoint whitePointD60;
    public static final WhitePoint whitePointD65;
    public static final float[] whitePointD50Xyz;
    public static final IntKey intKey1000;
    public static final IntKey intKey1008;
    public static final LambdaPair lambdaPair;
    public static final long[] emptyLongArray;
    public static final Symbol noThreadElements;
    /**
     * Fold operations passed to CoroutineCtx.fold: countElements by threadContextElements,
     * findElement by restoreThreadContext and updateElementState by updateThreadContext.
     */
    public static final OpcodeFunction countElements;
    public static final OpcodeFunction findElement;
    public static final OpcodeFunction updateElementState;
    public static final PlaceholderEntry placeholderEntry;
    /**
     * One-element array whose only entry is the same instance as placeholderEntry, so identity
     * checks against either field agree.
     */
    public static final PlaceholderEntry[] placeholderEntries;

    static {
        // Field initializers run in this order at class load; every final field is assigned
        // exactly once here, so nothing else in the class can read a null composable block or
        // symbol.
        SingletonLambdas lambda2 = new SingletonLambdas((byte) 2);
        composable1381499585 = new ComposableBlock(1381499585, false, lambda2);
        SingletonLambdas lambda3 = new SingletonLambdas((byte) 3);
        composable963295716 = new ComposableBlock(963295716, false, lambda3);
        SingletonLambdas lambda4 = new SingletonLambdas((byte) 4);
        composableMinus2100662543 = new ComposableBlock(-2100662543, false, lambda4);
        SingletonLambdas lambda5 = new SingletonLambdas((byte) 5);
        composable1465657000 = new ComposableBlock(1465657000, false, lambda5);
        SingletonLambdas lambda6 = new SingletonLambdas((byte) 6);
        composable987503875 = new ComposableBlock(987503875, false, lambda6);
        SingletonLambdas lambda7 = new SingletonLambdas((byte) 7);
        composableMinus837480412 = new ComposableBlock(-837480412, false, lambda7);
        SharedLambdas sharedLambda = new SharedLambdas((byte) 27);
        dialogTitleContent = new ComposableBlock(2129341437, false, sharedLambda);
        SingletonLambdas lambda8 = new SingletonLambdas((byte) 8);
        firstLinkButtonContent = new ComposableBlock(-587393981, false, lambda8);
        SingletonLambdas lambda9 = new SingletonLambdas((byte) 9);
        secondLinkButtonContent = new ComposableBlock(-1608627526, false, lambda9);
        undefinedState = new Symbol("UNDEFINED");
        reusableClaimedState = new Symbol("REUSABLE_CLAIMED");
        taggedHandle = new TaggedHandle((byte) 2);
        whitePointC = new WhitePoint(0.31006F, 0.31616F);
        whitePointD50 = new WhitePoint(0.34567F, 0.3585F);
        whitePointD60 = new WhitePoint(0.32168F, 0.33767F);
        whitePointD65 = new WhitePoint(0.31271F, 0.32902F);
        whitePointD50Xyz = new float[]{0.964212F, 1.0F, 0.825188F};
        intKey1000 = new IntKey(1000);
        new IntKey(1007);
        intKey1008 = new IntKey(1008);
        new IntKey(1002);
        FoldLambdas foldLambda = new FoldLambdas((byte) 25);
        AuxLambdas auxLambda = new AuxLambdas((byte) 8);
        lambdaPair = new LambdaPair(foldLambda, auxLambda, (byte) 4);
        emptyLongArray = new long[0];
        // Created once; its identity is what matters, because updateThreadContext returns this
        // exact object when there is nothing to save.
        noThreadElements = new Symbol("NO_THREAD_ELEMENTS");
        countElements = new OpcodeFunction((byte) 8);
        findElement = new OpcodeFunction((byte) 9);
        updateElementState = new OpcodeFunction((byte) 10);
        placeholderEntry = new PlaceholderEntry();
        placeholderEntries = new PlaceholderEntry[]{placeholderEntry};
    }

    /**
     * Turns an internal FailedState into a failure result that carries the same cause; any other
     * state, including null, is returned as the successful value.
     */
    public static final Object recoverResult(Object state) {
        return state instanceof CompletedExceptionally ? ResultKt.createFailure(((CompletedExceptionally) state).cause) : state;
    }

    /**
     * Counterpart of updateThreadContext: oldState must be the value that call returned for the
     * same context. The noThreadElements marker means nothing was saved, so the method returns at
     * once.
     */
    public static final void restoreThreadContext(CoroutineContext context, Object oldState) {
        if (oldState != noThreadElements) {
            if (!(oldState instanceof ThreadElementsState)) {
                Object element = context.fold(null, findElement);
                ThreadContextElement threadElement = (ThreadContextElement) element;
                threadElement.restoreThreadContext(context, oldState);
                return;
            }
            // For a multi-element state the saved values are walked from the last index down to 0,
            // the reverse of the order they were saved in; an empty elements array skips the loop
            // entirely.
            ThreadElementsState state = (ThreadElementsState) oldState;
            ThreadContextElement[] elements = state.elements;
            int index = elements.length - 1;
            if (index >= 0) {
                while (true) {
                    int next = index - 1;
                    elements[index].restoreThreadContext(state.context, state.values[index]);
                    if (next < 0) {
                        return;
                    }
                    index = next;
                }
            }
        }
    }

    /**
     * Resumes a continuation either inline on the current thread or through its dispatcher.
     * Anything that is not a DispatchedCont is simply resumed directly at the end.
     */
    public static final void resumeCancellableWith(Continuation continuation, Object result) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            CoroutineDispatcher dispatcher = dispatched.dispatcher;
            Continuation delegate = dispatched.continuation;
            // An exceptional result is wrapped as FailedState(exception, false) so it can be
            // stored as the continuation's state; a successful result is stored unchanged.
            Throwable exception = ResultChecks.exceptionOrNull(result);
            Object state;
            if (exception == null) {
                state = result;
            } else {
                state = new CompletedExceptionally(exception, false);
            }
            // When the dispatcher wants a thread switch, the state and resume mode 1 are stored on
            // the continuation before dispatch, because the dispatched task reads them from there
            // later.
            if (dispatcher.isDispatchNeeded(delegate.getContext())) {
                dispatched._state = state;
                dispatched.resumeMode = 1;
                dispatcher.dispatch(delegate.getContext(), dispatched);
                return;
            }
            // Once the current event loop's use count has reached 4294967296, the continuation is
            // queued on that loop with the same state and mode instead of being run inline.
            EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
            if (eventLoop.isUnconfinedLoopActive()) {
                dispatched._state = state;
                dispatched.resumeMode = 1;
                eventLoop.dispatchUnconfined(dispatched);
            } else {
                // Incrementing the use count before running, and decrementing it on every exit
                // path below, keeps the count balanced even when the resume throws.
                eventLoop.incrementUseCount(true);
                try {
                    // A job that is no longer active turns the resume into a failure carrying the
                    // job's cancellation exception, so a cancelled coroutine never receives the
                    // original result.
                    Job job = (Job) delegate.getContext().get(Job.Key);
                    if (job != null && !job.isActive()) {
                        dispatched.resumeWith(ResultKt.createFailure(job.getCancellationException()));
                    } else {
                        Object countOrElement = dispatched.countOrElement;
                        CoroutineContext context = delegate.getContext();
                        // The thread context is switched only for the duration of the resume; the
                        // undispatched completion is recorded only when updateThreadContext
                        // actually saved something.
                        Object oldState = updateThreadContext(context, countOrElement);
                        UndispatchedCoroutine undispatched;
                        if (oldState != noThreadElements) {
                            undispatched = CoroutineContextKt.updateUndispatchedCompletion(delegate, context, oldState);
                        } else {
                            undispatched = null;
                        }
                        try {
                            delegate.resumeWith(result);
                        } finally {
                            // Restoring is skipped only when an undispatched completion exists and
                            // its clearThreadContext returns false.
                            if (undispatched == null || undispatched.clearThreadContext()) {
                                restoreThreadContext(context, oldState);
                            }
                        }
                    }
                    // Drains every unconfined event queued on this loop while it is still marked
                    // as in use, so nested resumes run here rather than being lost.
                    while (eventLoop.processUnconfinedEvent()) {}
                } catch (Throwable e) {
                    try {
                        dispatched.handleFatalException$kotlinx_coroutines_core(e);
                    } catch (Throwable fatal) {
                        eventLoop.decrementUseCount(true);
                        throw fatal;
                    }
                }
                eventLoop.decrementUseCount(true);
            }
            return;
        }
        continuation.resumeWith(result);
    }

    /**
     * Cuts the stack trace of ex so it begins just after the last frame whose class name equals s.
     * If no frame matches, n stays -1 and the whole trace is kept.
     */
    public static void trimStackTrace(final RuntimeException ex, final String s) {
        final StackTraceElement[] stackTrace = ex.getStackTrace();
        final int length = stackTrace.length;
        int n = -1;
        // The loop does not stop at the first match, so n ends at the deepest matching frame;
        // frames [A, s, s, B] give n = 2 and a trace of [B].
        for (int i = 0; i < length; ++i) {
            if (s.equals(stackTrace[i].getClassName())) {
                n = i;
            }
        }
        ex.setStackTrace(Arrays.copyOfRange(stackTrace, n + 1, length));
    }

    /**
     * Looks for an ancestor that handles beyond-bounds layout; if none handles the same layout, it
     * grows this node's layout one item at a time in the requested direction and calls block after
     * each step until block returns non-null. Returns null when an ancestor with the same layout
     * exists or there is no layout at all.
     */
    public static final Object searchBeyondBounds(BeyondBoundsNode node, int direction, Function1 block) {
        // Walking ancestors needs an attached node; an unattached one is reported as an illegal
        // state before the walk starts.
        if (!node.node.isAttached) {
            NodeErrors.reportIllegalState("visitAncestors called on an unattached node");
        }
        TreeNode current = node.node.parent;
        LayoutTreeNode layoutNode = NodeUtils.requireLayoutNode(node);
        int iterations;
        Object result;
        TreeNode found;
        // Each pass searches one layout node's chain from current upward and then moves to the
        // parent layout node's chain tail; the search ends when a BeyondBoundsNode is found or the
        // layout nodes run out.
        search: while (true) {
            iterations = 0;
            result = null;
            if (layoutNode == null) {
                found = null;
                break;
            }
            // Bit 0x400 in the aggregate child kind set lets a layout node whose chain holds no
            // node of that kind be skipped without visiting its entries.
            if ((layoutNode.nodes.head.aggregateChildKindSet & 0x400) != 0) {
                for (; current != null; current = current.parent) {
                    if ((current.kindSet & 0x400) != 0) {
                        found = current;
                        NodeStack stack = null;
                        // The inner loop is a depth-first walk: a delegating node's matching
                        // delegates are followed, the first one directly and any others pushed on
                        // a lazily created stack of 16 slots.
                        while (found != null) {
                            if (found instanceof BeyondBoundsNode) {
                                break search;
                            }
                            if ((found.kindSet & 0x400) != 0 && found instanceof DelegatingTreeNode) {
                                TreeNode delegate = ((DelegatingTreeNode) found).delegate;
                                int matchCount = 0;
                                // With one matching delegate found is simply replaced; a second
                                // match moves the first onto the stack too, so all candidates are
                                // then popped in stack order.
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x400) != 0) {
                                        if (++matchCount == 1) {
                                            found = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeStack(new TreeNode[16]);
                                            }
                                            if (found != null) {
                                                stack.add(found);
                                                found = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                // Exactly one match means found already holds the next node to
                                // inspect, so the stack pop is skipped.
                                if (matchCount == 1) {
                                    continue;
                                }
                            }
                            // Pops the next pending delegate, or ends the inner loop when the
                            // stack is null or empty, letting the outer walk continue to current's
                            // parent.
                            found = NodeUtils.pop(stack);
                        }
                    }
                }
            }
            // Moving to the parent layout node restarts from the tail of its node chain; a missing
            // parent or chain leaves current null so the next pass stops.
            layoutNode = layoutNode.getParent();
            if (layoutNode != null) {
                NodeChain chain = layoutNode.nodes;
                if (chain != null) {
                    current = chain.tail;
                    continue;
                }
            }
            current = null;
        }
        BeyondBoundsNode ancestor = (BeyondBoundsNode) found;
        // An ancestor with the same beyond-bounds layout handles the request itself, so this node
        // returns null without touching the layout.
        if (ancestor == null || !areEqual(ancestor.getBeyondBoundsLayout(), node.getBeyondBoundsLayout())) {
            BeyondBoundsLayoutNode layout = node.getBeyondBoundsLayout();
            if (layout != null) {
                // map the focus direction to the layout's own direction code
                int layoutDirection = 5;
                // Directions 3, 4, 5 and 6 map to the same code, while 1 and 2 are swapped:
                // direction 1 falls through with layoutDirection 2, and direction 2 reaches the
                // last check and gets 1; any other value throws.
                if (direction != 5) {
                    layoutDirection = 6;
                    if (direction != 6) {
                        layoutDirection = 3;
                        if (direction != 3) {
                            layoutDirection = 4;
                            if (direction != 4) {
                                layoutDirection = 2;
                                if (direction != 1) {
                                    if (direction != 2) {
                                        Errors.throwIllegalState("Unsupported direction for beyond bounds layout");
                                        return null;
                                    }
                                    layoutDirection = 1;
                                }
                            }
                        }
                    }
                }
                // Growing only starts when the layout has items, has visible items and is
                // attached; otherwise block runs once with the empty scope.
                if (layout.layoutState.itemCount() > 0 && layout.layoutState.hasVisibleItems() && layout.isAttached) {
                    boolean forward = layout.isForward(layoutDirection);
                    BeyondBoundsState state = layout.layoutState;
                    int startIndex;
                    // Growing forward starts at the last placed item and growing backward at the
                    // first, so a one-item interval [start, start] is registered before the first
                    // step.
                    if (forward) {
                        startIndex = state.lastPlacedIndex();
                    } else {
                        startIndex = state.firstPlacedIndex();
                    }
                    Ref.ObjectRef holder = new Ref.ObjectRef();
                    BeyondBoundsInfo info = layout.beyondBoundsInfo;
                    Interval interval = new Interval(startIndex, startIndex);
                    info.intervals.add(interval);
                    holder.element = interval;
                    // The number of extra items is capped at twice the page size but never above
                    // the item count; page size 5 with 7 items gives min(10, 7) = 7 steps.
                    int maxIterations = layout.layoutState.pageSize() << 1;
                    int itemCount = layout.layoutState.itemCount();
                    if (maxIterations > itemCount) {
                        maxIterations = itemCount;
                    }
                    // Order per pass: the condition sees the previous result, the body widens the
                    // interval and forces a remeasure, then the update clause calls block with a
                    // scope over the new interval.
                    for (; result == null && layout.hasMoreContent((Interval) holder.element, layoutDirection) && iterations < maxIterations; result = block.invoke(new BeyondBoundsScope(layout, holder, layoutDirection))) {
                        Interval currentInterval = (Interval) holder.element;
                        int newStart = currentInterval.start;
                        int newEnd = currentInterval.end;
                        // Forward growth raises the end by one and backward growth lowers the
                        // start by one; [4, 4] forward becomes [4, 5].
                        if (layout.isForward(layoutDirection)) {
                            newEnd++;
                        } else {
                            newStart--;
                        }
                        BeyondBoundsInfo addInfo = layout.beyondBoundsInfo;
                        Interval nextInterval = new Interval(newStart, newEnd);
                        addInfo.intervals.add(nextInterval);
                        BeyondBoundsInfo removeInfo = layout.beyondBoundsInfo;
                        Interval previousInterval = (Interval) holder.element;
                        // The new interval is added before the old one is removed, so the layout's
                        // interval list is never empty while growing.
                        removeInfo.intervals.remove(previousInterval);
                        holder.element = nextInterval;
                        iterations++;
                        NodeUtils.requireLayoutNode(layout).forceRemeasure();
                    }
                    // The last interval is always removed and a final remeasure is forced, so the
                    // extra items laid out during the search are released whatever block returned.
                    BeyondBoundsInfo finalInfo = layout.beyondBoundsInfo;
                    Interval lastInterval = (Interval) holder.element;
                    finalInfo.intervals.remove(lastInterval);
                    NodeUtils.requireLayoutNode(layout).forceRemeasure();
                    return result;
                }
                return block.invoke(BeyondBoundsLayoutNode.EMPTY_SCOPE);
            }
        }
        return null;
    }

    /**
     * Counts thread-context elements by folding the context with countElements from an initial
     * boxed 0.
     */
    public static final Object threadContextElements(CoroutineContext context) {
        Integer initial = 0;
        Object count = context.fold(initial, countElements);
        return count;
    }

    /**
     * Throws an exception whose message names the property; frames from this class are trimmed so
     * the trace starts at the caller.
     */
    public static void throwUninitializedProperty(String propertyName) {
        String message = InlineHelpers.concat("lateinit property ", propertyName, " has not been initialized");
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(message);
        trimStackTrace(exception, SubscriptionComposablesKt.class.getName());
        throw exception;
    }

    /**
     * Saves and switches thread context for context. A null countOrElement is first replaced by
     * the element count from threadContextElements.
     */
    public static final Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        if (countOrElement == null) {
            countOrElement = threadContextElements(context);
        }
        // The comparison is by identity; it holds for a 0 boxed via Integer.valueOf, which always
        // returns the same cached object for 0, and it yields the noThreadElements marker.
        if (countOrElement == Integer.valueOf(0)) {
            return noThreadElements;
        }
        // Any other count builds a state sized to that count and folds the context with
        // updateElementState to fill it.
        if (countOrElement instanceof Integer) {
            ThreadElementsState state = new ThreadElementsState(((Number) countOrElement).intValue(), context);
            return context.fold(state, updateElementState);
        }
        // A single element that is not a count saves what its own update returns.
        ThreadContextElement element = (ThreadContextElement) countOrElement;
        return element.updateThreadContext(context);
    }

    /**
     * Runs block under the current context merged with context and returns its result or the
     * suspension marker. The merged context picks one of three paths: same context, different
     * interceptor, or same interceptor with other changes.
     */
    public static final Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        try {
            CoroutineContext oldContext = continuation.getContext();
            Boolean initial = Boolean.FALSE;
            CoroutineContext newContext;
            // When the fold over context returns false the contexts are merged with plus;
            // otherwise copyable elements are merged through foldCopies.
            if (!(Boolean) context.fold(initial, new FoldLambdas((byte) 6))) {
                newContext = oldContext.plus(context);
            } else {
                newContext = CoroutineContextKt.newCoroutineContext(oldContext, context);
            }
            // Fails before doing anything if the job in the merged context is no longer active.
            JobKt.ensureActive(newContext);
            Object result;
            // Unchanged context: block starts undispatched in a scope-bound coroutine with no
            // thread switch and no thread-context update.
            if (newContext == oldContext) {
                ScopeBoundCoroutine coroutine = new ScopeBoundCoroutine(continuation, newContext);
                result = UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block);
            } else {
                ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                // A different interceptor means block must run on another dispatcher, so it is
                // created unintercepted, intercepted, and resumed through resumeCancellableWith.
                if (!areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
                    DispatchedScopeCoroutine coroutine = new DispatchedScopeCoroutine(continuation, newContext);
                    try {
                        resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, coroutine, coroutine)), Unit.INSTANCE);
                    } catch (Throwable e) {
                        // If starting fails, the coroutine is completed with the failure before
                        // the throwable is rethrown, so it is never left unfinished.
                        coroutine.resumeWith(new Result.Failure(e));
                        throw e;
                    }
                    Unsafe unsafe;
                    long offset;
                    // decision: 0 undecided, 1 suspended, 2 resumed
                    do {
                        unsafe = UnsafeAccess.UNSAFE;
                        offset = DispatchedScopeCoroutine.decisionOffset;
                        // Races with the coroutine's completion: decision 2 means the result
                        // arrived first and is returned or its cause thrown; otherwise a CAS from
                        // 0 to 1 claims suspension, retrying if the value changed meanwhile.
                        int decision = unsafe.getIntVolatile(coroutine, offset);
                        if (decision != 0) {
                            if (decision == 2) {
                                result = JobSupportKt.unboxState(coroutine.getState$kotlinx_coroutines_core());
                                if (result instanceof CompletedExceptionally) {
                                    throw ((CompletedExceptionally) result).cause;
                                }
                                return result;
                            }
                            Errors.throwIllegalState("Already suspended");
                            return null;
                        }
                    } while (!unsafe.compareAndSwapInt(coroutine, offset, 0, 1));
                    // Winning the CAS means the caller suspends and the coroutine resumes it
                    // later.
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                // Same interceptor with other elements changed: block runs undispatched, but the
                // new context's thread elements are installed around the start and always restored
                // in finally.
                UndispatchedCoroutine coroutine = new UndispatchedCoroutine(newContext, continuation);
                CoroutineContext coroutineContext = coroutine.getContext();
                Object oldState = updateThreadContext(coroutineContext, null);
                try {
                    result = UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block);
                } finally {
                    restoreThreadContext(coroutineContext, oldState);
                }
            }
            return result;
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, including checked ones, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs block immediately on this thread with receiver and a stack-frame continuation, with the
     * thread context switched for the call and restored in finally even when block throws.
     */
    public static final Object startUndispatched(CoroutineContext context, Object receiver, Object countOrElement, Function2 block, Continuation continuation) {
        Object oldState = updateThreadContext(context, countOrElement);
        Object result;
        try {
            StackFrameContinuation frame = new StackFrameContinuation(continuation, context);
            // The block must accept exactly two arguments, receiver and continuation.
            MiscUtils.checkArity(2, block);
            result = block.invoke(receiver, frame);
        } finally {
            restoreThreadContext(context, oldState);
        }
        return result;
    }

    /**
     * Alert dialog composable: computes per-argument change bits, fills in theme defaults for
     * arguments the caller omitted, and delegates drawing to alertDialogContent. Each argument has
     * a two-bit slot in changed; when a slot is zero the composer is asked, giving 4 for changed
     * or 2 for unchanged in that slot.
     */
    public static final void AlertDialog(Action onDismissRequest, ComposableBlock confirmButton, UiModifier modifier, ComposableBlock dismissButton, Function2 title, ComposableBlock text, ShapeValue shape, long containerColor, long iconColor, long titleColor, long textColor,
            DialogOptions properties, ComposeContext composer, int changed, int defaults) {
        composer.startRestartGroup(94478519);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(onDismissRequest) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(confirmButton) ? 32 : 16;
        }
        int dirtyWithModifier = dirty | 0x180;
        int dismissDefault = defaults & 8;
        ComposableBlock dismiss;
        // Defaults bit 8 marks dismissButton as omitted; its slot is then set without asking the
        // composer, and the button becomes null when defaults are applied.
        if (dismissDefault != 0) {
            dirtyWithModifier = dirty | 0xd80;
            dismiss = dismissButton;
        } else if ((changed & 0xc00) == 0) {
            dismiss = dismissButton;
            dirtyWithModifier |= composer.changed(dismissButton) ? 2048 : 1024;
        } else {
            dismiss = dismissButton;
        }
        int flags = dirtyWithModifier | 0x6000;
        if ((0x30000 & changed) == 0) {
            flags |= composer.changed(title) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            flags |= composer.changed(text) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            flags |= 0x400000;
        }
        if ((0x6000000 & changed) == 0) {
            flags |= 0x2000000;
        }
        if ((0x30000000 & changed) == 0) {
            flags |= 0x10000000;
        }
        DialogOptions options;
        UiModifier resolvedModifier;
        ShapeValue resolvedShape;
        // When the composer allows skipping with these flags, the body is not run and the previous
        // output is kept.
        if (composer.shouldExecute(flags & 1, (0x12492493 & flags) != 306783378)) {
            composer.startDefaults();
            int passedFlags;
            // Changed bit 1 with valid defaults means defaults were already resolved in an earlier
            // pass, so the passed modifier, shape and options are kept as they are.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                passedFlags = flags & 0x803fffff;
                resolvedModifier = modifier;
                resolvedShape = shape;
                options = properties;
            } else {
                if (dismissDefault != 0) {
                    dismiss = null;
                }
                // Defaults come from the theme: shape and all four colors are read through the
                // composer from dialog tokens, overwriting whatever color values were passed.
                resolvedShape = ShapeResolver.fromToken(CoreHelpers.dialogShapeToken, composer);
                containerColor = ColorSchemeKeys.colorFor(CoreHelpers.dialogContainerColorToken, composer);
                iconColor = ColorSchemeKeys.colorFor(CoreHelpers.dialogIconColorToken, composer);
                passedFlags = flags & 0x803fffff;
                titleColor = ColorSchemeKeys.colorFor(CoreHelpers.dialogTitleColorToken, composer);
                textColor = ColorSchemeKeys.colorFor(CoreHelpers.dialogTextColorToken, composer);
                options = new DialogOptions();
                resolvedModifier = EmptyUiModifier.INSTANCE;
            }
            composer.endDefaults();
            // Receives the resolved values; SubscriptionScreen relies on this path by passing null
            // modifier, shape and options and zero colors.
            DialogComponents.alertDialogContent(onDismissRequest, confirmButton, resolvedModifier, dismiss, title, text, resolvedShape, containerColor, iconColor, titleColor, textColor, options, composer, passedFlags & 0x7ffffffe, 3456);
        } else {
            composer.skipToGroupEnd();
            resolvedShape = shape;
            options = properties;
            resolvedModifier = modifier;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block captures the resolved values and the original changed and
            // defaults, so a recomposition of this scope repeats the same call.
            scope.updateBlock = new DelegatingInvoker(onDismissRequest, confirmButton, resolvedModifier, dismiss, title, text, resolvedShape, containerColor, iconColor, titleColor, textColor, options, changed, defaults);
        }
    }

    /**
     * Animatable over a boxed float using the shared float converter, with 0.01 and 8 passed as
     * fixed extra arguments.
     */
    public static AnimatableValue createAnimatable(float initialValue) {
        return new AnimatableValue(Float.valueOf(initialValue), ModifierUtils.floatConverter, Float.valueOf(0.01F), 8);
    }

    // the first float goes to the high 32 bits, the second to the low 32 bits
    public static final long packFloats(float first, float second) {
        // The low word is masked with 0xffffffff so a negative second float does not sign-extend
        // into the high word; packFloats(1f, -1f) keeps the bits of 1f intact in the upper 32
        // bits.
        return (long) Float.floatToRawIntBits(first) << 32 | Float.floatToRawIntBits(second) & 0xffffffffL;
    }

    /**
     * One feature line: a row holding a 30 by 28 icon tinted with the theme primary color,
     * followed by a column with a semi-bold title and a subtitle in the surface-variant color.
     * Both strings are looked up from resource ids.
     */
    public static final void FeatureRow(VectorIcon icon, int titleRes, int subtitleRes, ComposeContext composer, int changed) {
        composer.startRestartGroup(264922743);
        // Unlike AlertDialog, all three change slots are always asked of the composer: 4 or 2 for
        // icon, 32 or 16 for titleRes, 256 or 128 for subtitleRes.
        int dirty = changed | (composer.changedInstance(icon) ? 4 : 2) | (composer.changedInt(titleRes) ? 32 : 16) | (composer.changedInt(subtitleRes) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(new SpacedArrangement(16.0F, true, new SharedLambdas((byte) 3)), UiConstants.centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap rowLocals = composer.getCurrentCompositionLocalMap();
            EmptyUiModifier emptyModifier = EmptyUiModifier.INSTANCE;
            UiModifier rowModifier = ModifierUtils.materialize(composer, emptyModifier);
            NodeFactory factory = ComposeUiNodeCompanion.constructor;
            // Node pattern repeated for every layout in this file: a new layout node is created
            // while the composer is inserting, otherwise the existing one is reused, then policy,
            // locals, key hash, attach action and modifier are set in this order.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
            ComposeNodeHelpers.set(composer, setMeasurePolicy, rowPolicy);
            NodeSetter setLocals = ComposeUiNodeCompanion.setLocals;
            ComposeNodeHelpers.set(composer, setLocals, rowLocals);
            Integer rowKey = rowKeyHash;
            NodeSetter setKeyHash = ComposeUiNodeCompanion.setKeyHash;
            ComposeNodeHelpers.setKeyHash(composer, rowKey, setKeyHash);
            NodeAction onAttach = ComposeUiNodeCompanion.onAttach;
            ComposeNodeHelpers.applyAction(composer, onAttach);
            NodeSetter setModifier = ComposeUiNodeCompanion.setModifier;
            ComposeNodeHelpers.set(composer, setModifier, rowModifier);
            CompositionLocalKey colorsLocal = ColorSchemeKeys.localColors;
            long primary = ((ThemeColors) composer.consume(colorsLocal)).primary;
            // Only the icon's own change bits (dirty & 0xe) are forwarded to the icon call,
            // combined with fixed flags.
            IconComposables.icon(icon, null, SizeModifiers.size(SizeModifiers.width(emptyModifier, 30.0F), 28.0F), primary, composer, dirty & 0xe | 0x1b0, 0);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(2.0F, true, new SharedLambdas((byte) 3)), UiConstants.start, composer, 6);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap columnLocals = composer.getCurrentCompositionLocalMap();
            UiModifier columnModifier = ModifierUtils.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelpers.set(composer, setMeasurePolicy, columnPolicy);
            ComposeNodeHelpers.set(composer, setLocals, columnLocals);
            // Opens the nested column inside the row; the two end(true) calls below close column
            // then row, and that order must mirror the starts.
            InlineHelpers.setKeyHashAndApply(columnKeyHash, composer, setKeyHash, composer, onAttach);
            ComposeNodeHelpers.set(composer, setModifier, columnModifier);
            TextComposables.text(ResourceHelpers.stringResource(titleRes, composer), null, 0L, 0L, FontWeightSpec.semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
            String subtitle = ResourceHelpers.stringResource(subtitleRes, composer);
            TextStyleSpec bodyMedium = ((ThemeTypography) composer.consume(TypographyLocals.localTypography)).bodyMedium;
            TextComposables.text(subtitle, null, ((ThemeColors) composer.consume(colorsLocal)).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, 131066);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Restart re-invokes FeatureRow with the same icon, resource ids and original changed
            // value.
            scope.updateBlock = new FeatureRowRestart(icon, titleRes, subtitleRes, changed);
        }
    }

    /**
     * Card listing four subscription features on the surface color with 16dp rounded corners and
     * 16dp padding, each line drawn by FeatureRow with spacing 16.
     */
    public static final void SubscriptionFeatures(int changed, ComposeContext composer) {
        composer.startRestartGroup(1169197566);
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            UiModifier featuresModifier = LayoutUtils.padding(ModifierUtils.background(SizeModifiers.fillMaxWidth, ((ThemeColors) composer.consume(ColorSchemeKeys.localColors)).surface, Shapes.rounded(16.0F)), 16.0F);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(16.0F, true, new SharedLambdas((byte) 3)), UiConstants.start, composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap locals = composer.getCurrentCompositionLocalMap();
            UiModifier columnModifier = ModifierUtils.materialize(composer, featuresModifier);
            NodeFactory factory = ComposeUiNodeCompanion.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelpers.set(composer, ComposeUiNodeCompanion.setMeasurePolicy, columnPolicy);
            ComposeNodeHelpers.set(composer, ComposeUiNodeCompanion.setLocals, locals);
            ComposeNodeHelpers.setKeyHash(composer, keyHash, ComposeUiNodeCompanion.setKeyHash);
            ComposeNodeHelpers.applyAction(composer, ComposeUiNodeCompanion.onAttach);
            ComposeNodeHelpers.set(composer, ComposeUiNodeCompanion.setModifier, columnModifier);
            FeatureRow(IntrinsicHelpers.encryptionIcon(), R.string.subscription_feature_encryption_title,
                    R.string.subscription_feature_encryption_subtitle, composer, 0);
            VectorIcon boltIcon = LayoutUtils.boltIcon;
            // The bolt icon is built from path commands only the first time and stored in a static
            // field, so later compositions reuse the same VectorIcon instance.
            if (boltIcon == null) {
                VectorIconBuilder builder = new VectorIconBuilder("Filled.Bolt", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorPathDefaults.defaultFillType;
                SolidBrush fill = new SolidBrush(ColorValue.black);
                PathNodeBuilder path = new PathNodeBuilder();
                path.moveTo(11.0F, 21.0F);
                path.horizontalLineToRelative(-1.0F);
                path.lineToRelative(1.0F, -7.0F);
                path.horizontalLineTo(7.5F);
                path.curveToRelative(-0.58F, 0.0F, -0.57F, -0.32F, -0.38F, -0.66F);
                path.curveToRelative(0.19F, -0.34F, 0.05F, -0.08F, 0.07F, -0.12F);
                path.curveTo(8.48F, 10.94F, 10.42F, 7.54F, 13.0F, 3.0F);
                path.horizontalLineToRelative(1.0F);
                path.lineToRelative(-1.0F, 7.0F);
                path.horizontalLineToRelative(3.5F);
                path.curveToRelative(0.49F, 0.0F, 0.56F, 0.33F, 0.47F, 0.51F);
                path.lineToRelative(-0.07F, 0.15F);
                path.curveTo(12.96F, 17.55F, 11.0F, 21.0F, 11.0F, 21.0F);
                path.close();
                VectorIconBuilder.addPath(builder, path.nodes, fill);
                boltIcon = builder.build();
                LayoutUtils.boltIcon = boltIcon;
            }
            FeatureRow(boltIcon, R.string.subscription_feature_speeds_title, R.string.subscription_feature_speeds_subtitle, composer, 0);
            FeatureRow(ResourceHelpers.serversIcon(), R.string.subscription_feature_servers_title, R.string.subscription_feature_servers_subtitle, composer,
                    0);
            // Same lazy caching as the bolt icon; the block icon's path draws an outer ring and
            // two inner shapes, each closed separately.
            VectorIcon blockIcon = MiscUtils.blockIcon;
            if (blockIcon == null) {
                VectorIconBuilder builder = new VectorIconBuilder("Filled.Block", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorPathDefaults.defaultFillType;
                SolidBrush fill = new SolidBrush(ColorValue.black);
                PathNodeBuilder path = new PathNodeBuilder();
                path.moveTo(12.0F, 2.0F);
                path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
                path.close();
                path.moveTo(4.0F, 12.0F);
                path.curveToRelative(0.0F, -4.42F, 3.58F, -8.0F, 8.0F, -8.0F);
                path.curveToRelative(1.85F, 0.0F, 3.55F, 0.63F, 4.9F, 1.69F);
                path.lineTo(5.69F, 16.9F);
                path.curveTo(4.63F, 15.55F, 4.0F, 13.85F, 4.0F, 12.0F);
                path.close();
                path.moveTo(12.0F, 20.0F);
                path.curveToRelative(-1.85F, 0.0F, -3.55F, -0.63F, -4.9F, -1.69F);
                path.lineTo(18.31F, 7.1F);
                path.curveTo(19.37F, 8.45F, 20.0F, 10.15F, 20.0F, 12.0F);
                path.curveToRelative(0.0F, 4.42F, -3.58F, 8.0F, -8.0F, 8.0F);
                path.close();
                VectorIconBuilder.addPath(builder, path.nodes, fill);
                blockIcon = builder.build();
                MiscUtils.blockIcon = blockIcon;
            }
            FeatureRow(blockIcon, R.string.subscription_feature_noLogs_title, R.string.subscription_feature_noLogs_subtitle, composer, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block keeps only changed, since this composable has no other arguments.
            scope.updateBlock = new OpcodeFunction(changed, (byte) 5);
        }
    }

    /**
     * Header column: a 90dp circular badge with a primary-color gradient and a white icon, an
     * optional verified status row when subscribed is true, then a centered bold title and
     * subtitle.
     */
    public static final void SubscriptionHeader(boolean subscribed, ComposeContext composer, int changed) {
        composer.startRestartGroup(-1406598464);
        // Only the subscribed flag is tracked: 4 when it changed since the last composition, 2
        // otherwise.
        int dirty = changed | (composer.changedBoolean(subscribed) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            CompositionLocalKey colorsLocal = ColorSchemeKeys.localColors;
            long primary = ((ThemeColors) composer.consume(colorsLocal)).primary;
            FillElement fillMaxWidth = SizeModifiers.fillMaxWidth;
            HorizontalAlignment centerHorizontally = UiConstants.centerHorizontally;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(12.0F, true, new SharedLambdas((byte) 3)), centerHorizontally, composer, 54);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap columnLocals = composer.getCurrentCompositionLocalMap();
            UiModifier columnModifier = ModifierUtils.materialize(composer, fillMaxWidth);
            NodeFactory factory = ComposeUiNodeCompanion.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
            ComposeNodeHelpers.set(composer, setMeasurePolicy, columnPolicy);
            NodeSetter setLocals = ComposeUiNodeCompanion.setLocals;
            ComposeNodeHelpers.set(composer, setLocals, columnLocals);
            Integer columnKey = columnKeyHash;
            NodeSetter setKeyHash = ComposeUiNodeCompanion.setKeyHash;
            ComposeNodeHelpers.setKeyHash(composer, columnKey, setKeyHash);
            NodeAction onAttach = ComposeUiNodeCompanion.onAttach;
            ComposeNodeHelpers.applyAction(composer, onAttach);
            NodeSetter setModifier = ComposeUiNodeCompanion.setModifier;
            ComposeNodeHelpers.set(composer, setModifier, columnModifier);
            EmptyUiModifier emptyModifier = EmptyUiModifier.INSTANCE;
            // The gradient runs from primary at 80% alpha to full primary and is drawn inside the
            // circle clip, so it never shows outside the badge.
            UiModifier circleModifier = NodeUtils.clip(SizeModifiers.size(emptyModifier, 90.0F), Shapes.CIRCLE);
            ColorValue[] gradientColors = new ColorValue[2];
            long fadedPrimary = ColorValue.copyWithAlpha(0.8F, primary);
            gradientColors[0] = new ColorValue(fadedPrimary);
            gradientColors[1] = new ColorValue(primary);
            List colorList = MiscUtils.listOf(gradientColors);
            UiModifier gradientModifier = ModifierUtils.backgroundBrush(circleModifier, new GradientBrush(colorList, 0L, 9187343241974906880L));
            MeasurePolicy boxPolicy = BoxLayout.measurePolicy(UiConstants.center, false);
            int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap boxLocals = composer.getCurrentCompositionLocalMap();
            UiModifier boxModifier = ModifierUtils.materialize(composer, gradientModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelpers.set(composer, setMeasurePolicy, boxPolicy);
            ComposeNodeHelpers.set(composer, setLocals, boxLocals);
            InlineHelpers.setKeyHashAndApply(boxKeyHash, composer, setKeyHash, composer, onAttach);
            ComposeNodeHelpers.set(composer, setModifier, boxModifier);
            VectorIcon headerIcon = HeaderIcons.headerIcon();
            long white = ColorValue.white;
            IconComposables.icon(headerIcon, null, SizeModifiers.size(emptyModifier, 44.0F), white, composer, 3504, 0);
            composer.end(true);
            // Each branch opens a replace group with its own key, letting the composer tell the
            // subscribed and unsubscribed layouts apart; end(false) below closes whichever was
            // opened.
            if (subscribed) {
                composer.startReplaceGroup(1245158414);
                VerticalAlignment centerVertically = UiConstants.centerVertically;
                RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(new SpacedArrangement(6.0F, true, new SharedLambdas((byte) 3)), centerVertically, composer, 54);
                int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalValuesMap rowLocals = composer.getCurrentCompositionLocalMap();
                UiModifier rowModifier = ModifierUtils.materialize(composer, emptyModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelpers.set(composer, setMeasurePolicy, rowPolicy);
                ComposeNodeHelpers.set(composer, setLocals, rowLocals);
                InlineHelpers.setKeyHashAndApply(rowKeyHash, composer, setKeyHash, composer, onAttach);
                ComposeNodeHelpers.set(composer, setModifier, rowModifier);
                VectorIcon verifiedIcon = ResultUtils.verifiedIcon;
                if (verifiedIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder("Filled.Verified", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = VectorPathDefaults.defaultFillType;
                    SolidBrush fill = new SolidBrush(ColorValue.black);
                    PathNodeBuilder path = new PathNodeBuilder();
                    path.moveTo(23.0F, 12.0F);
                    path.lineToRelative(-2.44F, -2.79F);
                    path.lineToRelative(0.34F, -3.69F);
                    path.lineToRelative(-3.61F, -0.82F);
                    path.lineTo(15.4F, 1.5F);
                    path.lineTo(12.0F, 2.96F);
                    path.lineTo(8.6F, 1.5F);
                    path.lineTo(6.71F, 4.69F);
                    path.lineTo(3.1F, 5.5F);
                    path.lineTo(3.44F, 9.2F);
                    path.lineTo(1.0F, 12.0F);
                    path.lineToRelative(2.44F, 2.79F);
                    path.lineToRelative(-0.34F, 3.7F);
                    path.lineToRelative(3.61F, 0.82F);
                    path.lineTo(8.6F, 22.5F);
                    path.lineToRelative(3.4F, -1.47F);
                    path.lineToRelative(3.4F, 1.46F);
                    path.lineToRelative(1.89F, -3.19F);
                    path.lineToRelative(3.61F, -0.82F);
                    path.lineToRelative(-0.34F, -3.69F);
                    path.lineTo(23.0F, 12.0F);
                    path.close();
                    path.moveTo(10.09F, 16.72F);
                    path.lineToRelative(-3.8F, -3.81F);
                    path.lineToRelative(1.48F, -1.48F);
                    path.lineToRelative(2.32F, 2.33F);
                    path.lineToRelative(5.85F, -5.87F);
                    path.lineToRelative(1.48F, 1.48F);
                    path.lineTo(10.09F, 16.72F);
                    path.close();
                    VectorIconBuilder.addPath(builder, path.nodes, fill);
                    verifiedIcon = builder.build();
                    ResultUtils.verifiedIcon = verifiedIcon;
                }
                long accent = BrandColors.accent;
                IconComposables.icon(verifiedIcon, null, null, accent, composer, 48, 4);
                TextComposables.text(ResourceHelpers.stringResource(R.string.subscription_header_status, composer), null, accent, 0L, FontWeightSpec.semiBold, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 1572864, 0, 262074);
                composer.end(true);
            } else {
                composer.startReplaceGroup(1235256332);
            }
            composer.end(false);
            String title = ResourceHelpers.stringResource(R.string.subscription_header_title, composer);
            TextStyleSpec headlineMedium = ((ThemeTypography) composer.consume(TypographyLocals.localTypography)).headlineMedium;
            // Title and subtitle both use TextAlignValue(3); the title also gets the bold weight
            // and the headlineMedium style.
            TextComposables.text(title, null, 0L, 0L, FontWeightSpec.bold, null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, headlineMedium, composer, 1572864, 0, 129982);
            TextComposables.text(ResourceHelpers.stringResource(R.string.subscription_header_subtitle, composer), null, ((ThemeColors) composer.consume(colorsLocal)).onSurfaceVariant, 0L, null, null, 0L,
                    new TextAlignValue(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 261114);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Restart captures both changed and subscribed so the header recomposes with the same
            // flag.
            scope.updateBlock = new HeaderRestart(changed, subscribed);
        }
    }

    /**
     * Selectable plan card: a box holds a clickable bordered row with title and savings badge on
     * the left and price, period and per-month price on the right, plus a best-value banner. The
     * savings badge, per-month price and banner are each shown only under their own conditions.
     */
    public static final void PlanCard(ProductResult product, boolean selected, ProductResult monthlyProduct, Action onClick, ComposeContext composer, int changed) {
        composer.startRestartGroup(-539074532);
        // Four change slots asked of the composer: product, selected, monthlyProduct and onClick,
        // at 4/2, 32/16, 256/128 and 2048/1024.
        int dirty = changed | (composer.changed(product) ? 4 : 2) | (composer.changedBoolean(selected) ? 32 : 16) | (composer.changed(monthlyProduct) ? 256 : 128) | (composer.changed(onClick) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            CompositionLocalKey colorsLocal = ColorSchemeKeys.localColors;
            long primary = ((ThemeColors) composer.consume(colorsLocal)).primary;
            String productId = product.productId;
            String currencyCode = product.currencyCode;
            long priceMicros = product.priceMicros;
            String billingPeriod = product.billingPeriod;
            String bestValueId = SubscriptionManager.bestValueProductId;
            // An unset best-value id throws through throwUninitializedProperty before any node is
            // emitted, so the card cannot render without it.
            if (bestValueId == null) {
                throwUninitializedProperty("bestValueProductId");
                throw null;
            }
            boolean bestValue = areEqual(productId, bestValueId);
            // The best-value card gets 12dp of top padding in its box, while other cards get none.
            float topPadding = bestValue ? 12.0F : 0.0F;
            EmptyUiModifier emptyModifier = EmptyUiModifier.INSTANCE;
            UiModifier outerModifier = LayoutUtils.paddingWithDefaults(emptyModifier, 0.0F, topPadding, 0.0F, 0.0F, 13);
            MeasurePolicy boxPolicy = BoxLayout.measurePolicy(UiConstants.topStart, false);
            int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap boxLocals = composer.getCurrentCompositionLocalMap();
            UiModifier boxModifier = ModifierUtils.materialize(composer, outerModifier);
            NodeFactory factory = ComposeUiNodeCompanion.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
            ComposeNodeHelpers.set(composer, setMeasurePolicy, boxPolicy);
            NodeSetter setLocals = ComposeUiNodeCompanion.setLocals;
            ComposeNodeHelpers.set(composer, setLocals, boxLocals);
            Integer boxKey = boxKeyHash;
            NodeSetter setKeyHash = ComposeUiNodeCompanion.setKeyHash;
            ComposeNodeHelpers.setKeyHash(composer, boxKey, setKeyHash);
            NodeAction onAttach = ComposeUiNodeCompanion.onAttach;
            ComposeNodeHelpers.applyAction(composer, onAttach);
            NodeSetter setModifier = ComposeUiNodeCompanion.setModifier;
            ComposeNodeHelpers.set(composer, setModifier, boxModifier);
            // The card is clipped to 14dp rounded corners before the surface background is drawn,
            // so the background follows the rounded outline.
            UiModifier cardBackground = ModifierUtils.background(NodeUtils.clip(SizeModifiers.fillMaxWidth, Shapes.rounded(14.0F)), ((ThemeColors) composer.consume(colorsLocal)).surface, EffectUtils.RECTANGLE_SHAPE);
            float borderWidth;
            long borderColor;
            // The selected card gets a 2.5dp primary border; others get a 1dp gray border at 20%
            // alpha.
            if (selected) {
                borderWidth = 2.5F;
                borderColor = primary;
            } else {
                borderColor = ColorValue.copyWithAlpha(0.2F, ColorValue.gray);
                borderWidth = 1.0F;
            }
            StrokeSpec stroke = StrokeFactory.create(borderWidth, borderColor);
            CornerShape cardShape = Shapes.rounded(14.0F);
            float strokeWidth = stroke.width;
            SolidBrush strokeBrush = stroke.brush;
            // Defaults 15 sets bits 1 and 2 in clickable, so the card is always enabled and gets
            // no label whatever the other arguments say.
            UiModifier cardModifier = LayoutUtils.padding(clickable(cardBackground.then(new BorderElement(strokeWidth, strokeBrush, cardShape)), false, null, onClick, 15), 16.0F);
            VerticalAlignment centerVertically = UiConstants.centerVertically;
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(LayoutUtils.startArrangement, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap rowLocals = composer.getCurrentCompositionLocalMap();
            UiModifier rowModifier = ModifierUtils.materialize(composer, cardModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelpers.set(composer, setMeasurePolicy, rowPolicy);
            ComposeNodeHelpers.set(composer, setLocals, rowLocals);
            InlineHelpers.setKeyHashAndApply(rowKeyHash, composer, setKeyHash, composer, onAttach);
            ComposeNodeHelpers.set(composer, setModifier, rowModifier);
            // saving against paying the monthly plan for the same number of months
            Integer savePercent;
            // The percentage is computed only for a known monthly price, a period longer than one
            // month in months or years, a positive price and the same currency; monthly 5,000,000
            // micros and P1Y at 40,000,000 give full 60,000,000 and (20,000,000 * 100) /
            // 60,000,000 = 33.
            if (monthlyProduct != null) {
                Integer months = periodInMonths(billingPeriod);
                if (months != null) {
                    int monthCount = months;
                    if (monthCount > 1 && (priceMicros > 0L && currencyCode.equals(monthlyProduct.currencyCode))) {
                        long fullPrice = monthlyProduct.priceMicros * monthCount;
                        int percent = (int) ((fullPrice - priceMicros) * 100L / fullPrice);
                        savePercent = percent;
                        // Savings below 5 percent are dropped, so no badge appears for them.
                        if (percent < 5) {
                            savePercent = null;
                        }
                    } else {
                        savePercent = null;
                    }
                } else {
                    savePercent = null;
                }
            } else {
                savePercent = null;
            }
            // The weighted column takes the row width left over after the price column.
            WeightElement weight = new WeightElement(1.0F, true);
            ColumnMeasurePolicy infoPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(6.0F, true, new SharedLambdas((byte) 3)), UiConstants.start, composer, 6);
            int infoKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap infoLocals = composer.getCurrentCompositionLocalMap();
            UiModifier infoModifier = ModifierUtils.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelpers.set(composer, setMeasurePolicy, infoPolicy);
            ComposeNodeHelpers.set(composer, setLocals, infoLocals);
            InlineHelpers.setKeyHashAndApply(infoKeyHash, composer, setKeyHash, composer, onAttach);
            ComposeNodeHelpers.set(composer, setModifier, infoModifier);
            String productTitle = product.title;
            FontWeightSpec semiBold = FontWeightSpec.semiBold;
            TextComposables.text(productTitle, null, 0L, 0L, semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
            // Each branch opens its own replace-group key so the badge's presence changes the
            // group, not the slot layout around it.
            if (savePercent != null) {
                composer.startReplaceGroup(463370458);
                String saveText = ResourceHelpers.stringResourceFormat(R.string.subscription_save_format, new Object[]{savePercent}, composer);
                long white = ColorValue.white;
                long fontSize = ResourceHelpers.sp(11);
                FontWeightSpec bold = FontWeightSpec.bold;
                TextComposables.text(saveText, LayoutUtils.paddingSymmetric(ModifierUtils.background(emptyModifier, BrandColors.accent, Shapes.rounded(6.0F)), 8.0F, 3.0F), white, fontSize, bold, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 1597824, 0, 262056);
            } else {
                composer.startReplaceGroup(450291558);
            }
            composer.end(false);
            composer.end(true);
            HorizontalAlignment endAlignment = UiConstants.end;
            ColumnMeasurePolicy pricePolicy = ColumnLayout.measurePolicy(new SpacedArrangement(4.0F, true, new SharedLambdas((byte) 3)), endAlignment, composer, 54);
            int priceKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap priceLocals = composer.getCurrentCompositionLocalMap();
            UiModifier priceModifier = ModifierUtils.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelpers.set(composer, setMeasurePolicy, pricePolicy);
            ComposeNodeHelpers.set(composer, setLocals, priceLocals);
            InlineHelpers.setKeyHashAndApply(priceKeyHash, composer, setKeyHash, composer, onAttach);
            ComposeNodeHelpers.set(composer, setModifier, priceModifier);
            TextComposables.text(product.price, null, 0L, 0L, semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
            composer.startReplaceGroup(1809618155);
            // The pattern is found anywhere in billingPeriod, unlike periodInMonths which needs a
            // whole-string match; no match leaves the period text empty.
            Pattern pattern = Pattern.compile("P(\\d+)([DWMY])");
            Matcher matcher = pattern.matcher(billingPeriod);
            MatchResultImpl match = RegexHelpers.find(matcher, 0, billingPeriod);
            String periodText;
            if (match == null) {
                composer.end(false);
                periodText = "";
            } else {
                // Group 1 is the count and group 2 the unit letter; P1M gives count 1 and unit M,
                // P3M gives count 3.
                int count = Integer.parseInt((String) ((GroupValues) match.getGroupValues()).get(1));
                String unit = (String) ((GroupValues) match.getGroupValues()).get(2);
                // A count of 1 uses the singular period string, any other count the format string
                // filled with the count, each under its own replace-group key.
                if (count == 1) {
                    composer.startReplaceGroup(-94794080);
                    int unitHash = unit.hashCode();
                    int periodRes;
                    // 68, 77 and 87 are the hash codes of the one-letter strings D, M and W; the
                    // equals check confirms the letter, and anything else, in practice Y, falls to
                    // the year string.
                    if (unitHash != 68) {
                        if (unitHash != 77) {
                            if (unitHash == 87 && unit.equals("W")) {
                                periodRes = R.string.subscription_period_week;
                            } else {
                                periodRes = R.string.subscription_period_year;
                            }
                        } else if (unit.equals("M")) {
                            periodRes = R.string.subscription_period_month;
                        } else {
                            periodRes = R.string.subscription_period_year;
                        }
                    } else if (unit.equals("D")) {
                        periodRes = R.string.subscription_period_day;
                    } else {
                        periodRes = R.string.subscription_period_year;
                    }
                    periodText = ResourceHelpers.stringResource(periodRes, composer);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-94478035);
                    int unitHash = unit.hashCode();
                    int periodRes;
                    if (unitHash != 68) {
                        if (unitHash != 77) {
                            if (unitHash == 87 && unit.equals("W")) {
                                periodRes = R.string.subscription_period_weeks_format;
                            } else {
                                periodRes = R.string.subscription_period_years_format;
                            }
                        } else if (unit.equals("M")) {
                            periodRes = R.string.subscription_period_months_format;
                        } else {
                            periodRes = R.string.subscription_period_years_format;
                        }
                    } else if (unit.equals("D")) {
                        periodRes = R.string.subscription_period_days_format;
                    } else {
                        periodRes = R.string.subscription_period_years_format;
                    }
                    // The count is passed as a format argument, so P3M becomes the months format
                    // filled with 3.
                    periodText = ResourceHelpers.stringResourceFormat(periodRes, new Object[]{count}, composer);
                    composer.end(false);
                }
                composer.end(false);
            }
            TextStyleSpec bodySmall = ((ThemeTypography) composer.consume(TypographyLocals.localTypography)).bodySmall;
            TextComposables.text(periodText, null, ((ThemeColors) composer.consume(colorsLocal)).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066);
            // The per-month line appears only when a savings badge is shown, since it reuses the
            // same conditions.
            if (savePercent != null) {
                composer.startReplaceGroup(1138804423);
                Integer months = periodInMonths(billingPeriod);
                String perMonthPrice;
                if (months != null) {
                    int monthCount = months;
                    Object formatted;
                    try {
                        // Uses the default locale's currency format with the product's currency;
                        // 40,000,000 micros over 12 months is 40,000,000 / 12,000,000 = 3.33 after
                        // rounding half up to 2 decimals.
                        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
                        currencyInstance.setCurrency(Currency.getInstance(currencyCode));
                        formatted = currencyInstance.format(new BigDecimal(priceMicros)
                                .divide(new BigDecimal(monthCount * 1000000L), 2, RoundingMode.HALF_UP));
                    } catch (Throwable e) {
                        formatted = new Result.Failure(e);
                    }
                    // Any failure, such as an unknown currency code rejected by
                    // Currency.getInstance, leaves perMonthPrice null so the line is omitted
                    // rather than crashing the card.
                    perMonthPrice = (String) (formatted instanceof Result.Failure ? null : formatted);
                } else {
                    perMonthPrice = null;
                }
                if (perMonthPrice == null) {
                    composer.startReplaceGroup(943198746);
                } else {
                    composer.startReplaceGroup(943198747);
                    String perMonthText = InlineHelpers.concat(perMonthPrice, " ", ResourceHelpers.stringResource(R.string.subscription_period_month, composer));
                    TextStyleSpec perMonthStyle = ((ThemeTypography) composer.consume(TypographyLocals.localTypography)).bodySmall;
                    TextComposables.text(perMonthText, null, BrandColors.accent, 0L, FontWeightSpec.medium, null, 0L, null, 0L, 0, false, 0, 0, perMonthStyle, composer, 1572864, 0, 131002);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(929149423);
            }
            composer.end(false);
            composer.end(true);
            composer.end(true);
            // The banner is the box's last child, drawn after the card row, and uses the primary
            // color with white bold 10sp text.
            if (bestValue) {
                composer.startReplaceGroup(1711081147);
                String bannerText = ResourceHelpers.stringResource(R.string.subscription_banner_bestValue, composer);
                long white = ColorValue.white;
                long fontSize = ResourceHelpers.sp(10);
                FontWeightSpec bold = FontWeightSpec.bold;
                TextComposables.text(bannerText, LayoutUtils.paddingSymmetric(ModifierUtils.background(new BannerAnchorElement(), primary, Shapes.rounded(6.0F)), 8.0F, 4.0F), white, fontSize, bold, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 1597824, 0, 262056);
            } else {
                composer.startReplaceGroup(1696764448);
            }
            composer.end(false);
            // Closes the outer box opened at the start of the card; every start in this method is
            // matched by one end in reverse order.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Restart captures all four arguments plus changed.
            scope.updateBlock = new PlanCardRestart(product, selected, monthlyProduct, onClick, changed);
        }
    }

    /**
     * Top-level subscription screen: collects the shared flows as state, remembers local UI state
     * and effects, finds the selected product, and renders a scaffold plus an optional message
     * dialog. Remembered slots are positional, so the order of the rememberedValue calls must stay
     * the same on every composition.
     */
    public static final void SubscriptionScreen(Action onBack, Action onDone, ComposeContext composer, int changed) {
        composer.startRestartGroup(-461707125);
        int dirty = changed | (composer.changed(onBack) ? 4 : 2) | (composer.changed(onDone) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ObservableState appState = ComposeNodeHelpers.collectAsState(AccountRepository.INSTANCE.getAccountState(), composer);
            Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
            // rememberedValue returns EMPTY for a slot never written, so the coroutine scope is
            // created only on the first composition and then reused.
            Object rememberedScope = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (rememberedScope == empty) {
                rememberedScope = EffectUtils.createScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope scope = (CoroutineScope) rememberedScope;
            ObservableState productsState = ComposeNodeHelpers.collectAsState(SubscriptionManager.INSTANCE.getProductDetails(), composer);
            ObservableState purchaseState = ComposeNodeHelpers.collectAsState(SubscriptionManager.INSTANCE.isSubscribed(), composer);
            ObservableState loadingState = ComposeNodeHelpers.collectAsState(SubscriptionManager.INSTANCE.getLoading(), composer);
            // Selected product id, busy flag and message each live in their own remembered mutable
            // state, starting as null, false and null.
            Object rememberedSelection = composer.rememberedValue();
            if (rememberedSelection == empty) {
                rememberedSelection = StateFactory.mutableStateOf(null);
                composer.updateRememberedValue(rememberedSelection);
            }
            ObservableState selectedIdState = (ObservableState) rememberedSelection;
            Object rememberedBusy = composer.rememberedValue();
            if (rememberedBusy == empty) {
                rememberedBusy = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedBusy);
            }
            ObservableState busyState = (ObservableState) rememberedBusy;
            Object rememberedMessage = composer.rememberedValue();
            if (rememberedMessage == empty) {
                rememberedMessage = StateFactory.mutableStateOf(null);
                composer.updateRememberedValue(rememberedMessage);
            }
            ObservableState messageState = (ObservableState) rememberedMessage;
            // The context effect is rebuilt when the Android context instance changes, while the
            // effect itself is keyed on the unit value.
            boolean contextChanged = composer.changed(context);
            Object contextEffect = composer.rememberedValue();
            if (contextChanged || contextEffect == empty) {
                contextEffect = new ContextEffect(context, null, (byte) 2);
                composer.updateRememberedValue(contextEffect);
            }
            EffectUtils.launchedEffect(composer, (Function2) contextEffect, Unit.INSTANCE);
            List products = (List) productsState.getValue();
            // The selection effect is keyed on the products list, so it restarts whenever a new
            // list arrives.
            boolean productsChanged = composer.changedInstance(productsState);
            Object selectionEffect = composer.rememberedValue();
            if (productsChanged || selectionEffect == empty) {
                selectionEffect = new BackgroundLoader(selectedIdState, productsState, null, (byte) 6);
                composer.updateRememberedValue(selectionEffect);
            }
            EffectUtils.launchedEffect(composer, (Function2) selectionEffect, products);
            // Linear search for the first product whose id equals the selected id; an empty list
            // or no match leaves selectedProduct null.
            Iterator iterator = ((List) productsState.getValue()).iterator();
            Object candidate;
            Object match;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = candidate = iterator.next();
            } while (!areEqual(((ProductResult) candidate).productId, (String) selectedIdState.getValue()));
            ProductResult selectedProduct = (ProductResult) match;
            // The body lambda captures all collected and remembered state plus both callbacks; the
            // flags forward onBack's change bits shifted into the scaffold's slot.
            CoreHelpers.screenScaffold(ResourceHelpers.stringResource(R.string.subscription_navigation_title, composer), onBack, LambdaUtils.rememberLambda(175908638, new ActionContent(onBack, (byte) 9), composer),
                    null,
                    LambdaUtils.rememberLambda(-984580916, new SubscriptionBody(loadingState, productsState, scope, context, purchaseState, selectedIdState, appState, onDone, selectedProduct, onBack, busyState, messageState), composer),
                    composer, dirty << 3 & 0x70 | 0x6180, 8);
            // Exactly one of the two replace groups below opens, depending on whether a message
            // exists, and end(false) closes it.
            String message = (String) messageState.getValue();
            if (message == null) {
                composer.startReplaceGroup(2069367872);
            } else {
                composer.startReplaceGroup(2069367873);
                // The dismiss action is remembered once and acts on messageState; the confirm
                // button and message text are remembered lambdas under fixed keys.
                Object rememberedDismiss = composer.rememberedValue();
                if (rememberedDismiss == empty) {
                    rememberedDismiss = new StateAction(messageState, (byte) 14);
                    composer.updateRememberedValue(rememberedDismiss);
                }
                Action onDismiss = (Action) rememberedDismiss;
                ComposableBlock confirmButton = LambdaUtils.rememberLambda(1111783809, new StateButtonContent(messageState, (byte) 5), composer);
                ComposableBlock messageText = LambdaUtils.rememberLambda(-1911236452, new MessageContent(message, (byte) 4), composer);
                // Null modifier, shape and options with zero colors and the defaults mask make
                // AlertDialog take its theme-default path.
                AlertDialog(onDismiss, confirmButton, null, null, SubscriptionComposablesKt.dialogTitleContent, messageText, null, 0L, 0L, 0L, 0L, null, composer, 1769526, 16284);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Restart captures onBack and onDone with changed.
            scope.updateBlock = new TwoActionRestart((byte) 20, changed, onBack, onDone);
        }
    }

    /**
     * Centered column with the terms text followed by a row of two text buttons spaced 24dp apart,
     * each given an action built from the current Android context.
     */
    public static final void SubscriptionTerms(int changed, ComposeContext composer) {
        composer.startRestartGroup(209624620);
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
            FillElement fillMaxWidth = SizeModifiers.fillMaxWidth;
            HorizontalAlignment centerHorizontally = UiConstants.centerHorizontally;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(12.0F, true, new SharedLambdas((byte) 3)), centerHorizontally, composer, 54);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap columnLocals = composer.getCurrentCompositionLocalMap();
            UiModifier columnModifier = ModifierUtils.materialize(composer, fillMaxWidth);
            NodeFactory factory = ComposeUiNodeCompanion.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
            ComposeNodeHelpers.set(composer, setMeasurePolicy, columnPolicy);
            NodeSetter setLocals = ComposeUiNodeCompanion.setLocals;
            ComposeNodeHelpers.set(composer, setLocals, columnLocals);
            Integer columnKey = columnKeyHash;
            NodeSetter setKeyHash = ComposeUiNodeCompanion.setKeyHash;
            ComposeNodeHelpers.setKeyHash(composer, columnKey, setKeyHash);
            NodeAction onAttach = ComposeUiNodeCompanion.onAttach;
            ComposeNodeHelpers.applyAction(composer, onAttach);
            NodeSetter setModifier = ComposeUiNodeCompanion.setModifier;
            ComposeNodeHelpers.set(composer, setModifier, columnModifier);
            String termsText = ResourceHelpers.stringResource(R.string.subscription_terms_text, composer);
            TextStyleSpec bodySmall = ((ThemeTypography) composer.consume(TypographyLocals.localTypography)).bodySmall;
            TextComposables.text(termsText, null, ((ThemeColors) composer.consume(ColorSchemeKeys.localColors)).onSurfaceVariant, 0L, null, null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, bodySmall, composer, 0, 0,
                    130042);
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(new SpacedArrangement(24.0F, true, new SharedLambdas((byte) 3)), UiConstants.top, composer, 6);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap rowLocals = composer.getCurrentCompositionLocalMap();
            UiModifier rowModifier = ModifierUtils.materialize(composer, EmptyUiModifier.INSTANCE);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelpers.set(composer, setMeasurePolicy, rowPolicy);
            ComposeNodeHelpers.set(composer, setLocals, rowLocals);
            InlineHelpers.setKeyHashAndApply(rowKeyHash, composer, setKeyHash, composer, onAttach);
            ComposeNodeHelpers.set(composer, setModifier, rowModifier);
            // Each action is rebuilt when the context instance changes; the two checks use
            // separate remembered slots and must stay in this order.
            boolean contextChanged = composer.changed(context);
            Object firstAction = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (contextChanged || firstAction == empty) {
                firstAction = new ContextAction(context, (byte) 8);
                composer.updateRememberedValue(firstAction);
            }
            MiscUtils.textButton((Action) firstAction, null, false, null, null, null, firstLinkButtonContent, composer, 805306368, 510);
            boolean contextChangedAgain = composer.changed(context);
            Object secondAction = composer.rememberedValue();
            if (contextChangedAgain || secondAction == empty) {
                secondAction = new ContextAction(context, (byte) 9);
                composer.updateRememberedValue(secondAction);
            }
            MiscUtils.textButton((Action) secondAction, null, false, null, null, null, secondLinkButtonContent, composer, 805306368, 510);
            // Closes the row, then the column.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new OpcodeFunction(changed, (byte) 4);
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and otherwise the first argument's equals decides.
     */
    public static boolean areEqual(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    /**
     * Creates an active deferred coroutine in a context derived from the scope and starts it at
     * once with the DEFAULT mode.
     */
    public static AsyncCoroutine async(CoroutineScope scope, Function2 block) {
        CoroutineContext context = CoroutineContextKt.newCoroutineContext(scope, EmptyCoroutineContext.INSTANCE);
        AsyncCoroutine deferred = new AsyncCoroutine(context, true);
        deferred.start(CoroutineStart.DEFAULT, deferred, block);
        return deferred;
    }

    /**
     * Adds a click handler after modifier. Defaults bit 4 forces enabled to true and bit 0x10
     * drops role.
     */
    public static UiModifier clickableWithInteraction(UiModifier modifier, InteractionSource interactionSource, IndicationSpec indication, boolean enabled, RoleSpec role, Action onClick, int defaults) {
        boolean isEnabled = (defaults & 4) != 0 ? true : enabled;
        RoleSpec resolvedRole = (defaults & 0x10) != 0 ? null : role;
        UiModifier clickableModifier;
        // A node indication goes into the click element; without one a click element with no
        // indication is built, and any other indication is wrapped around the click element.
        if (indication instanceof EndpointSpec) {
            clickableModifier = new ClickableElement(interactionSource, indication, false, isEnabled, null, resolvedRole, onClick);
        } else if (indication == null) {
            clickableModifier = new ClickableElement(interactionSource, null, false, isEnabled, null, resolvedRole, onClick);
        } else {
            EmptyUiModifier emptyModifier = EmptyUiModifier.INSTANCE;
            clickableModifier = interactionSource != null ? IndicationModifiers.indication(emptyModifier, interactionSource, indication).then(new ClickableElement(interactionSource, null, false, isEnabled, null, resolvedRole, onClick))
                    : ModifierUtils.composed(emptyModifier, new ComposedClickable(indication, isEnabled, resolvedRole, onClick));
        }
        return modifier.then(clickableModifier);
    }

    /**
     * Defaults bit 1 forces enabled to true and bit 2 drops the label; PlanCard passes 15, which
     * sets both.
     */
    public static UiModifier clickable(UiModifier modifier, boolean enabled, String label, Action onClick, int defaults) {
        boolean isEnabled = (defaults & 1) != 0 ? true : enabled;
        String resolvedLabel = (defaults & 2) != 0 ? null : label;
        return modifier.then(new ClickableElement(null, null, true, isEnabled, resolvedLabel, null, onClick));
    }

    /**
     * Collects flow, running action on each value and cancelling the previous action when a newer
     * value arrives. The flow uses an unbuffered suspending channel, and values are collected into
     * a no-op collector.
     */
    public static final Object collectLatest(Flow flow, Function2 action, Continuation continuation) {
        int concurrency = FlowDefaults.defaultConcurrency;
        Flow mapped = FlowKt.mapLatest(flow, action);
        BufferOverflow overflow;
        Object result = FlowKt.collect(FlowKt.buffer(mapped, 0, overflow = BufferOverflow.SUSPEND), continuation);
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any completion other than suspension is reported as unit, so callers see either the
        // suspension marker or unit.
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }

    /**
     * Three-way comparison returning exactly -1, 0 or 1.
     */
    public static int compareInts(int first, int second) {
        if (first < second) {
            return -1;
        }
        if (first == second) {
            return 0;
        }
        return 1;
    }

    /**
     * Same as compareInts for long values.
     */
    public static int compareLongs(long first, long second) {
        if (first < second) {
            return -1;
        }
        if (first == second) {
            return 0;
        }
        return 1;
    }

    // both axes share one packed long, so a larger height leaves fewer bits for the width
    public static long fitPrioritizingHeight(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        int widthLimit = 262142;
        int clampedMinHeight = Math.min(minHeight, 262142);
        int infinity = Integer.MAX_VALUE;
        int clampedMaxHeight;
        if (maxHeight == Integer.MAX_VALUE) {
            clampedMaxHeight = Integer.MAX_VALUE;
        } else {
            clampedMaxHeight = Math.min(maxHeight, 262142);
        }
        int heightSize;
        if (clampedMaxHeight == Integer.MAX_VALUE) {
            heightSize = clampedMinHeight;
        } else {
            heightSize = clampedMaxHeight;
        }
        // Heights below 8191 keep width up to 262142; fitPrioritizingHeight(0, MAX, 100, 40000)
        // has heightSize 40000, between 32767 and 65535, so widthLimit is 32766 and the infinite
        // maxWidth stays infinite.
        if (heightSize >= 8191) {
            if (heightSize < 32767) {
                widthLimit = 65534;
            } else if (heightSize < 65535) {
                widthLimit = 32766;
            } else {
                if (heightSize >= 262143) {
                    ConstraintsFactory.invalidSize(heightSize);
                    Errors.throwIllegalArgument();
                    return 0L;
                }
                widthLimit = 8190;
            }
        }
        // An infinite maxWidth is kept; a finite one, like minWidth, is clamped to the chosen
        // width limit.
        int clampedMaxWidth = maxWidth != Integer.MAX_VALUE ? Math.min(widthLimit, maxWidth) : infinity;
        return ConstraintsFactory.create(Math.min(widthLimit, minWidth), clampedMaxWidth, clampedMinHeight, clampedMaxHeight);
    }

    // both axes share one packed long, so a larger width leaves fewer bits for the height
    public static long fitPrioritizingWidth(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        int heightLimit = 262142;
        int clampedMinWidth = Math.min(minWidth, 262142);
        int infinity = Integer.MAX_VALUE;
        int clampedMaxWidth;
        if (maxWidth == Integer.MAX_VALUE) {
            clampedMaxWidth = Integer.MAX_VALUE;
        } else {
            clampedMaxWidth = Math.min(maxWidth, 262142);
        }
        int widthSize;
        if (clampedMaxWidth == Integer.MAX_VALUE) {
            widthSize = clampedMinWidth;
        } else {
            widthSize = clampedMaxWidth;
        }
        // fitPrioritizingWidth(20000, 20000, 0, MAX) has widthSize 20000, between 8191 and 32767,
        // so heightLimit becomes 65534.
        if (widthSize >= 8191) {
            if (widthSize < 32767) {
                heightLimit = 65534;
            } else if (widthSize < 65535) {
                heightLimit = 32766;
            } else {
                if (widthSize >= 262143) {
                    ConstraintsFactory.invalidSize(widthSize);
                    Errors.throwIllegalArgument();
                    return 0L;
                }
                heightLimit = 8190;
            }
        }
        int clampedMaxHeight = maxHeight != Integer.MAX_VALUE ? Math.min(heightLimit, maxHeight) : infinity;
        return ConstraintsFactory.create(clampedMinWidth, clampedMaxWidth, Math.min(heightLimit, minHeight), clampedMaxHeight);
    }

    /**
     * Builds the close icon's path once and caches it in closeIcon; later calls return the same
     * instance.
     */
    public static final VectorIcon getCloseIcon() {
        VectorIcon icon = closeIcon;
        if (icon != null) {
            return icon;
        }
        VectorIconBuilder builder = new VectorIconBuilder("Filled.Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        int fillType = VectorPathDefaults.defaultFillType;
        SolidBrush fill = new SolidBrush(ColorValue.black);
        PathNodeBuilder path = new PathNodeBuilder();
        path.moveTo(19.0F, 6.41F);
        path.lineTo(17.59F, 5.0F);
        path.lineTo(12.0F, 10.59F);
        path.lineTo(6.41F, 5.0F);
        path.lineTo(5.0F, 6.41F);
        path.lineTo(10.59F, 12.0F);
        path.lineTo(5.0F, 17.59F);
        path.lineTo(6.41F, 19.0F);
        path.lineTo(12.0F, 13.41F);
        path.lineTo(17.59F, 19.0F);
        path.lineTo(19.0F, 17.59F);
        path.lineTo(13.41F, 12.0F);
        path.close();
        VectorIconBuilder.addPath(builder, path.nodes, fill);
        return closeIcon = builder.build();
    }

    /**
     * Returns false only when the style has a platform paragraph style whose mode is 1; a missing
     * platform style or paragraph style counts as another mode and yields true.
     */
    public static final boolean isPlatformModeOtherThanOne(TextStyleSpec style) {
        PlatformStyle platformStyle = style.platformStyle;
        PlatformParagraph paragraph;
        ModeWrapper mode;
        if (platformStyle != null && (paragraph = platformStyle.paragraphStyle) != null) {
            int modeValue = paragraph.mode;
            mode = new ModeWrapper(modeValue);
        } else {
            mode = null;
        }
        return !(mode != null && mode.value == 1);
    }

    /**
     * Passes exception to every registered handler, then always to the current thread's
     * uncaught-exception handler with a context diagnostic attached as suppressed.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        for (CoroutineExceptionHandler handler : CoroutineExceptionHandlerImplKt.getPlatformExceptionHandlers()) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable handlerError) {
                Throwable reported;
                if (exception == handlerError) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                    EffectUtils.addSuppressed(reported, exception);
                }
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
            }
        }
        // A failure while attaching the diagnostic is ignored so the final report still happens.
        try {
            EffectUtils.addSuppressed(exception, new DiagnosticCoroutineContextException(context));
        } catch (Throwable ignored) {}
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    /**
     * True for D-pad center, Enter, numpad Enter and Space keys, matched against the key read from
     * the event.
     */
    public static final boolean isClickKey(KeyEvent event) {
        long key = LambdaUtils.keyOf(event);
        int companionMarker = KeyCodes.companionMarker;
        return KeyCodes.matches(key, KeyCodes.dpadCenter) || KeyCodes.matches(key, KeyCodes.enter) || KeyCodes.matches(key, KeyCodes.numpadEnter) || KeyCodes.matches(key, KeyCodes.space);
    }

    /**
     * Launches block in a context derived from scope. Defaults bit 1 replaces the given context
     * with the empty one, and bit 2 chooses DEFAULT start instead of UNDISPATCHED.
     */
    public static LaunchedCoroutine launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        CoroutineContext coroutineContext = context;
        if ((defaults & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        CoroutineStart start;
        if ((defaults & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        } else {
            start = CoroutineStart.UNDISPATCHED;
        }
        CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(scope, coroutineContext);
        LaunchedCoroutine coroutine;
        if (start == CoroutineStart.LAZY) {
            coroutine = new LazyLaunchedCoroutine(newContext, block);
        } else {
            coroutine = new LaunchedCoroutine(newContext, true);
        }
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    /**
     * Appends a layout-state element built from the item provider, state, orientation and enabled
     * flag after modifier.
     */
    public static final UiModifier thenLayoutStateElement(UiModifier modifier, LayoutItemProvider itemProvider, LayoutStateHolder state, OrientationSpec orientation, boolean enabled) {
        return modifier.then(new LayoutStateElement(itemProvider, state, orientation, enabled));
    }

    /**
     * Appends an element wrapping callback after modifier.
     */
    public static final UiModifier thenCallbackElement(UiModifier modifier, Function1 callback) {
        return modifier.then(new CallbackElement(callback));
    }

    /**
     * Length in months of a whole-string ISO-like period with an M or Y unit: P6M gives 6, P1Y
     * gives 12, while P1W or P1D give null.
     */
    public static final Integer periodInMonths(String period) {
        Pattern pattern = Pattern.compile("P(\\d+)([MY])");
        Matcher matcher = pattern.matcher(period);
        MatchResultImpl match;
        if (!matcher.matches()) {
            match = null;
        } else {
            match = new MatchResultImpl(matcher, period);
        }
        if (match == null) {
            return null;
        }
        int count = Integer.parseInt((String) ((GroupValues) match.getGroupValues()).get(1));
        if (areEqual(((GroupValues) match.getGroupValues()).get(2), "Y")) {
            return count * 12;
        }
        return count;
    }

    /**
     * Generic erasure makes the cast unchecked, so any throwable, checked or not, leaves without
     * being declared; the return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
