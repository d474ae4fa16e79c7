package hi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** kotlinx-coroutines' filterNotNull under a scrambled name: the flow without its nulls. */
fun <T : Any> t0_2(flow: Flow<T?>): Flow<T> = flow.filterNotNull()
