/*
 * Collects top-level class ids for several JVM annotation names and tests a compiled Kotlin class
 * for one meta-annotation. The test visits the class's annotations through a visitor callback,
 * which sets a local flag.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass

internal object AnnotationNames {
    /**
     * Each name becomes a top-level ClassId; the LinkedHashSet keeps the listed order and drops
     * duplicates.
     */
    val repeatableAnnotationNames: Set<ClassId> =
        listOf(
            *arrayOf(
                JvmAnnotationNames.a, JvmAnnotationNames.l, JvmAnnotationNames.m,
                JvmAnnotationNames.d, JvmAnnotationNames.f, JvmAnnotationNames.i,
            ),
        )
            .map { ClassId.topLevel(it) }
            .toCollection(LinkedHashSet<ClassId>())

    val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    /**
     * Returns true if any class annotation matches the container meta-annotation, false if none
     * does.
     */
    fun hasRepeatableAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        var found = false
        klass.loadClassAnnotations(object : KotlinJvmBinaryClass.AnnotationVisitor {
            override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
                if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) found = true
                // Returning null skips reading that annotation's arguments.
                return null
            }

            override fun visitEnd() = Unit
        }, null)
        return found
    }
}
