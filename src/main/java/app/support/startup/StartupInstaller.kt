/*
 * Loads each initializer class by name. Each class that implements ForecastSlot is created through
 * a depth-first walk of its dependencies. Results are cached by class in initialized, which is
 * shared across install calls, so a dependency reached from several initializers is created once.
 */
package app.support.startup

import android.content.Context
import android.util.Log
import lib.startup.ForecastSlot

/**
 * Runs the startup initializers at application start, each once and after its dependencies.
 */
object StartupInstaller {

    /**
     * Class names of the initializers; a class that isn't built into the app is skipped.
     */
    val INITIALIZERS = listOf("com.vellafen.apiimpl.ad.AdInitializer")

    val initialized = HashMap<Class<*>, Any?>()

    @JvmStatic
    fun install(context: Context) {
        for (name in INITIALIZERS) {
            val clazz = try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                Log.i("Startup", "skipped $name: not in this build")
                continue
            }
            // A class that loads but is not a ForecastSlot is passed over without a log.
            if (ForecastSlot::class.java.isAssignableFrom(clazz)) {
                @Suppress("UNCHECKED_CAST")
                initialize(context, clazz as Class<out ForecastSlot<*>>, HashSet())
            }
        }
    }

    fun initialize(context: Context, clazz: Class<out ForecastSlot<*>>, initializing: MutableSet<Class<*>>): Any? {
        if (initialized.containsKey(clazz)) {
            return initialized[clazz]
        }
        // initializing holds the classes on the current dependency path. If A depends on B and B
        // on A, adding A again fails, and check throws IllegalStateException.
        check(initializing.add(clazz)) { "Cycle in startup initializers at ${clazz.name}" }
        val slot = clazz.getDeclaredConstructor().newInstance()
        for (dependency in slot.dependencies()) {
            initialize(context, dependency, initializing)
        }
        // create runs only after every dependency has been created, and it receives the context
        // alone.
        val result = slot.create(context)
        initializing.remove(clazz)
        initialized[clazz] = result
        return result
    }
}
