/*
 * Room database at schema version 1 holding the SportTimeClock table, with Room generating the
 * SportDao implementation and schema export off.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garrilix.mvvm.room.dao.SportDao
import unnamed.SportTimeClock

@Database(
        entities = [SportTimeClock::class],
        version = 1,
        exportSchema = false
)
abstract class SportDatabase : RoomDatabase() {
    abstract fun getSportDao(): SportDao

    private val _sportDao by lazy { getSportDao() }
}
