package app.runtime.intrinsics;

import java.util.Objects;

import app.reflect.DailyForecast;

public class ReflectionSupport {
    public static final RandomRanges factory = createFactory();

    public static final DailyForecast[] emptyKClassArray = new DailyForecast[0];

    public static DailyForecast createKClass(Class javaClass) {
        Objects.requireNonNull(factory);
        return new JavaClassReference(javaClass);
    }

    /**
     * Tries to load the Kotlin reflection implementation by name. Any of the four caught failures
     * leaves it null, and a plain RandomRanges is used instead, so factory is never null.
     */
    private static RandomRanges createFactory() {
        RandomRanges customFactory = null;
        try {
            customFactory = (RandomRanges) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException e) {
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }

        if (customFactory == null) {
            customFactory = new RandomRanges();
        }

        return customFactory;
    }
}
