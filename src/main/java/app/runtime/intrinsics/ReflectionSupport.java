package app.runtime.intrinsics;

import java.util.Objects;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public class ReflectionSupport {
    public static final ReflectionFactory factory = createFactory();

    public static final KClass[] emptyKClassArray = new KClass[0];

    public static KClass createKClass(Class javaClass) {
        Objects.requireNonNull(factory);
        return new ClassReference(javaClass);
    }

    /**
     * Tries to load the Kotlin reflection implementation by name. Any of the four caught failures
     * leaves it null, and a plain ReflectionFactory is used instead, so factory is never null.
     */
    private static ReflectionFactory createFactory() {
        ReflectionFactory customFactory = null;
        try {
            customFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException e) {
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }

        if (customFactory == null) {
            customFactory = new ReflectionFactory();
        }

        return customFactory;
    }
}
