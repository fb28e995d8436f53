package com.fenneren.scoreshuffle

import androidx.test.core.app.ApplicationProvider
import com.fenneren.scoreshuffle.db.tentities.Tile
import com.fenneren.scoreshuffle.di.DatabaseModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TileStorageTest {

    @Test
    fun insertItemUpsertsAndGetAllEmitsEachIdOnce() = runBlocking {
        val tDao = DatabaseModule.provideTDao(DatabaseModule.provideAppDatabase(ApplicationProvider.getApplicationContext()))
        // Room refuses blocking writes on the main thread, which a Robolectric test runs on.
        withContext(Dispatchers.IO) {
            tDao.insertItem(Tile(1))
            tDao.insertItem(Tile(2))
            tDao.insertItem(Tile(1))
        }
        assertEquals(listOf(1, 2), tDao.getAll().first().map { it.id }.sorted())
    }
}
