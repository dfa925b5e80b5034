/*
 * Builds one 4×4 phrase puzzle by drawing a random target cell and fetching a notice and a related
 * uri from the repository's store. If either lookup returns null, the whole draw starts over. The
 * returned record holds the target position, both lookups, the target word, sixteen grid cells and
 * an answer list with the target word mixed in.
 */
package app.phrase.repository

import android.util.Log
import app.cache.meta.CacheRecord
import app.cache.meta.Marker
import app.cache.meta.Notice
import app.crash.util.CrashUtils
import app.crypto.decode.StringDecoder
import app.util.message.MessageBuilder
import kotlin.random.Random

class GetPhraseDataCoroutine(private val repository: PhraseRepository) {

    fun run(): CacheRecord? {

        // 取不到数据时重新抽取，直到成功
        while (true){
            val seed = PhraseRepository.defaultSeed
            // Column and row are each drawn uniformly from 0 to 3 on every pass, so a retry also
            // moves the target cell.
            val targetCol = (0 until 4).random(Random.Default)
            val targetRow = (0 until 4).random(Random.Default)


            val tag = CrashUtils.decode(byteArrayOf(), 82)
            val builder = StringBuilder()
            MessageBuilder.appendDecodedAndObject(byteArrayOf(), 52, builder, targetCol)
            MessageBuilder.appendDecodedAndObject(byteArrayOf(), 37, builder, targetRow)
            Log.i(tag, builder.append(StringDecoder.decode(byteArrayOf(), 16)).append(1.0f).toString())


            val noticeData = repository.getPhraseStore().resolveKey()
            Log.i(CrashUtils.decode(byteArrayOf(), 20), StringDecoder.decode(byteArrayOf(), 6) + noticeData)

            // A null notice restarts the loop with a new column and row.
            if(noticeData == null) {
                Log.i(StringDecoder.decode(byteArrayOf(), 78), StringDecoder.decode(byteArrayOf(), 74))
                continue
            }

            // The row index picks the field, so row 2, for example, yields the notice's time.
            val targetWord: String = repository.pickWord(noticeData, targetRow)
            Log.i(CrashUtils.decode(byteArrayOf(), 245), CrashUtils.decode(byteArrayOf(), 181) + targetWord)

            val uri = repository.getPhraseStore().buildKey(
                targetCol,
                targetWord,
                noticeData.title,1.0f
            )

            Log.i(StringDecoder.decode(byteArrayOf(), 65), CrashUtils.decode(byteArrayOf(), 122) + uri)

            // Likewise, a null uri forces a fresh draw.
            if (uri == null) {
                Log.i(CrashUtils.decode(byteArrayOf(), 220), StringDecoder.decode(byteArrayOf(), 83))
                continue
            }


            // Cells are added row by row, so cell (l, h) sits at index l*4+h. The target cell,
            // e.g. row 2 column 1 at index 9, holds the target word and is flagged urgent. The
            // rest of its row takes uri fields by column, the rest of its column takes notice
            // fields by row, and all other cells are empty.
            val gBounce = ArrayList<Notice>()
            for (l in 0 until 4) {
                for (h in 0 until 4) {
                    if (l == targetRow && h == targetCol) gBounce.add(
                        Notice(
                            repository.pickWord(
                                noticeData,
                                l
                            ), urgent = true
                        )
                    )
                    else if (l == targetRow)
                        gBounce.add(Notice(repository.pickWord(uri, h)))
                    else if (h == targetCol)
                        gBounce.add(Notice(repository.pickWord(noticeData, l)))
                    else
                        gBounce.add(Notice(null))
                }
            }


            val selectItems: List<String>? = repository.getPhraseStore().listPages(
                targetCol,
                targetWord,
                3,1.0f)

            // A null option list is not retried but ends the call with a NullPointerException.
            if (selectItems == null) {
                throw NullPointerException(StringDecoder.decode(byteArrayOf(), 180))
            }
            val items: MutableList<Marker> = java.util.ArrayList<Marker>()

            for (item in selectItems) {
                items.add(Marker(label = item))
            }

            // The upper bound is inclusive, so with three options the target word can land at any
            // index from 0 to 3, including last.
            items.add(IntRange(0, selectItems.size).random(Random.Default), Marker(label = targetWord))

            return CacheRecord(targetCol, targetRow, noticeData, uri, targetWord, gBounce, items)
        }
    }
}
