package com.fenneren.scoreshuffle.di

import android.content.Context
import androidx.room.Room
import com.fenneren.scoreshuffle.db.AppDatabase
import com.fenneren.scoreshuffle.db.TDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * One AppDatabase for the whole app; Room.databaseBuilder finds AppDatabase_Impl beside it.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "app_database").build()

    @Provides
    fun provideTDao(database: AppDatabase): TDao = database.TDao()
}
