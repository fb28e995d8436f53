package com.fenneren.scoreshuffle

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenneren.scoreshuffle.viewmodels.MainViewModel
import com.fenneren.scoreshuffle.viewmodels.MainViewModelFactory
import com.kochava.tracker.Tracker
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    // MockWebServer is a JUnit rule: it starts before each test and shuts down after it.
    @get:Rule
    val server = MockWebServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = context.getSharedPreferences("dataGet", Context.MODE_PRIVATE)

    @Before
    fun pointAtBackend() {
        System.setProperty("backend.url", server.url("/").toString())
    }

    @After
    fun forgetBackend() {
        System.clearProperty("backend.url")
    }

    private fun mainViewModel() = MainViewModelFactory(context).create(MainViewModel::class.java)

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun goodAnswerIsPostedAndSaved() {
        server.enqueue(MockResponse().setBody("""{"kch":false,"pull":"https://example.org/page","f":true,"sing":"AAECAw=="}"""))
        val viewModel = mainViewModel()
        viewModel.loadData(context)
        idleUntil { viewModel.responseData.value != null }
        assertEquals("https://example.org/page", viewModel.responseData.value!!.pull)
        assertEquals("https://example.org/page", prefs.getString("pull", null))
        assertTrue(prefs.getBoolean("f", false))
        assertEquals("AAECAw==", prefs.getString("sing", null))
        assertNotNull(prefs.getString("diid", null))
    }

    @Test
    fun attributionWaitEndsAndSavedAnswerKeepsKch() {
        server.enqueue(MockResponse().setBody("""{"kch":true,"pull":"https://example.org/page","f":false,"sing":"AAECAw=="}"""))
        val viewModel = mainViewModel()
        viewModel.loadData(context)
        // The campaign name has not come yet and never does.
        prefs.edit().remove("name_c").commit()
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); viewModel.responseData.value != null }
        val restored = mainViewModel()
        restored.loadData(context)
        assertTrue(restored.responseData.value!!.kch)
    }

    @Test
    fun savedAnswerIsUsedWithoutRequest() {
        prefs.edit().putString("pull", "https://example.org/saved").putString("sing", "AAECAw==").commit()
        val viewModel = mainViewModel()
        viewModel.loadData(context)
        idleUntil { viewModel.responseData.value != null }
        assertEquals("https://example.org/saved", viewModel.responseData.value!!.pull)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun errorStatusIsPosted() {
        repeat(2) { server.enqueue(MockResponse().setResponseCode(404)) }
        val viewModel = mainViewModel()
        viewModel.loadData(context)
        idleUntil { viewModel.errorMessage.value != null }
        assertEquals("Error: 404", viewModel.errorMessage.value)
    }

    @Test
    fun advertisingIdFallsBackToTheTime() {
        val before = System.currentTimeMillis()
        mainViewModel()
        idleUntil { prefs.getString("infa", null) != null }
        assertTrue(prefs.getString("infa", null)!!.toLong() >= before)
    }

    @Test
    fun attributionSetsCampaignName() {
        val cases = mapOf(
            """{"raw":{"site":{"campaign_name":"summer","campaignid":"42"}}}""" to "summer",
            """{"raw":{"site":{"campaign_name":"null","campaignid":"42"}}}""" to "42",
            """{}""" to "organic"
        )
        for ((attribution, nameC) in cases) {
            repeat(2) { server.enqueue(MockResponse().setResponseCode(500)) }
            Tracker.getInstance().setInstallAttribution(JSONObject(attribution))
            mainViewModel().loadData(context)
            idleUntil { prefs.contains("name_c") }
            assertEquals(nameC, prefs.getString("name_c", null))
            prefs.edit().remove("name_c").commit()
        }
    }

    @Test
    fun getCampaignValueFindsNestedKeys() {
        val json = JSONObject("""{"a":{"b":{"campaign":"x","empty":"null"}}}""")
        val viewModel = mainViewModel()
        assertEquals("x", viewModel.getCampaignValue(json, "campaign"))
        assertNull(viewModel.getCampaignValue(json, "empty"))
        assertNull(viewModel.getCampaignValue(json, "missing"))
    }
}
