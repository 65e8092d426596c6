/*
 * Holds the SDK's executors and runs blocks synchronously on the single dispatcher thread.
 */
package com.fensanix.sdk.support.async

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The threads the SDK works on: network and disk calls on [io], state changes of the repositories
 * one after another on the single dispatching thread, view work on [ui].
 */
class Schedulers {
    val io: ExecutorService = Executors.newCachedThreadPool()

    private var dispatchingThread: Thread? = null

    /**
     * The thread factory records each thread it makes, so that isDispatchingThread can recognise
     * it. The thread is a daemon, so it does not keep the process alive.
     */
    val dispatcher: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "jivo-dispatcher").also { dispatchingThread = it; it.isDaemon = true }
    }

    val ui: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }

    val isDispatchingThread: Boolean
        get() = Thread.currentThread() === dispatchingThread

    /**
     * Runs the block on the dispatching thread: at once when already there, else queued there and
     * waited for, so a caller reads the state it has just changed.
     */
    fun dispatch(block: () -> Unit) {
        // Running inline when already on the dispatcher avoids waiting forever on its own queue.
        // From any other thread, get() blocks the caller and rethrows a failure wrapped in
        // ExecutionException.
        if (isDispatchingThread) block() else dispatcher.submit(block).get()
    }
}
