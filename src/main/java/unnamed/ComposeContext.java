/*
 * Renamed androidx.compose.runtime.Composer as the Java composables call it: a thin wrapper that
 * delegates every call to the real Composer of the composition. The public fields inserting and
 * compoundKeyHash follow the real values (they are read again after every call); end(false) ends
 * the replace group and end(true) the node. One wrapper exists per real Composer (of).
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.CancellationHandle;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.tooling.CompositionData;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Every call that can start, end or skip a group, or read or write a slot, is followed by sync, so
 * the public inserting and compoundKeyHash fields match the real composer whenever the Java
 * composables read them. Calls that only record data, such as source information, apply,
 * recordSideEffect and recordUsed, pass straight through without it.
 */
public class ComposeContext implements hp {
    /**
     * Holds one wrapper per real Composer. Collections.synchronizedMap locks on the map itself, so
     * the synchronized block in of takes the same lock and makes the lookup and the insert a
     * single step: two threads asking for the same composer share one wrapper.
     */
    private static final Map<Composer, ComposeContext> WRAPPERS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The real composer. */
    public final Composer delegate;
    /** Whether the composer is inserting new groups (Composer.inserting). */
    public boolean inserting;
    /** The compound key hash of the current group (Composer.compositeKeyHashCode). */
    public long compoundKeyHash;

    /**
     * Private so that wrappers come only from of, which registers each one in WRAPPERS.
     */
    private ComposeContext(Composer delegate) {
        this.delegate = delegate;
        // Fills inserting and compoundKeyHash before the wrapper is first used.
        sync();
    }

    /** The wrapper of composer (composer itself when it is one). */
    public static ComposeContext of(Object composer) {
        // ComposableBlock's bodies call of on whatever they are given, so a composer that is
        // already a wrapper is returned as it is and wrappers never nest.
        if (composer instanceof ComposeContext) {
            return (ComposeContext) composer;
        }
        // Anything that is neither a wrapper nor a Composer fails here with a ClassCastException.
        Composer real = (Composer) composer;
        synchronized (WRAPPERS) {
            ComposeContext context = WRAPPERS.get(real);
            if (context == null) {
                context = new ComposeContext(real);
                WRAPPERS.put(real, context);
            }
            // Runs on every lookup, not only on creation, because library code may have moved the
            // real composer without going through this wrapper since it was last used.
            context.sync();
            return context;
        }
    }

    /** Reads inserting and compoundKeyHash again from the real composer. */
    public final void sync() {
        inserting = delegate.getInserting();
        compoundKeyHash = delegate.getCompositeKeyHashCode();
    }

    // The members the renamed composables call.

    /** Ends the node (true) or the replace group (false). */
    public final void end(boolean isNode) {
        // The flag chooses the closing call: true ends a node started with startNode or
        // startReusableNode, false ends a group started with startReplaceGroup.
        if (isNode) {
            endNode();
        } else {
            endReplaceGroup();
        }
    }

    /** shouldExecute with the renamed argument order: the flags bit first. */
    public final boolean shouldExecute(int flags, boolean parametersChanged) {
        // The flags bit comes first and the changed test second. ActionContent, called with
        // changed = 2, passes 2 & 1 = 0 and (2 & 3) != 2 = false, so the real composer may skip
        // the body, and ActionContent then calls skipToGroupEnd.
        return shouldExecute(parametersChanged, flags);
    }

    /**
     * Separate names let Java callers reach the int and boolean overloads of changed without
     * casts. As in Compose, the result is true when the value differs from the one stored in the
     * slot.
     */
    public final boolean changedInt(int value) {
        return changed(value);
    }

    public final boolean changedBoolean(boolean value) {
        return changed(value);
    }

    // The same calls under the names ConstantHolder.kt uses.

    public final ComposeContext beginRestartGroup(int key) {
        // Returns the wrapper rather than the delegate's composer, so chained calls keep syncing.
        startRestartGroup(key);
        return this;
    }

    public final boolean changedFlag(boolean value) {
        return changed(value);
    }

    public final boolean changedValue(Object value) {
        return changed(value);
    }

    public final boolean changedFloat(float value) {
        return changed(value);
    }

    public final void beginDefaults() {
        startDefaults();
    }

    /**
     * True when the defaults group was invalidated, so default parameter values must be computed
     * again.
     */
    public final boolean defaultsInvalid() {
        return getDefaultsInvalid();
    }

    public final void beginReplaceGroup(int key) {
        startReplaceGroup(key);
    }

    /** Ends the node (true) or the replace group (false). */
    public final void endGroup(boolean isNode) {
        // Same rule as end: true for a node, false for a replace group.
        end(isNode);
    }

    /** Reads a composition local through its renamed key. */
    public final Object consume(CompositionLocalKey key) {
        // Unwraps the renamed key to its real CompositionLocal and goes through the overridden
        // consume below, which also syncs.
        return consume(key.local);
    }

