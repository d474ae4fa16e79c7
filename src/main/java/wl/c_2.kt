package wl

import timber.log.Timber

/** Timber's forest under a scrambled name: a tree added to [b] is planted in Timber. */
object c_2 {
    @JvmField
    val a: b_2 = Timber.Forest

    @JvmField
    val b = object : ArrayList<b_2>() {
        override fun add(element: b_2): Boolean {
            Timber.plant(element)
            return super.add(element)
        }
    }

    @JvmField
    var c: Array<b_2?> = emptyArray()
}
