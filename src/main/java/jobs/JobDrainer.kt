package jobs

import Zg.J_2
import Zg.L_2
import Zg.i_2
import Zg.w0_2
import bh.d_2
import bh.g_2
import bh.r_2
import kotlin.coroutines.CoroutineContext

/**
 * This Class is responsible for enqueuing the given job, lazily execute each of them sequentially,
 * one after the other maintaining the original order and invoke [onJobsFinished] when no more jobs
 * are waiting.
 */
internal class JobDrainer(
    private val scope : J_2,
    private val context : CoroutineContext,
    onJobsFinished : () -> Unit
    ) {

    // Channel with unlimited capacity
    private val jobChannel: d_2<w0_2> = g_2.b(Int.MAX_VALUE, null, null, 6, null)

    /**
     * A single consumer coroutine starts each job in channel order, one after another.
     */
    init {
        i_2.d(scope, context, null, {
            val jobs = jobChannel.iterator()
            while (jobs.a()) {
                val job = jobs.next()
                job.I()
                // The callback fires each time the channel is found empty after starting a job.
                if (jobChannel.isEmpty) {
                    onJobsFinished()
                }
            }
        }, 2, null)
    }

    fun enqueue(block : suspend J_2.() -> Unit) {
        // Creating and sending under one lock keeps the channel order the same as the order of
        // enqueue calls.
        synchronized(jobChannel) {
            // The job is created lazily, so it only runs once the consumer reaches it.
            val job = i_2.c(scope, context, L_2.LAZY, block)
            jobChannel.o(job)
        }
    }

    fun cancel() {
        r_2.a_2.a(jobChannel, null, 1, null)
    }

}
