package ei

import kotlinx.coroutines.CoroutineScope

/** kotlinx-coroutines' CoroutineScope under a scrambled name. */
typealias b0_2 = CoroutineScope
