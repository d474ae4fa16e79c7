package me

import kotlinx.coroutines.CoroutineScope

/** kotlinx-coroutines' runBlocking for Java callers, which can't catch the InterruptedException it declares. */
object Coroutines {
    @JvmStatic
    fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(block = block)
}
