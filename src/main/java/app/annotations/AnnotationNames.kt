package app.annotations

import Gc.b_2
import kotlin.collections.v_2
import kotlin.reflect.jvm.internal.impl.descriptors.S_2
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.s_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2

internal object AnnotationNames {
    /**
     * LinkedHashSet keeps the listed order and drops duplicate ids.
     */
    val repeatableAnnotationNames: Set<b_2> =
        v_2.p(
            arrayOf(
                JvmAnnotationNames.a, JvmAnnotationNames.l, JvmAnnotationNames.m,
                JvmAnnotationNames.d, JvmAnnotationNames.f, JvmAnnotationNames.i,
            ),
        )
            .map { b_2.m(it) }
            .toCollection(LinkedHashSet<b_2>())

    val repeatableAnnotationId: b_2 = b_2.m(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    /**
     * True if any classId passed to the callback equals s_2.a.a(). found is set inside the
     * callback, so it is read only after klass.c returns.
     */
    fun hasRepeatableAnnotation(klass: p_2): Boolean {
        var found = false
        klass.c(object : p_2.c_2 {
            override fun c(classId: b_2, source: S_2): p_2.a_2? {
                if (classId == s_2.a.a()) found = true
                return null
            }

            override fun a() = Unit
        }, null)
        return found
    }
}
