/*
 * Exposes one lazily built Room database of FingerCollectBean rows at schema version 2, cached in
 * the companion object and reused by every getInstance() call.
 */
package com.brabevio.fingerpro.collect

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Accesses the data in the repository.
 */
@Database(entities = [FingerCollectBean::class], version = 2, exportSchema = false)
abstract class FingerDatabase : RoomDatabase() {
    companion object {
        private val DATABASE_NAME = "finger_collect_db"
        private var db: FingerDatabase? = null
        var MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get endTime 0 because the new column is NOT NULL with DEFAULT 0.
                database.execSQL("ALTER TABLE finger_collect_table  ADD COLUMN endTime INTEGER  NOT NULL DEFAULT 0")
            }
        }

        /**
         * Builds the database from the application context on first use, so the Context passed in
         * is not retained.
         */
        fun getInstance(context: Context): FingerDatabase {
            var instance = FingerDatabase.db
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context.applicationContext, FingerDatabase::class.java,
                    DATABASE_NAME
                ).addMigrations(MIGRATION_1_2).build()
                FingerDatabase.db = instance
            }
            return instance
        }

    }

    public abstract fun getFingerCollectDao(): FingerCollectDao
}
