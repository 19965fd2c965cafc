package app.resolve

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Q_2

/**
 * Decides, for each function of a class, whether it stays included.
 */
interface FunctionFilter {
    fun isFunctionIncluded(
        classDescriptor: ClassDescriptor,
        functionDescriptor: Q_2
    ): Boolean

    // Excludes functions that carry the excluded annotation.
    object ExcludeAnnotatedFunctions : FunctionFilter {
        override fun isFunctionIncluded(
            classDescriptor: ClassDescriptor,
            functionDescriptor: Q_2
        ): Boolean = !functionDescriptor.annotations.C0(ExcludedAnnotation.fqName())
    }

    /**
     * Keeps every function, ignoring both the class and the function.
     */
    object AllowAllFunctions : FunctionFilter {
        override fun isFunctionIncluded(
            classDescriptor: ClassDescriptor,
            functionDescriptor: Q_2
        ): Boolean = true
    }
}
