package app.errors

import java.io.Serializable

/**
 * Представляет пару значений
 *
 * @constructor Создает новый экземпляр Pair.
 *
 * @property first Первый элемент пары
 * @property second Второй элемент пары.
 */
public data class Pair<out A, out B>(
    public val first: A,
    public val second: B
) : Serializable {

    /**
     * Example: Pair(1, "x") prints as "(1, x)".
     */
    override fun toString(): String = "($first, $second)"
}
