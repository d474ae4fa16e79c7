package sh

/** A callback without arguments. */
fun interface a_2 {
    fun invoke()
}
