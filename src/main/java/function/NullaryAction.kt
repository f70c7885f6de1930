package function

/**
 * An action without arguments that gives back a value of type T.
 */
fun interface NullaryAction<T> {
    fun invoke(): T
}
