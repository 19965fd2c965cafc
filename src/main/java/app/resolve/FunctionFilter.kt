/*
 * Decides for each function of a class whether it is included. ExcludeAnnotatedFunctions rejects
 * any function that carries the annotation named by ExcludedAnnotation.fqName(), and
 * AllowAllFunctions accepts every function.
 */
package app.resolve

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

interface FunctionFilter {
    fun isFunctionIncluded(
        classDescriptor: ClassDescriptor,
        functionDescriptor: SimpleFunctionDescriptor
    ): Boolean

    // Excludes functions that carry the excluded annotation.
    object ExcludeAnnotatedFunctions : FunctionFilter {
        /**
         * The class descriptor is ignored: only the function's own annotations are checked, not
         * those of its class.
         */
        override fun isFunctionIncluded(
            classDescriptor: ClassDescriptor,
            functionDescriptor: SimpleFunctionDescriptor
        ): Boolean = !functionDescriptor.annotations.hasAnnotation(ExcludedAnnotation.fqName())
    }

    object AllowAllFunctions : FunctionFilter {
        override fun isFunctionIncluded(
            classDescriptor: ClassDescriptor,
            functionDescriptor: SimpleFunctionDescriptor
        ): Boolean = true
    }
}
