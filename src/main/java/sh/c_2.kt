package sh

/** A callback with one value. */
fun interface c_2<T> {
    fun invoke(value: T)
}
