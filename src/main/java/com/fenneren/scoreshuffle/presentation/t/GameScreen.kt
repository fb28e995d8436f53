/*
 * Renders a card-grid game screen in Jetpack Compose, driven by a GameViewModel. GameScreen
 * collects the view model's grid, score and record as Compose state and passes them, with click
 * callbacks, to GameScreenContent, which takes only plain values. The content draws a background,
 * a score row, the PlayField grid and an orientation-dependent restart control. Each Cell shows
 * either its item's icon or a face-down card that reports its row and column when tapped. Cell and
 * StartGameButton both shrink briefly on tap and ignore further taps until the shrink ends.
 */
package com.fenneren.scoreshuffle.presentation.t

import android.content.res.Configuration
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.example.ui.theme.bodyFontFamily
import com.fenneren.scoreshuffle.R
import com.fenneren.scoreshuffle.front.entities.FieldItem
import com.fenneren.scoreshuffle.noRippleClickable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun GameScreen(navController: NavController, gameViewModel: GameViewModel) {
    // Each collected value recomposes the screen whenever the view model emits a new grid, record
    // or score.
    val gameFieldList = gameViewModel.gameFieldList.collectAsState()
    val record = gameViewModel.record.collectAsState()
    val score = gameViewModel.score.collectAsState()

    // The content gets lambdas instead of the view model, so taps reach updateState and
    // restartGame only through these two callbacks.
    GameScreenContent(
        onCellClick = { row, column -> gameViewModel.updateState(row, column) },
        restartGameButton = { gameViewModel.restartGame() },
        record = record.value,
        score = score.value,
        playField = gameFieldList.value
    )
}

@Composable
fun GameScreenContent(
    onCellClick: (row: Int, column: Int) -> Unit,
    restartGameButton: () -> Unit,
    record: Int,
    score: Int,
    playField: List<List<FieldItem>>
) {
    // Orientation decides where the restart control goes: landscape puts an icon in the score row,
    // portrait puts StartGameButton under the grid, and any other orientation value shows neither.
    val configuration = LocalConfiguration.current

    // Emitted as a sibling before the Column, so how the two stack depends on the layout that
    // calls GameScreenContent.
    BackgroundImage()
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the score text gets a shadow; the record text next to it has none.
            Text(
                text = "Score: $score",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = bodyFontFamily,
                    shadow = Shadow(
                        blurRadius = 2f
                    )
                )
            )
            Text(
                text = "Record: $record",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = bodyFontFamily
                )
            )
            // add replay action here if horizontal screen
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                IconButton(
                    onClick = restartGameButton,
                    modifier = Modifier.size(40.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.replay_40px),
                        contentDescription = "Reload",
                        tint = Color.White,
                    )
                }
            }
        }
        // The grid receives the same onCellClick, so a cell tap ends up as updateState(row,
        // column).
        PlayField(
            items = playField,
            onCellClick = onCellClick
        )

        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            StartGameButton(onClick = restartGameButton)
        }
    }
}

@Composable
fun Cell(
    onCellClick: (row: Int, column: Int) -> Unit,
    item: FieldItem,
    rowIndex: Int,
    columnIndex: Int
) {
    // isClicked both drives the shrink animation and acts as the guard against repeat taps. It is
    // remembered before the branch, so it survives the cell switching from face-down to revealed.
    var isClicked by remember { mutableStateOf(false) }
    // Animates the scale toward 0.8 while clicked and back toward 1 once the flag clears.
    val scale = animateFloatAsState(targetValue = if (isClicked) 0.8f else 1f)
    val scope = rememberCoroutineScope()

    // A revealed item is drawn as a plain icon with no click handler, so only face-down cells can
    // be tapped.
    if (item.state) {
        Icon(
            painter = painterResource(item.icon),
            contentDescription = "Icon",
            modifier = Modifier
                .scale(scale.value)
                .fillMaxSize(),
            tint = Color.Unspecified,
        )
    } else {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .scale(scale.value)
                .clickable {
                    // Tracing a tap: isClicked becomes true, the callback runs at once, and the
                    // flag clears after 500 ms. Taps within that window launch coroutines that see
                    // the flag set and do nothing, so one cell reports at most one click per 500
                    // ms.
                    scope.launch {
                        if (!isClicked) {
                            isClicked = true
                            onCellClick(rowIndex, columnIndex)
                            delay(500)
                            isClicked = false
                        }
                    }
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Face-down cells all show the same card-back drawable, whatever their item holds.
            Box {
                Icon(
                    painter = painterResource(R.drawable.card_backg),
                    contentDescription = "secret",
                    tint = Color.Unspecified
                )
            }
        }
    }
}

@Composable
fun PlayField(
    items: List<List<FieldItem>>,
    onCellClick: (row: Int, column: Int) -> Unit
) {
    // Only vertical scrolling is set up, so rows wider than the screen are not scrollable
    // sideways. Each cell takes 50 dp plus 8 dp padding on each side, which is 66 dp. Four columns
    // therefore need 4 × 66 + 16 = 280 dp.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The indices from forEachIndexed are the ones passed to onCellClick, so the row and
        // column match positions in items.
        items.forEachIndexed { rowIndex, rowItems ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                rowItems.forEachIndexed { columnIndex, item ->
                    Box(
                        modifier = Modifier
                            .padding(8.dp)
                            .size(50.dp)
                    ) {
                        // The arguments are positional, so their order must match Cell's
                        // parameters: callback, item, row, column.
                        Cell(
                            onCellClick,
                            item,
                            rowIndex,
                            columnIndex
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun StartGameButton(onClick: () -> Unit) {
    // Same tap-guard pattern as Cell, with a 300 ms window.
    var isClicked by remember { mutableStateOf(false) }
    val scale = animateFloatAsState(targetValue = if (isClicked) 0.8f else 1f)
    val scope = rememberCoroutineScope()

    // scale comes before padding in the chain, so the whole padded 240 × 80 dp area shrinks, not
    // just the image.
    Column(
        modifier = Modifier
            .scale(scale.value)
            .padding(20.dp)
            .width(240.dp)
            .height(80.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Only the image has the click handler, and restartGameButton runs through it at most
            // once per 300 ms.
            Image(
                painter = painterResource(id = R.drawable.button),
                contentDescription = "Button",
                modifier = Modifier
                    .fillMaxSize()
                    .noRippleClickable {
                        scope.launch {
                            if (!isClicked) {
                                isClicked = true
                                onClick()
                                delay(300)
                                isClicked = false
                            }
                        }

                    }
            )
            // Declared after the image inside the Box, so the label draws over the button graphic,
            // centred by contentAlignment.
            Text(
                text = "START AGAIN",
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.W500,
                fontFamily = bodyFontFamily,
                letterSpacing = 2.sp,
                style = TextStyle(
                    shadow = Shadow(
                        blurRadius = 3f
                    )
                )
            )
        }
    }
}

@Composable
fun BackgroundImage() {
    Box(modifier = Modifier.fillMaxSize()) {
        // FillBounds stretches the drawable to the screen's exact width and height, so its aspect
        // ratio is not kept.
        Image(
            painter = painterResource(id = R.drawable.background),
            contentDescription = "bg",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
