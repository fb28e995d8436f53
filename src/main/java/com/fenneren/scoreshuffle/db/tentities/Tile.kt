package com.fenneren.scoreshuffle.db.tentities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ttable")
data class Tile(@PrimaryKey val id: Int)
