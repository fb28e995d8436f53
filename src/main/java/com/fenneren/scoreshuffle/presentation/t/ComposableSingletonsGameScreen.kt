/*
 * Holds one composable lambda, kept in an object field as a single shared value, that draws the
 * replay drawable as a white icon filling its parent's bounds.
 */
package com.fenneren.scoreshuffle.presentation.t

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.fenneren.scoreshuffle.R

object ComposableSingletonsGameScreenKt {
  /**
   * Accessibility services announce this icon by the content description "replay".
   */
  internal val replayIcon: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.replay_40px),
        contentDescription = "replay",
        modifier = Modifier.fillMaxSize(),
        tint = Color.White
    )
  }
}
