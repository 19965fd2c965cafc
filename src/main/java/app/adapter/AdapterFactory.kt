package app.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Serves the generated <Type>JsonAdapter written next to a class (nested classes as
 * Outer_InnerJsonAdapter), also for classes that carry no @JsonClass annotation, which Moshi's own
 * lookup skips. Returns null for any other type, so Moshi's built-in adapters handle it.
 */
class AdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || type !is Class<*> || type.classLoader == null) return null
        val adapterClass = try {
            Class.forName(Types.generatedJsonAdapterName(type.name), true, type.classLoader)
        } catch (_: ClassNotFoundException) {
            return null
        }
        val constructor = adapterClass.getDeclaredConstructor(Moshi::class.java).apply { isAccessible = true }
        return (constructor.newInstance(moshi) as JsonAdapter<*>).nullSafe()
    }
}
