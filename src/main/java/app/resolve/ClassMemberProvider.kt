/*
 * Declares a hook through which extra functions, constructors, nested classifiers, and objects or
 * companions can be supplied for a class descriptor, with functions requested by name.
 * EmptyClassMemberProvider answers every one of these queries with an empty list. It can be passed
 * wherever a provider is required but nothing should be added.
 */
package app.resolve

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassMemberProvider {

    fun getExtraFunctions(
        name: Name,
        classDescriptor: ClassDescriptor
    ): Collection<SimpleFunctionDescriptor>

    fun getExtraConstructors(
        classDescriptor: ClassDescriptor
    ): Collection<ConstructorDescriptor>

    fun getExtraNestedClassifiers(
        classDescriptor: ClassDescriptor
    ): Collection<ClassDescriptor>

    fun getExtraObjectsAndCompanion(
        classDescriptor: ClassDescriptor
    ): Collection<ClassDescriptor>

    /**
     * As a Kotlin object it is a single shared instance, so every caller gets the same no-op
     * provider.
     */
    object EmptyClassMemberProvider : ClassMemberProvider {

        override fun getExtraFunctions(
            name: Name,
            classDescriptor: ClassDescriptor
        ): Collection<SimpleFunctionDescriptor> = emptyList()

        override fun getExtraConstructors(
            classDescriptor: ClassDescriptor
        ): Collection<ConstructorDescriptor> = emptyList()

        override fun getExtraNestedClassifiers(
            classDescriptor: ClassDescriptor
        ): Collection<ClassDescriptor> = emptyList()

        override fun getExtraObjectsAndCompanion(
            classDescriptor: ClassDescriptor
        ): Collection<ClassDescriptor> = emptyList()
    }
}
