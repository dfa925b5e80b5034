package app.debug.cache

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.component.info.NoOpSwitches
import com.tz.gg.appproxy.AppCfgState
import java.util.Optional
import app.debug.cache.DeviceInfo as SyncTimes
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's identity and start state, set up once from the Application (init): ids and channel for the
 * requests, version and name from the package, the started-activity count, and the ready state that
 * the foreground observers follow.
 */
object AppBootstrap {
    @JvmField
    val instance: AppBootstrap = this

    @JvmStatic
    fun getInstance(): AppBootstrap = this

    private var app: Application? = null

    @Volatile
    var isInitialized = false
        private set
    val initialized: Boolean get() = isInitialized

    /**
     * Whether the app's full features are switched on. Nothing in the app sets it, so it stays off and
     * [canStart] answers false; the app's own switch checker (AppInfoImpl.config, NoOpSwitches) answers false for
     * every switch.
     */
    @Volatile
    var isEnabled = false

    @get:JvmName("appIdValue") var appId: String = ""
    @get:JvmName("projectIdValue") var projectId: String = ""
    @get:JvmName("channelValue") var channel: String = ""
    @get:JvmName("lsnValue") var lsn: String = ""
    @get:JvmName("deviceIdValue") var deviceId: String = ""
    @get:JvmName("oaidValue") var oaid: String = ""
    var appKey: String = ""
    var appVersion: String = ""
        private set
    @get:JvmName("appNameValue") var appName: CharSequence = ""
        private set

    /** Activities started and not yet stopped. */
    @JvmField
    val startedCount = AtomicInteger()

    /** True once the app has finished starting. */
    @JvmField
    val readyState = MutableLiveData<Boolean>()

    private val pendingActions = ConcurrentLinkedQueue<Runnable>()

    @JvmStatic
    fun init(application: Application) {
        app = application
        val pm = application.packageManager
        val info = pm.getPackageInfo(application.packageName, 0)
        appVersion = info.versionName ?: ""
        appName = application.applicationInfo.loadLabel(pm)
        Controller.packageName = application.packageName
        DeviceInfo.installTime = info.firstInstallTime
        isInitialized = true
        readyState.value = true
    }

    /** Whether the start flow may go on: the app is set up and its features are on. */
    @JvmStatic
    fun canStart(): Boolean = isInitialized && isEnabled

    /** Queues an action for runPendingAction. */
    @JvmStatic
    fun addPendingAction(action: Runnable) {
        pendingActions.add(action)
    }

    @JvmStatic
    fun runPendingAction() {
        while (true) {
            val action = pendingActions.poll() ?: return
            action.run()
        }
    }

    @JvmStatic
    fun debugEnabled(): Boolean = isDebug()

    @JvmStatic
    fun isDebug(): Boolean = (app?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun isTestMode(): Boolean = isDebug()

    @JvmStatic
    fun getProcessName(): String =
        if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() else app?.packageName ?: ""

    @JvmStatic
    fun getInstallTime(): Optional<Long> =
        if (DeviceInfo.installTime > 0) Optional.of(DeviceInfo.installTime) else Optional.empty()

    @JvmStatic
    fun getLong(): Optional<Long> = getInstallTime()

    /** The last sync time as a Single: an error when there was none. */
    @JvmStatic
    fun lastSyncTime(): Single<Long> = SyncTimes.lastSyncTime().toSingle()

    fun getStoredLong(): Any = DeviceInfo.installTime

    fun getAppId(): String = appId
    fun getProjectId(): String = projectId
    fun getPrjId(): String = projectId
    fun getChannel(): String = channel
    fun getCha(): String = channel
    fun getLsn(): String = lsn
    fun getDeviceId(): String = deviceId
    fun getImei(): String = deviceId
    fun getOaid(): String = oaid
    fun getAppName(): String = appName.toString()

    /** The state of the ad proxy's configuration round: -1 while it runs, then what the app's switches make of it. */
    private val cfgState by lazy { AppCfgState(NoOpSwitches()) }

    @JvmStatic
    fun currentCfgState(): AppCfgState = cfgState

    /** Starts the ad proxy's configuration over. */
    @JvmField
    val proxyConfiger = ProxyConfiger

    object ProxyConfiger {
        fun reset() = cfgState.set(-1)
    }

    @JvmField
    val controller = Controller

    /** The app's keys for the server requests. */
    object Controller {
        var packageName: String = ""
        @get:JvmName("appSecretValue") var appSecret: String = ""
        var extra: String = ""

        fun getAppSecret(): String = appSecret
    }

    @JvmField
    val logger = Logger("AppBootstrap")

    @JvmStatic
    fun logger(): Logger = logger

    /** Writes to the Android log under its tag. */
    class Logger(private val tag: String) {
        fun debug(msg: String) = Log.d(tag, msg)
        fun info(msg: String) = Log.i(tag, msg)
        fun warn(msg: String) = Log.w(tag, msg)
        fun error(msg: String) = Log.e(tag, msg)

        /** Logs the message under this logger's tag. */
        fun buildTag(msg: String) = Log.i(tag, msg)
    }

    /** The device side of the start state. */
    object DeviceInfo {
        @Volatile
        var installTime = 0L

        @JvmStatic
        fun canStart(): Boolean = AppBootstrap.canStart()

        @JvmStatic
        fun deviceName(): String = Build.MODEL ?: ""

        @JvmStatic
        fun getStoredLong(): Lazy<Long> = lazyOf(installTime)

        /** Logs the start state. */
        @JvmStatic
        fun report() {
            logger.info("started=${startedCount.get()} initialized=$isInitialized enabled=$isEnabled")
        }
    }
}
