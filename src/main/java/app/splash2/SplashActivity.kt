package app.splash2

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ad.listener.AdLoader
import app.ad.status.view.AdStatusBinder
import app.ads.view.group.ViewGroupHost
import app.boot.tasks.LockActionConsumer
import app.popup.scene.PopupSceneArgs
import app.crash.util.CrashUtils
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Splash-ad page of a popup scene: shows the ad of the scene's first step; [LockActionConsumer] follows it (a click
 * stops the wait, a failed load marks the page inactive, a close or an error ends it). The wait ends the page
 * when no ad is running by then.
 */
class SplashActivity : AppCompatActivity() {
    val activeFlag = AtomicBoolean(true)
    var job: Job? = null

    fun toParamMap(args: PopupSceneArgs): Map<String, String> = args.buildParams()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        // the scene's args come as JSON under the key the splash-ad wait (`splashAdFlow`) writes them
        val args = try {
            Gson().fromJson(intent.getStringExtra(CrashUtils.xorDecodeString(byteArrayOf(), 163)), PopupSceneArgs::class.java)
        } catch (e: Exception) {
            null
        }
        if (args == null) {
            finish()
            return
        }
        job = lifecycleScope.launch {
            delay(WAIT_MS)
            if (!activeFlag.get()) finish()
        }
        AdLoader.getInstance().loadAd(
            args.stepAd1 ?: "", ViewGroupHost(container), this, AdStatusBinder(),
            callback = LockActionConsumer<Any>(this, args)
        )
    }

    companion object {
        const val WAIT_MS = 5000L
    }
}
