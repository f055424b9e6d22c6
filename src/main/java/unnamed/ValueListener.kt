package unnamed

/**
 * A listener of one value.
 */
fun interface ValueListener<T> {
    fun invoke(t: T)
}
