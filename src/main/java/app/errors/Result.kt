package app.errors

import java.io.Serializable

/**
 * Тип `Result<T>` - это тип обобщенного результата в Kotlin.
 * Он может представлять успех, содержащий значение типа `T`, или неудачу, содержащую исключение.
 *
 * @param T тип значения в случае успеха.
 */
@JvmInline
public value class Result<out T> @PublishedApi internal constructor(
    @PublishedApi
    internal val value: Any?
) : Serializable {

    // exception retrieval

    /**
     * Возвращает исключение, если этот экземпляр представляет неудачу, или `null` в случае успеха.
     */
    public fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    /**
     * Marks failure inside value, so a success value can never be mistaken for one.
     */
    internal class Failure(
        @JvmField
        val exception: Throwable
    ): Serializable {
        /**
         * Two failures are equal when their exceptions are equal.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }
}
