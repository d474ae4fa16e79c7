package jh

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** kotlinx-coroutines' collect under a scrambled name. */
object g_2 {
    /** Collects [flow] into [collector]. */
    suspend fun <T> k(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)
}
