/*
 * Adds a click handler to a modifier that shows no press indication, such as a ripple.
 */
package com.fenneren.scoreshuffle

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // Remembered so the same source survives recomposition.
    val source = remember { MutableInteractionSource() }
    this.clickable(indication = null, interactionSource = source) {
        onClick()
    }
}
