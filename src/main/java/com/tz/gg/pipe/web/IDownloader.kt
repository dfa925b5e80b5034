/*
 * Declares a download provider contract that the router can look up, plus a key that pairs a task
 * id with its URL.
 */
package com.tz.gg.pipe.web

import com.alibaba.android.arouter.facade.template.IProvider
import app.util.builder.support.StringBuilderDecoder
import app.util.text.codec.strings.StringDecoder

interface IDownloader : IProvider {

    fun download(url: String)

    class TaskKey(val taskId: Int, val url: String) {

        // Two keys are equal only when both the task id and the URL match, so one id with two URLs
        // gives two distinct keys.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TaskKey) return false

            if (taskId != other.taskId) return false
            if (url != other.url) return false

            return true
        }

        // Combines the id and the URL hash like equals does; for example, taskId 2 gives 62 plus
        // the URL's hash code.
        override fun hashCode(): Int {
            var result = taskId
            result = 31 * result + url.hashCode()
            return result
        }

        override fun toString(): String {
            val builder = StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 240)).append(taskId)
                .append(StringDecoder.decode(byteArrayOf(), 225)).append(url)
            // The labelled id and URL text is handed to decodeAndBuild, which produces the
            // returned string.
            return StringBuilderDecoder.decodeAndBuild(byteArrayOf(), 112, builder)
        }
    }
}
