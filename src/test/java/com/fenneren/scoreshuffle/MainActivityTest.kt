package com.fenneren.scoreshuffle

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.FrameLayout
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ActivityScenario
import com.fenneren.scoreshuffle.funs.decryptMethodOne
import com.fenneren.scoreshuffle.viewmodels.CustomWebView
import com.fenneren.scoreshuffle.viewmodels.MyWebViewClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    // MockWebServer is a JUnit rule: it starts before each test and shuts down after it.
    @get:Rule
    val server = MockWebServer()

    @Before
    fun pointAtBackend() {
        System.setProperty("backend.url", server.url("/").toString())
    }

    @After
    fun forgetBackend() {
        System.clearProperty("backend.url")
    }

    @Test
    fun startShowsTheGameWhenTheBackendFails() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // The request waits for an enqueued answer, so the loading state shows first.
            composeRule.onNodeWithText("Loading…").assertIsDisplayed()
            repeat(2) { server.enqueue(MockResponse().setResponseCode(500)) }
            composeRule.waitUntil(10_000) {
                composeRule.onAllNodesWithText("START AGAIN").fetchSemanticsNodes().isNotEmpty()
            }
            composeRule.onNodeWithText("Score: 0").assertIsDisplayed()
        }
    }

    @Test
    fun goodAnswerShowsTheWebContent() {
        server.enqueue(MockResponse().setBody("""{"kch":false,"pull":"https://example.org/page","f":false,"sing":"AAECAw=="}"""))
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            var webView: CustomWebView? = null
            composeRule.waitUntil(10_000) {
                webView = findWebView(activity.window.decorView)
                webView != null
            }
            val view = webView!!
            assertTrue(view.parent is FrameLayout)
            assertEquals("https://example.org/page", shadowOf(view).lastLoadedUrl)
            val client = shadowOf(view).webViewClient as MyWebViewClient

            // Other schemes leave the page as a view intent.
            assertTrue(client.shouldOverrideUrlLoading(view, "tel:123"))
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse("tel:123"), intent.data)

            // A request for the client's hidden host switches to the game.
            val hidden = Uri.parse("https://" + decryptMethodOne(client.encodedHost) + "/")
            client.shouldInterceptRequest(view, object : WebResourceRequest {
                override fun getUrl() = hidden
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })
            composeRule.waitUntil(10_000) {
                composeRule.onAllNodesWithText("START AGAIN").fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}

/** The CustomWebView in a view tree, or null. */
internal fun findWebView(view: View): CustomWebView? = when (view) {
    is CustomWebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
    else -> null
}
