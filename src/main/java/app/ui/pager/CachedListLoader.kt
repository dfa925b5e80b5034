/*
 * Reads a cached JSON feed list from the disk key-value store and emits it once as an RxJava
 * Observable source. A missing or empty value under FeedApi.storageKey becomes a
 * NoSuchElementException. Otherwise the string is parsed, parseFields runs on each item, and the
 * list is emitted and completed. Any exception goes to the emitter, or to the global RxJava
 * handler if the emitter cannot take it.
 */
package app.ui.pager

import app.crash.util.CrashUtils

import app.boot.tasks.LogRegistry
import common.text.TextDecoder
import data.json.parser.JsonParser
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.NoSuchElementException

object CachedListLoader : ObservableOnSubscribe<List<FeedItem>> {
    override fun subscribe(emitter: ObservableEmitter<List<FeedItem>>) {
        try {
            val storageKey = FeedApi.storageKey
            val string = FeedApi.diskKvLazy.value.get(storageKey)
            if (string.isNullOrEmpty()) {
                if (!emitter.isDisposed) {
                    val e = NoSuchElementException(storageKey + TextDecoder.decode(byteArrayOf(), 169))
                    // tryOnError returns false once the downstream is gone, so the error is routed
                    // to RxJavaPlugins rather than dropped.
                    if (!emitter.tryOnError(e)) {
                        RxJavaPlugins.onError(e)
                    }
                }
            } else {
                val parseList = JsonParser.parseList(string, FeedItem::class.java)
                if (parseList != null) {
                    val iterator = parseList.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().parseFields()
                    }
                }
                // A null parse result is emitted as an empty list, so subscribers still get one
                // onNext.
                val finalList: List<FeedItem> = parseList ?: emptyList()
                if (!emitter.isDisposed) {
                    emitter.onNext(finalList)
                    emitter.onComplete()
                    // The log line is written only after completion and ends with the list size in
                    // brackets.
                    val log = LogRegistry.getDefaultLog()
                    // inline-encoded text, undone by chained XOR
                    val bs = CrashUtils.xorDecodeString(byteArrayOf(), 7)
                    log.info(
                        bs +
                            TextDecoder.decode(byteArrayOf(), 163) + finalList.size + ']'
                    )
                }
            }
        } catch (e: Exception) {
            if (!emitter.isDisposed && !emitter.tryOnError(e)) {
                RxJavaPlugins.onError(e)
            }
        }
    }
}
