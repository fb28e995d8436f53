/*
 * Sealed set of navigation destinations, each with a path, icon and label; TScreen is the one
 * destination, at path "game" with the Add icon.
 */
package com.fenneren.scoreshuffle.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

sealed class Routes(val path: String, val icon: ImageVector, val label: String) {
    data object TScreen : Routes("game", Icons.Default.Add, "game")
}
