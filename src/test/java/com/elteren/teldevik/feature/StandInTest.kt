/*
 * Base class for tests that need the backend. BackendStandIn starts once for the class and again
 * before every test. Before each restart, RxJava's computation work, for both RxJava 2 and RxJava
 * 3, is sent to the io scheduler. Subclasses read the backend's root URL through url.
 */
package com.elteren.teldevik.feature

import backend.BackendStandIn
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass

/**
 * Tests against the backend stand-in: it is started before the app is created, which reads its URL
 * when it starts, and afresh before each test on that port. It runs until the class ends: each
 * test's app is created before its @Before and would not find a stand-in stopped after the last test.
 */
abstract class StandInTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }

    /** The running stand-in's root URL. */
    protected val url: String get() = System.getProperty(BackendStandIn.URL_PROPERTY)

    @Before
    fun startStandIn() {
        // A finished test's app can leave Rx work blocked for good on its torn-down data store (the app
        // config save runs blocking on a computation thread); the computation scheduler's few fixed
        // threads would then stall later tests at random, so its work goes to the io pool, which only
        // reuses idle threads.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { io.reactivex.schedulers.Schedulers.io() }
        // RxJava 3 has its own plugins, so it needs its own handler. Both handlers are in place
        // before the backend starts.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setComputationSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.io() }
        BackendStandIn.start()
    }
}
