package ei

import kotlinx.coroutines.Dispatchers

/** kotlinx-coroutines' dispatchers under a scrambled name: [b] is the IO dispatcher. */
object k0_2 {
    val b = Dispatchers.IO
}
