/*
 * Supplies RxJava transformers, applied with compose, that subscribe Single, Observable and
 * Completable chains on the io scheduler and deliver results on the Android main thread.
 * subscribeOn moves upstream work, such as a Retrofit call, off the main thread, while observeOn
 * hands results to the UI thread.
 */
package com.elteren.teldevik.network.retrofit

import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal object RequestTransformers {

    fun <T> defaultSingleSchedulers() =
        SingleTransformer<T, T> { single ->
            single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

    fun <T> defaultSchedulers() =
        ObservableTransformer<T, T> { observable ->
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

    fun defaultCompletableSchedulers() =
        CompletableTransformer { completable ->
            completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
}
