package com.garrilix.mvvm.room.dao

import androidx.room.Dao

/**
 * The sport clock-in table's access (SportDatabase.getSportDao); the app calls no query on it.
 */
@Dao
interface SportDao