    // Composer, delegated.

    @Override
    public Applier<?> getApplier() {
        return delegate.getApplier();
    }

    @Override
    public boolean getInserting() {
        return delegate.getInserting();
    }

    @Override
    public boolean getSkipping() {
        return delegate.getSkipping();
    }

    @Override
    public boolean getDefaultsInvalid() {
        return delegate.getDefaultsInvalid();
    }

    @Override
    public RecomposeScope getRecomposeScope() {
        return delegate.getRecomposeScope();
    }

    @Override
    public Object getRecomposeScopeIdentity() {
        return delegate.getRecomposeScopeIdentity();
    }

    @Override
    public int getCompoundKeyHash() {
        // The int form of the key hash; the public compoundKeyHash field takes the long form from
        // getCompositeKeyHashCode.
        return delegate.getCompoundKeyHash();
    }

    @Override
    public long getCompositeKeyHashCode() {
        return delegate.getCompositeKeyHashCode();
    }

    @Override
    public void startReplaceableGroup(int key) {
        delegate.startReplaceableGroup(key);
        sync();
    }

    @Override
    public void endReplaceableGroup() {
        delegate.endReplaceableGroup();
        sync();
    }

    @Override
    public void startReplaceGroup(int key) {
        delegate.startReplaceGroup(key);
        sync();
    }

    @Override
    public void endReplaceGroup() {
        delegate.endReplaceGroup();
        sync();
    }

    @Override
    public void startMovableGroup(int key, Object dataKey) {
        delegate.startMovableGroup(key, dataKey);
        sync();
    }

    @Override
    public void endMovableGroup() {
        delegate.endMovableGroup();
        sync();
    }

    @Override
    public void startDefaults() {
        delegate.startDefaults();
        sync();
    }

    @Override
    public void endDefaults() {
        delegate.endDefaults();
        sync();
    }

    @Override
    public Composer startRestartGroup(int key) {
        delegate.startRestartGroup(key);
        sync();
        // The delegate's returned composer is dropped and this wrapper is returned, so restartable
        // composables keep working with the wrapper.
        return this;
    }

    /** The real scope wrapped so that a block assigned to updateBlock reaches it; null when none. */
    @Override
    public RestartScope endRestartGroup() {
        // Ending the group must come before reading any scope, since the real composer returns its
        // scope only here.
        ScopeUpdateScope scope = delegate.endRestartGroup();
        sync();
        // Wrapping the scope means a block assigned to RestartScope.updateBlock is handed to the
        // real scope. When the delegate returns null there is no scope to register, and callers
        // must check for it.
        return scope == null ? null : new RestartScope(scope);
    }

    @Override
    public void insertMovableContent(MovableContent<?> value, Object parameter) {
        delegate.insertMovableContent(value, parameter);
        sync();
    }

    @Override
    public void insertMovableContentReferences(List<Pair<MovableContentStateReference, MovableContentStateReference>> references) {
        delegate.insertMovableContentReferences(references);
        sync();
    }

    @Override
    public void sourceInformation(String sourceInformation) {
        // Records text for tooling only; no group moves, so there is no sync.
        delegate.sourceInformation(sourceInformation);
    }

    @Override
    public void sourceInformationMarkerStart(int key, String sourceInformation) {
        delegate.sourceInformationMarkerStart(key, sourceInformation);
    }

    @Override
    public void sourceInformationMarkerEnd() {
        delegate.sourceInformationMarkerEnd();
    }

    @Override
    public void skipToGroupEnd() {
        // Used when shouldExecute says the body can be skipped. Afterwards the composer stands at
        // the end of the current group, so the fields must be read again.
        delegate.skipToGroupEnd();
        sync();
    }

    @Override
    public void deactivateToEndGroup(boolean changed) {
        delegate.deactivateToEndGroup(changed);
        sync();
    }

    @Override
    public void skipCurrentGroup() {
        delegate.skipCurrentGroup();
        sync();
    }

    @Override
    public void startNode() {
        delegate.startNode();
        sync();
    }

    @Override
    public void startReusableNode() {
        delegate.startReusableNode();
        sync();
    }

    /**
     * Compose expects createNode only while inserting, directly after startNode or
     * startReusableNode.
     */
    @Override
    public <T> void createNode(Function0<? extends T> factory) {
        delegate.createNode(factory);
        sync();
    }

    @Override
    public void useNode() {
        delegate.useNode();
        sync();
    }

    @Override
    public void endNode() {
        delegate.endNode();
        sync();
    }

    @Override
    public void startReusableGroup(int key, Object dataKey) {
        delegate.startReusableGroup(key, dataKey);
        sync();
    }

    @Override
    public void endReusableGroup() {
        delegate.endReusableGroup();
        sync();
    }

    @Override
    public void disableReusing() {
        delegate.disableReusing();
    }

    @Override
    public void enableReusing() {
        delegate.enableReusing();
    }

