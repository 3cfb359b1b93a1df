package app.errors

import java.io.Serializable

/**
 * Представляет тройку значений
 *
 * @constructor Создает новый экземпляр тройки.
 *
 * @property first Первый элемент тройки.
 * @property second Второй элемент тройки.
 * @property third Третий элемент тройки.
 */
public data class Triple<out A, out B, out C>(
    public val first: A,
    public val second: B,
    public val third: C
) : Serializable {

    /**
     * Example: Triple(1, 2, 3) prints as "(1, 2, 3)".
     */
    override fun toString(): String = "($first, $second, $third)"
}
