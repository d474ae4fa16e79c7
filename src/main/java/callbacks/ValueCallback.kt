package callbacks

/** A callback with one value. */
fun interface ValueCallback<T> {
    fun invoke(value: T)
}
