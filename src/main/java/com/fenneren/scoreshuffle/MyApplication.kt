/*
 * Hilt entry point: the generated base class sets up app-wide injection.
 */
package com.fenneren.scoreshuffle

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication() {
    override fun onCreate() {
        super.onCreate()
    }
}
