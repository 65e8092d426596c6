/*
 * Manages the subscriber slots of a shared flow. allocateSlot claims a slot from a lazily grown
 * array under the object's lock, and freeSlot hands it back. Subclasses supply the slot type and
 * the array factory, and each slot decides through allocateLocked whether it can be claimed. The
 * subscriber count changes under the lock. The optional StateFlow of that count is updated, and
 * freed continuations are resumed, only after the lock is released.
 */
package app.flow.shared

import flows.StateFlow
import kotlin.coroutines.resume

internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    /**
     * Stays null until getSubscriptionCount is first called; until then the count lives only in
     * subscriberCount.
     */
    private var subscriptionCount: SubscriptionCount? = null
    protected var slots: Array<S?>? = null
        private set
    protected var subscriberCount = 0
        private set
    private var nextSlotIndex = 0

    fun getSubscriptionCount(): StateFlow<Int> {
        return synchronized(this) {
            subscriptionCount ?: SubscriptionCount(subscriberCount).also { subscriptionCount = it }
        }
    }

    protected abstract fun createSlot(): S
    protected abstract fun createSlotArray(size: Int): Array<S?>

    @Suppress("UNCHECKED_CAST")
    protected fun allocateSlot(): S {
        val subscriptionCountOutside: SubscriptionCount?
        val slot = synchronized(this) {
            val curSlots = slots
            (if (curSlots == null) {
                val newSlots = createSlotArray(2)
                slots = newSlots
                newSlots
            } else if (subscriberCount >= curSlots.size) {
                // The array doubles once every slot is taken, for example from 2 to 4 when a third
                // subscriber arrives. copyOf pads the new positions with null, and those are
                // filled lazily in the scan below.
                curSlots.copyOf(2 * curSlots.size).also { slots = it }
            } else {
                curSlots
            }).let {
                // The scan resumes where the last allocation stopped and wraps to 0 at the end. It
                // loops until some slot's allocateLocked succeeds.
                var index = nextSlotIndex
                var slot: S
                while (true) {
                    slot = it[index] ?: createSlot().also { newSlot -> it[index] = newSlot }
                    index++
                    if (index >= it.size) index = 0
                    if ((slot as AbstractSharedFlowSlot<Any>).allocateLocked(this)) break // break when found and allocated free slot
                }
                nextSlotIndex = index // update index for next allocateSlot
                subscriberCount++ // increment number of allocated slots
                subscriptionCountOutside = subscriptionCount
                // Return slot to allocate
                slot
            }
        }
        subscriptionCountOutside?.add(1) // outside of lock
        return slot
    }

    @Suppress("UNCHECKED_CAST")
    protected fun freeSlot(slot: S) {
        val subscriptionCountOutside: SubscriptionCount?
        val toResume = synchronized(this) {
            subscriberCount-- // decrement the number of allocated slots
            subscriptionCountOutside = subscriptionCount
            if (subscriberCount == 0) nextSlotIndex = 0 // reset index, all allocated slots are gone
            (slot as AbstractSharedFlowSlot<Any>).freeLocked(this) // returns continuations to resume after we do unlock
        }
        // outside of lock
        toResume.forEach { cont ->
            cont?.resume(Unit)
        }
        subscriptionCountOutside?.add(-1) // decrement
    }
}
