package com.fenneren.scoreshuffle.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.fenneren.scoreshuffle.db.tentities.Tile
import kotlinx.coroutines.flow.Flow

@Dao
interface TDao {
    @Upsert
    fun insertItem(item: Tile)

    @Query("SELECT * FROM ttable")
    fun getAll(): Flow<List<Tile>>
}
