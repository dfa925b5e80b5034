/*
 * Handles a launch intent by starting MainActivity explicitly, carrying over the incoming data URI
 * when present; the default path starts nothing.
 */
package app.ui.launch

import android.content.Context
import android.content.Intent
import app.web.intent.IntentHandler
import app.main2.MainActivity

/**
 * 启动事件处理
 */
class LaunchIntentHandler : IntentHandler {
    override fun resolve(context: Context, intent: Intent): Int {
        // 使用显式 Intent 启动应用内部的 MainActivity
        val jumpIntent = Intent(context, MainActivity::class.java)

        // 如果传入的 Intent 包含数据，则将其传递给目标 Activity
        intent.data?.let { data ->
            jumpIntent.data = data
        }
        context.startActivity(jumpIntent)
        return 0
    }

    override fun resolveDefault(context: Context, intent: Intent): Int {
        // Returns -1 without touching context or intent.
        return -1
    }



}
