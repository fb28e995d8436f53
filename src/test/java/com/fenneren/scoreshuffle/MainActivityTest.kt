package com.fenneren.scoreshuffle

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ActivityScenario
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val server = MockWebServer()

    @Before
    fun startBackend() {
        server.start()
        System.setProperty("backend.url", server.url("/").toString())
    }

    @After
    fun stopBackend() {
        System.clearProperty("backend.url")
        server.shutdown()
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
}
