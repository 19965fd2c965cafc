package classifieds.yalla.shared.conductor;

import android.os.Bundle;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerArgs;
import com.bluelinelabs.conductor.ControllerArgsKt;

import java.lang.reflect.Constructor;

/**
 * Builds controllers from a class name and their args. The activity installs one factory for the
 * process (ConductorBaseActivity), and every RouterTransaction made from a controller class goes
 * through it. Classes the installed factory does not know are built here by reflection, from a
 * public constructor taking the args, or a Bundle holding them, or no arguments.
 */
public abstract class ControllerFactory {

    private static ControllerFactory installed = new ControllerFactory() { };

    public static void install(ControllerFactory factory) {
        installed = factory;
    }

    public static Controller newController(Class<?> controllerClass, Object args) {
        return installed.instantiateController(controllerClass.getClassLoader(), controllerClass.getName(), args);
    }

    public static Class<?> loadControllerClass(ClassLoader classLoader, String className) {
        try {
            return Class.forName(className, false, classLoader);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Controller class not found: " + className, e);
        }
    }

    public Controller instantiateController(ClassLoader classLoader, String controllerClassName, Object args) {
        Class<?> controllerClass = loadControllerClass(classLoader, controllerClassName);
        try {
            Constructor<?> noArgs = null;
            Constructor<?> nullable = null;
            for (Constructor<?> constructor : controllerClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 0) {
                    noArgs = constructor;
                } else if (types.length == 1) {
                    if (args != null && types[0].isInstance(args)) {
                        return (Controller) constructor.newInstance(args);
                    }
                    if (args instanceof ControllerArgs && types[0] == Bundle.class) {
                        return (Controller) constructor.newInstance(ControllerArgsKt.toBundle((ControllerArgs) args));
                    }
                    if (args == null && !types[0].isPrimitive()) {
                        nullable = constructor;
                    }
                }
            }
            if (noArgs != null) {
                return (Controller) noArgs.newInstance();
            }
            if (nullable != null) {
                return (Controller) nullable.newInstance((Object) null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + controllerClassName, e);
        }
        throw new IllegalArgumentException("No constructor of " + controllerClassName + " takes " + args);
    }
}
