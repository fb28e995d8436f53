package com.fenneren.scoreshuffle.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.fenneren.scoreshuffle.db.tentities.Tile

@Database(entities = [Tile::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun TDao(): TDao
}
