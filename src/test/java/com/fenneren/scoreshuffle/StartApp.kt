package com.fenneren.scoreshuffle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.fenneren.scoreshuffle.viewmodels.MainViewModel
import com.fenneren.scoreshuffle.viewmodels.MainViewModelFactory
import java.io.File
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, not a test: starts MyApplication and MainActivity as Android does,
 * against a backend on this machine that serves the JSON file named by -Dstart.json (none named:
 * the backend is unreachable), then writes target/start-screenshot.png and prints what shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val json = System.getProperty("start.json").orEmpty()
        val server = MockWebServer()
        if (json.isEmpty()) {
            System.setProperty("backend.url", "http://localhost:1/")
        } else {
            val body = File(json).readText()
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody(body)
            }
            server.start()
            System.setProperty("backend.url", server.url("/").toString())
        }
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            val mainViewModel = ViewModelProvider(activity, MainViewModelFactory(activity))[MainViewModel::class.java]
            val deadline = System.currentTimeMillis() + 30_000
            while (mainViewModel.responseNotReceived.value && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            // A few more frames for the screen that the answer chose.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

            val decorView = activity.window.decorView
            val bitmap = Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.ARGB_8888)
            decorView.draw(Canvas(bitmap))
            File("target/start-screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

            val webView = findWebView(decorView)
            println(
                when {
                    webView != null -> "Shows: web view loading ${shadowOf(webView).lastLoadedUrl}"
                    mainViewModel.responseNotReceived.value -> "Shows: the loading state (no answer yet)"
                    else -> "Shows: the game"
                }
            )
            println("Screenshot: target/start-screenshot.png")
        }
        server.shutdown()
    }
}
