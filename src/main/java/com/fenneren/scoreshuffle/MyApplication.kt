package com.fenneren.scoreshuffle

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt builds its application component from this annotation, which hiltViewModel relies on.
 */
@HiltAndroidApp
class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
