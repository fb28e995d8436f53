package com.fenneren.scoreshuffle

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.fenneren.scoreshuffle.front.entities.ItemType
import com.fenneren.scoreshuffle.navigation.Routes
import com.fenneren.scoreshuffle.presentation.t.GameScreen
import com.fenneren.scoreshuffle.presentation.t.GameViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GameTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    // No backend answers, so MainActivity shows the game through NavigationHost and Hilt.
    @Before
    fun launchGame() {
        System.setProperty("backend.url", "http://localhost:1/")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("Score: 0").fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun close() {
        scenario.close()
        System.clearProperty("backend.url")
    }

    private fun secretCards() = composeRule.onAllNodesWithContentDescription("secret").fetchSemanticsNodes()

    private fun scoreRule(type: ItemType) = if (type == ItemType.BLUE || type == ItemType.BLACK) -type.value else type.value

    private fun idleUntil(condition: () -> Boolean) {
        composeRule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    }

    // A GameViewModel made by Hilt's factory of MainActivity, which the game screen is then bound to.
    private fun hiltGameViewModel(key: String = "game"): GameViewModel {
        lateinit var viewModel: GameViewModel
        scenario.onActivity { viewModel = ViewModelProvider(it)[key, GameViewModel::class.java] }
        return viewModel
    }

    @Test
    fun tappedCardTurnsAndChangesScoreByItsType() {
        val cards = secretCards()
        assertEquals(25, cards.size)
        assertEquals(5, cards.map { it.boundsInRoot.top }.distinct().size)

        val viewModel = hiltGameViewModel()
        scenario.onActivity { it.setContent { GameScreen(rememberNavController(), viewModel) } }
        val type = viewModel.gameFieldList.value[0][0].type
        composeRule.onAllNodesWithContentDescription("secret")[0].performClick()
        composeRule.onNodeWithText("Score: ${scoreRule(type)}").assertExists()
        assertEquals(24, secretCards().size)

        // A turned card has no click handler.
        composeRule.onNodeWithContentDescription("Icon").performClick()
        composeRule.onNodeWithText("Score: ${scoreRule(type)}").assertExists()
        assertEquals(24, secretCards().size)
    }

    @Test
    fun fieldHoldsEachTypeAndAnEyeShufflesEachRow() {
        val viewModel = hiltGameViewModel()
        val field = viewModel.gameFieldList.value
        val counts = field.flatten().groupingBy { it.type }.eachCount()
        assertEquals(mapOf(ItemType.BLUE to 10, ItemType.GRAY to 8, ItemType.BLACK to 4, ItemType.EYE to 2, ItemType.SPECIAL to 1), counts)

        // An eye shuffles each row within itself.
        val row = field.indexOfFirst { r -> r.any { it.type == ItemType.EYE } }
        viewModel.updateState(row, field[row].indexOfFirst { it.type == ItemType.EYE })
        composeRule.waitForIdle()
        val shuffled = viewModel.gameFieldList.value
        assertEquals(field.map { r -> r.map { it.type }.sorted() }, shuffled.map { r -> r.map { it.type }.sorted() })
        assertTrue(field.map { r -> r.map { it.type } } != shuffled.map { r -> r.map { it.type } })
    }

    @Test
    fun higherScoreIsKeptAsRecordAtRestartAndLowerLeavesIt() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("Prefs", Context.MODE_PRIVATE)
        val first = hiltGameViewModel("first")
        first.increaseScore(ItemType.SPECIAL)
        first.restartGame()
        idleUntil { prefs.getInt("record", 0) == 5 }

        val second = hiltGameViewModel("second")
        idleUntil { second.record.value == 5 }
        second.increaseScore(ItemType.GRAY)
        second.saveRecord()
        // Nothing signals a record left alone: give the IO work time to run.
        Thread.sleep(500)
        composeRule.waitForIdle()
        assertEquals(5, prefs.getInt("record", 0))
        assertEquals(5, second.record.value)
    }

    @Test
    fun startAgainEndsTheGame() {
        composeRule.onAllNodesWithContentDescription("secret")[0].performClick()
        val score = composeRule.onAllNodesWithText("Score: ", substring = true).fetchSemanticsNodes().single()
            .config[SemanticsProperties.Text].single().text.removePrefix("Score: ")
        composeRule.onNodeWithText("START AGAIN").performClick()
        idleUntil { secretCards().size == 25 }
        assertEquals("Game over! You scored: $score", ShadowToast.getTextOfLatestToast())
        composeRule.onNodeWithText("Score: 0").assertExists()
    }

    @Test
    @Config(qualifiers = "land")
    fun replayButtonEndsTheGameInLandscape() {
        assertTrue(composeRule.onAllNodesWithText("START AGAIN").fetchSemanticsNodes().isEmpty())
        composeRule.onAllNodesWithContentDescription("secret")[0].performClick()
        composeRule.onNodeWithContentDescription("Reload").performClick()
        idleUntil { secretCards().size == 25 }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Game over! You scored: "))
        composeRule.onNodeWithText("Score: 0").assertExists()
    }

    @Test
    fun bottomNavigationBarSelectsAndReusesTheGameEntry() {
        lateinit var navController: NavHostController
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = Routes.TScreen.path) { composable(Routes.TScreen.path) {} }
            BottomNavigationBar(navController)
        }
        composeRule.onNodeWithText("game").assertIsSelected().performClick()
        composeRule.waitForIdle()
        assertEquals(1, navController.currentBackStack.value.count { it.destination.route == Routes.TScreen.path })
    }
}
