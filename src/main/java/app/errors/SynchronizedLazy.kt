package app.errors

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    /**
     * Volatile so a value written under the lock is seen by readers that skip it.
     */
    @Volatile private var _value: Any? = UNINITIALIZED_VALUE
    // monitor guarding the one-time initialization
    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            // Fast path: once set, the value is read without locking.
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                // Checked again under the lock so the initializer never runs twice.
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropped after use so whatever the initializer captured can be released.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    /**
     * Does not trigger initialization.
     */
    override fun toString(): String = if (_value !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."

    /**
     * Serialization forces initialization and writes an initialized Lazy holding the value.
     */
    private fun writeReplace(): Any = lazyOf(value)

}

/** Marks a value that the initializer has not produced yet. */
private object UNINITIALIZED_VALUE
