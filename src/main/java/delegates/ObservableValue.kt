/*
 * Backs delegated properties: reads cast the stored value to the caller's type without any check.
 */
package delegates

import reflect.PropertyReference
import kotlin.reflect.KProperty

/** A delegated property's value: each write is reported to [onValueChanged]. */
abstract class ObservableValue(private var value: Any?) {
    abstract fun onValueChanged(property: PropertyReference)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = value as T

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        this.value = value
        // The value is stored first, so the listener reads the new one; writing an equal value is
        // reported too.
        onValueChanged(PropertyReference(property.name))
    }
}
