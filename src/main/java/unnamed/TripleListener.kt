package unnamed

/**
 * A listener of three values.
 */
fun interface TripleListener<A, B, C> {
    fun invoke(a: A, b: B, c: C)
}
