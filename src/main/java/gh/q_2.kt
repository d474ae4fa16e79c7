package gh

/** Kotlin's reversed() under a scrambled name: a template lists its concepts top-most first, the editor layers them bottom-most first. */
object q_2 {
    fun <T> q1(items: Iterable<T>) = items.reversed()
}
