/*
 * Holds the state of a tap-to-reveal grid game: the field as rows of FieldItem, a running score,
 * and a best score stored in the private "Prefs" SharedPreferences under "record". On creation the
 * field is built and the stored record is read. A tap through updateState first saves the record
 * from the current score, then reveals the cell and shifts the score. If the revealed cell was an
 * EYE, the items are reshuffled within each row. restartGame shows the final score, saves it,
 * zeroes the score, rereads the record and builds a fresh field.
 */
package com.fenneren.scoreshuffle.presentation.t

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenneren.scoreshuffle.di.IoDispatcher
import com.fenneren.scoreshuffle.di.MainDispatcher
import com.fenneren.scoreshuffle.front.entities.FieldItem
import com.fenneren.scoreshuffle.front.entities.ItemType
import com.pranavpandey.android.dynamic.toasts.DynamicToast
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class GameViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @ApplicationContext private val context: Context,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher
) : ViewModel(){

    private val _gameFieldList = MutableStateFlow<List<List<FieldItem>>>(emptyList())
    val gameFieldList = _gameFieldList.asStateFlow()

    private val _score = MutableStateFlow(0)
    val score = _score.asStateFlow()

    private val _record = MutableStateFlow(0)
    val record = _record.asStateFlow()

    init {
        recreateGameField()
        loadRecord()
    }

    // Opens the tapped cell, adjusts the score and reshuffles every row when an eye was hit.
    fun updateState(row: Int, col: Int) {
        viewModelScope.launch {
            saveRecord()
            // Set inside the mapping but checked only after the new grid is published, so the
            // shuffle works on the grid that already shows the tapped cell as open.
            var isEye: ItemType? = null
            _gameFieldList.value = _gameFieldList.value.mapIndexed { rowIndex, rowItems ->
                rowItems.mapIndexed { columnIndex, item ->
                    if (rowIndex == row && columnIndex == col) {
                        if (item.type == ItemType.EYE) {
                            isEye = ItemType.EYE
                        }
                        // BLUE and BLACK take their value off the score, while every other type
                        // adds its value.
                        if (item.type == ItemType.BLUE || item.type == ItemType.BLACK) {
                            decreaseScore(item.type)
                        } else {
                            increaseScore(item.type)
                        }
                        FieldItem(item.type, item.type.icon, true)
                    } else {
                        item
                    }
                }
            }
            if (isEye == ItemType.EYE) {
                shuffleField()
            }
        }
    }

    private fun recreateGameField() {
        // The counts add up to 25, and chunked(5) turns them into 5 rows of 5. A total that is not
        // a multiple of 5 would leave a shorter last row.
        val map = mapOf(ItemType.BLUE to 10, ItemType.GRAY to 8, ItemType.BLACK to 4, ItemType.EYE to 2, ItemType.SPECIAL to 1)
        val list = mutableListOf<FieldItem>()
        map.forEach {
            repeat(it.value) { _ ->
                list.add(FieldItem(it.key, it.key.icon, false))
            }
        }
        list.shuffle()
        _gameFieldList.value = list.chunked(5)
    }

    private fun loadRecord() {
        viewModelScope.launch(ioDispatcher) {
            val prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
            _record.value = prefs.getInt("record", 0)
        }
    }

    /**
     * The stored value is overwritten only when the score is strictly higher, so an equal or lower
     * score leaves it unchanged.
     */
    fun saveRecord() {
        // The score as it stands at the call, so a later change or restart doesn't reach the save.
        val score = _score.value
        viewModelScope.launch(ioDispatcher) {
            val prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
            val currentRecord = prefs.getInt("record", 0)
            if (currentRecord < score) {
                viewModelScope.launch(ioDispatcher) {
                    _record.value = score
                    // apply() writes to disk in the background, while the record flow is updated
                    // right away.
                    prefs.edit().putInt("record", score).apply()
                }
            }
        }
    }

    fun increaseScore(type: ItemType) {
        _score.value = _score.value + type.value
    }

    fun decreaseScore(type: ItemType) {
        _score.value = _score.value - type.value
    }

    fun restartGame() {
        viewModelScope.launch(ioDispatcher) {
            // The toast is shown on the main dispatcher, and the remaining steps stay on the IO
            // dispatcher.
            withContext(mainDispatcher) {
                DynamicToast.makeSuccess(context, "Game over! You scored: ${score.value}")
                    .show()
            }
            // This must come before the reset below, because saveRecord captures the score at call
            // time. After the reset it would capture 0.
            saveRecord()
            _score.value = 0
            loadRecord()
            recreateGameField()
        }
    }

    /**
     * Each row is shuffled on its own, so an item can change column but never row.
     */
    private fun shuffleField() {
        _gameFieldList.value = _gameFieldList.value.map { inner ->
            inner.shuffled()
        }
    }
}
