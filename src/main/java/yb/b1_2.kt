package yb

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** kotlinx-coroutines' CoroutineScope factory under a scrambled name. */
object b1_2 {
    fun a(context: CoroutineContext) = CoroutineScope(context)
}
