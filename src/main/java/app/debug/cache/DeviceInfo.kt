package app.debug.cache

import android.os.Build
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/** The device and start state the pages read: the app's ids, the start gate and the last sync time. */
object DeviceInfo {
    @Volatile
    private var lastSync = 0L

    @JvmStatic
    fun isAndroidMOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    @JvmStatic
    val channel: String? get() = AppBootstrap.channel

    @JvmStatic
    val projectId: String get() = AppBootstrap.projectId

    @JvmStatic
    fun canStart(): Boolean = AppBootstrap.canStart()

    @JvmStatic
    fun startState(): LiveData<Boolean> = AppBootstrap.readyState

    /** The number of started activities. */
    @JvmStatic
    fun count(): Int = AppBootstrap.startedCount.get()

    @JvmStatic
    fun identifier(): String = AppBootstrap.deviceId

    @JvmStatic
    fun lastSyncTime(): Maybe<Long> = if (lastSync > 0) Maybe.just(lastSync) else Maybe.empty()

    /** The install time, for the checks of how long ago the app was installed. */
    @JvmStatic
    fun currentTime(): Single<Long> = Single.fromCallable { AppBootstrap.getInstallTime().get() }

    @JvmStatic
    fun markSynced() {
        lastSync = System.currentTimeMillis()
    }
}
