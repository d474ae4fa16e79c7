package v7

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext

/** Koin's global context under a scrambled name: [j] is its lock, [k] the started application. */
object d_2 {
    @JvmField
    val j = Any()

    var k: KoinApplication?
        // Koin's stop clears its Koin but not its application, so the Koin tells whether one is started.
        get() = GlobalContext.getOrNull()?.let { GlobalContext.getKoinApplicationOrNull() }
        set(value) {
            if (value != null) GlobalContext.startKoin(value)
        }
}
