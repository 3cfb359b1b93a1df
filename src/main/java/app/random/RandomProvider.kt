/*
 * Answers getImpl with the Random kept in its own RandomHolder, read again on each call.
 */
package app.random

import java.util.Random

class RandomProvider : RandomSourceBase() {
    private val implStorage = RandomHolder()

    public override fun getImpl(): Random = implStorage.get()
}