    @Override
    public int getCurrentMarker() {
        // The marker is a position to which endToMarker can later close every group opened since,
        // for example when a body leaves early.
        return delegate.getCurrentMarker();
    }

    @Override
    public void endToMarker(int marker) {
        delegate.endToMarker(marker);
        sync();
    }

    @Override
    public <V, T> void apply(V value, Function2<? super T, ? super V, Unit> block) {
        // Queues block to run on the applier's current node later; nothing moves now, so there is
        // no sync.
        delegate.apply(value, block);
    }

    @Override
    public Object joinKey(Object left, Object right) {
        return delegate.joinKey(left, right);
    }

    @Override
    public Object rememberedValue() {
        // As in Compose, this returns Composer.Empty when nothing has been remembered yet, which
        // callers compare against before they compute a value and store it with
        // updateRememberedValue.
        Object value = delegate.rememberedValue();
        sync();
        return value;
    }

    @Override
    public void updateRememberedValue(Object value) {
        delegate.updateRememberedValue(value);
        sync();
    }

    @Override
    public boolean changed(Object value) {
        // changed both compares the value and writes it into the slot, moving the slot position,
        // which is why each overload syncs.
        boolean result = delegate.changed(value);
        sync();
        return result;
    }

    @Override
    public boolean changed(boolean value) {
        boolean result = delegate.changed(value);
        sync();
        return result;
    }

    @Override
    public boolean changed(char value) {
        boolean result = delegate.changed(value);
        sync();
        return result;
    }

    @Override
    public boolean changed(byte value) {
        boolean result = delegate.changed(value);
        sync();
        return result;
    }

    @Override
    public boolean changed(short value) {
        boolean result = delegate.changed(value);
        sync();
        return result;
    }

    @Override
    public boolean changed(int value) {
        boolean result = delegate.changed(value);
        sync();
        return result;
    }

    @Override
    public boolean changed(float value) {
        boolean result = delegate.changed(value);
        sync();
        return result;
    }

    @Override
    public boolean changed(long value) {
        boolean result = delegate.changed(value);
        sync();
        return result;
    }

    @Override
    public boolean changed(double value) {
        boolean result = delegate.changed(value);
        sync();
        return result;
    }

    @Override
    public boolean changedInstance(Object value) {
        // Compares by identity rather than equals, for values such as lambdas whose instance
        // matters.
        boolean result = delegate.changedInstance(value);
        sync();
        return result;
    }

    @Override
    public void recordUsed(RecomposeScope scope) {
        delegate.recordUsed(scope);
    }

    @Override
    public boolean shouldExecute(boolean parametersChanged, int flags) {
        // Returns false only when the parameters are unchanged and the composer is skipping; the
        // flags bit asks the real composer to execute anyway.
        boolean result = delegate.shouldExecute(parametersChanged, flags);
        sync();
        return result;
    }

    @Override
    public void recordSideEffect(Function0<Unit> effect) {
        delegate.recordSideEffect(effect);
    }

    /** The current locals, wrapped under their renamed type. */
    @Override
    public LocalValuesMap getCurrentCompositionLocalMap() {
        // Each call builds a new LocalValuesMap around the real map, so two results are different
        // objects even when the locals are the same.
        return new LocalValuesMap(delegate.getCurrentCompositionLocalMap());
    }

    @Override
    public <T> T consume(CompositionLocal<T> key) {
        T value = delegate.consume(key);
        sync();
        return value;
    }

    @Override
    public void startProviders(ProvidedValue<?>[] values) {
        // Each startProviders must be matched by endProviders, and each startProvider by
        // endProvider, in nested order.
        delegate.startProviders(values);
        sync();
    }

    @Override
    public void endProviders() {
        delegate.endProviders();
        sync();
    }

    @Override
    public void startProvider(ProvidedValue<?> value) {
        delegate.startProvider(value);
        sync();
    }

    @Override
    public void endProvider() {
        delegate.endProvider();
        sync();
    }

    @Override
    public CompositionData getCompositionData() {
        return delegate.getCompositionData();
    }

    @Override
    public void collectParameterInformation() {
        delegate.collectParameterInformation();
    }

    @Override
    public CancellationHandle scheduleFrameEndCallback(Function0<Unit> action) {
        // The handle returned lets the caller cancel the callback before the frame ends.
        return delegate.scheduleFrameEndCallback(action);
    }

    @Override
    public CompositionContext buildContext() {
        // Builds a child context for subcompositions. It is synced because building it stores the
        // context in a slot.
        CompositionContext context = delegate.buildContext();
        sync();
        return context;
    }

    @Override
    public CoroutineContext getApplyCoroutineContext() {
        return delegate.getApplyCoroutineContext();
    }

    @Override
    public ControlledComposition getComposition() {
        return delegate.getComposition();
    }

    @Override
    public void disableSourceInformation() {
        delegate.disableSourceInformation();
    }
}
