/*
 * Wraps reflective class lookup, method lookup and invocation so that the expected checked
 * failures return null. Found classes feed the method getters, whose Method is then passed to
 * invokeMethodSafely.
 */
package reflection

import android.content.Context

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Reflection helpers that return `null` instead of throwing when a lookup or call fails.
 */
object ReflectionUtils
{
    @JvmStatic
    fun findClass(className: String): Class<*>? = try
    {
        // Initializes the class; only ClassNotFoundException becomes null.
        Class.forName(className)
    }
    catch (ignored: ClassNotFoundException)
    {
        null
    }

    @JvmStatic
    fun loadClassWithContext(context: Context, className: String): Class<*>? = try
    {
        context.classLoader.loadClass(className)
    }
    catch (t: ClassNotFoundException)
    {
        null
    }

    @JvmStatic
    fun getDeclaredMethodOrNull(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? = try
    {
        // Finds private methods of this class itself, but not inherited ones.
        clazz.getDeclaredMethod(methodName, *args)
    }
    catch (t: NoSuchMethodException)
    {
        null
    }

    @JvmStatic
    fun getPublicMethodOrNull(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? = try
    {
        // Only public methods, inherited ones included.
        clazz.getMethod(methodName, *args)
    }
    catch (t: NoSuchMethodException)
    {
        null
    }

    /** Invokes [method] on [receiver] cast to [clazz]; returns `null` if the call fails. */
    @JvmStatic
    fun invokeMethodSafely(clazz: Class<*>, method: Method, receiver: Any?, vararg args: Any?): Any?
    {
        // A null receiver suits static methods; a receiver of another type makes cast throw before
        // the try.
        val target = receiver?.let { clazz.cast(it) }
        return try
        {
            method.invoke(target, *args)
        }
        catch (t: IllegalAccessException)
        {
            null
        }
        catch (t: InvocationTargetException)
        {
            null
        }
    }
}
