/*
 * Stand-ins for the Compose runtime's (internal) change-list Operation (Stage: its int and object
 * argument counts; extractKeys = execute) and what execute takes: the applier, slot table,
 * SlotWriter (StageContext, skip = skipToGroupEnd), remember manager and error context. Plain
 * bodies: no change list runs here.
 */
package unnamed

abstract class Stage(@JvmField val ints: Int, @JvmField val objects: Int, @JvmField val flags: Int) {
    abstract fun extractKeys(source: KeySource?, out: KeyOutput?, context: StageContext, node: StageNode?, pathCtx: PathContext?)
}

interface KeySource

interface KeyOutput

interface StageContext {
    fun skip()
}

interface StageNode

interface PathContext
