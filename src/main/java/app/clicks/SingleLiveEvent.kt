package app.clicks

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An observable that hands each value set through [setValue] to only the first observer notified after it; further
 * notifications are dropped until the next [setValue].
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * setValue sets this flag. compareAndSet lets exactly one wrapped observer clear it and
     * receive the value.
     */
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) observer.onChanged(t)
        })
    }

    final override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
