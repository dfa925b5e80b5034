/*
 * Provides the Room database, built lazily from a packaged asset file the first time
 * databaseHolder's value is read, using the application context held by AppHolder.
 */
package com.mc.cpyr.module_phrase.db

import androidx.room.Room
import androidx.room.RoomDatabase
import app.base.component.AppHolder
import app.crypto.decode.impl.text.StringDecoder
import app.cache.dao.ScratchRepository
import support.text.TextCodec

abstract class PhraseDatabase : RoomDatabase() {

    abstract fun phraseDao(): ScratchRepository


    companion object {
        private val databaseName = TextCodec.decode(byteArrayOf(), 226)

        val databaseHolder = lazy {
            val context = AppHolder.baseAppComponent.application.applicationContext
            // Queries may run on the main thread, and a schema version mismatch deletes and
            // recreates the database instead of failing.
            Room.databaseBuilder(
                context, PhraseDatabase::class.java, StringDecoder.decode(byteArrayOf(), 81)
            ).createFromAsset(TextCodec.decode(byteArrayOf(), 20))
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration().build()
        }

    }
}
