/*
 * Each variant lists its sources and passes a closure that reads their current values. combine
 * adds every source to one MediatorLiveData, whose value is recomputed on any emission. Sources
 * are observed only while the result has an active observer, and the result holds no value until
 * some source emits.
 */
package com.obvero.core.helper.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Combines several LiveData into one: whenever any source changes, the block is run with the
 * current value of every source (null for a source that has none yet). The number in the name
 * counts the sources besides the first one minus one: combineWith takes 2, combine2With 3,
 * combine3With 4, combine5With 6. Each is also an extension on the first source.
 */
object LiveDataExtension {

    private fun <R> combine(sources: List<LiveData<*>>, block: () -> R): LiveData<R> {
        val result = MediatorLiveData<R>()
        // Each source that already has a value emits when observation starts, so three filled
        // sources run block three times at first. Passing the same LiveData twice makes addSource
        // throw IllegalArgumentException, because each call brings a new observer.
        sources.forEach { result.addSource(it) { result.value = block() } }
        return result
    }

    fun <A, B, R> combineWith(a: LiveData<A>, b: LiveData<B>, block: (A?, B?) -> R): LiveData<R> =
        combine(listOf(a, b)) { block(a.value, b.value) }

    /**
     * On the JVM the extension's receiver becomes its first parameter, which gives it the plain
     * function's signature. JvmName tells the two apart for Java callers; Kotlin callers see no
     * change.
     */
    @JvmName("combineWithExtension")
    fun <A, B, R> LiveData<A>.combineWith(b: LiveData<B>, block: (A?, B?) -> R): LiveData<R> =
        combineWith(this, b, block)

    fun <A, B, C, R> combine2With(
        a: LiveData<A>, b: LiveData<B>, c: LiveData<C>, block: (A?, B?, C?) -> R
    ): LiveData<R> = combine(listOf(a, b, c)) { block(a.value, b.value, c.value) }

    @JvmName("combine2WithExtension")
    fun <A, B, C, R> LiveData<A>.combine2With(
        b: LiveData<B>, c: LiveData<C>, block: (A?, B?, C?) -> R
    ): LiveData<R> = combine2With(this, b, c, block)

    fun <A, B, C, D, R> combine3With(
        a: LiveData<A>, b: LiveData<B>, c: LiveData<C>, d: LiveData<D>, block: (A?, B?, C?, D?) -> R
    ): LiveData<R> = combine(listOf(a, b, c, d)) { block(a.value, b.value, c.value, d.value) }

    @JvmName("combine3WithExtension")
    fun <A, B, C, D, R> LiveData<A>.combine3With(
        b: LiveData<B>, c: LiveData<C>, d: LiveData<D>, block: (A?, B?, C?, D?) -> R
    ): LiveData<R> = combine3With(this, b, c, d, block)

    fun <A, B, C, D, E, F, R> combine5With(
        a: LiveData<A>, b: LiveData<B>, c: LiveData<C>, d: LiveData<D>, e: LiveData<E>, f: LiveData<F>,
        block: (A?, B?, C?, D?, E?, F?) -> R
    ): LiveData<R> = combine(listOf(a, b, c, d, e, f)) {
        block(a.value, b.value, c.value, d.value, e.value, f.value)
    }
}
