/*
 * Provides a property delegate that holds one value. Each assignment first asks beforeChange
 * whether it may proceed, then stores the value and calls afterChange with the old and new values.
 */
package properties

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {

    private var value = initialValue

    protected abstract fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean

    protected open fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val oldValue = this.value
        // A false answer drops the assignment, and afterChange is not called.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        // The value is stored before afterChange runs, so reads made from afterChange return the
        // new value.
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
