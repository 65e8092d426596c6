package jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * This Class is responsible for enqueuing the given job, lazily execute each of them sequentially,
 * one after the other maintaining the original order and invoke [onJobsFinished] when no more jobs
 * are waiting.
 */
internal class JobDrainer(
    private val scope : CoroutineScope,
    private val context : CoroutineContext,
    onJobsFinished : () -> Unit
    ) {

    // Channel with unlimited capacity
    private val jobChannel: Channel<Job> = Channel(Channel.UNLIMITED)

    /**
     * A single consumer coroutine starts each job in channel order, one after another.
     */
    init {
        scope.launch(context) {
            val jobs = jobChannel.iterator()
            while (jobs.hasNext()) {
                val job = jobs.next()
                job.join()
                // The callback fires each time the channel is found empty after a job completes.
                if (jobChannel.isEmpty) {
                    onJobsFinished()
                }
            }
        }
    }

    fun enqueue(block : suspend CoroutineScope.() -> Unit) {
        // Creating and sending under one lock keeps the channel order the same as the order of
        // enqueue calls.
        synchronized(jobChannel) {
            // The job is created lazily, so it only runs once the consumer reaches it.
            val job = scope.launch(context, CoroutineStart.LAZY, block)
            jobChannel.trySend(job)
        }
    }

    fun cancel() {
        jobChannel.close()
    }

}
