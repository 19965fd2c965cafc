/*
 * Lets a caller replace the type computed for a class id; IdentityTypeMapper returns the computed
 * type unchanged.
 */
package app.resolve

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.H_2

interface TypeMapper {
    fun mapType(classId: ClassId, computedType: H_2): H_2

    object IdentityTypeMapper : TypeMapper {
        override fun mapType(classId: ClassId, computedType: H_2): H_2 = computedType
    }
}
