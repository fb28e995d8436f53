/*
 * Builds the app's navigation: a host with one destination and a bottom bar with one item that
 * targets it. NavigationHost creates the controller, starts on the TScreen route and, for that
 * route, gets a GameViewModel from Hilt before showing GameScreen with the same controller.
 * BottomNavigationBar reads the current route from the controller it is given to choose colours
 * and the selected state, and navigates to that route on click. The bar only reflects and drives
 * the host whose controller is passed in.
 */
package com.fenneren.scoreshuffle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.fenneren.scoreshuffle.navigation.Routes
import com.fenneren.scoreshuffle.presentation.t.GameScreen
import com.fenneren.scoreshuffle.presentation.t.GameViewModel

@Composable
fun BottomNavigationBar(
    navController: NavController,
) {
    BottomNavigation {
        // Collected as state, so the bar recomposes whenever the back stack changes; entry is null
        // until a destination is on the stack.
        val entry by navController.currentBackStackEntryAsState()
        val currentRoute = entry?.destination?.route
        // The background is the opposite of the icon and label colours: secondaryContainer when
        // another or no route is current, onSecondaryContainer on TScreen.
        val backgroundColor = if (currentRoute != Routes.TScreen.path) {
            MaterialTheme.colorScheme.secondaryContainer
        }else {
            MaterialTheme.colorScheme.onSecondaryContainer
        }
        BottomNavigationItem(
            modifier = Modifier
                .background(
                    backgroundColor
                ),
            icon = {
                Icon(
                    modifier = Modifier.padding(8.dp),
                    imageVector = Routes.TScreen.icon,
                    contentDescription = null,
                    tint = if(currentRoute == Routes.TScreen.path){
                        MaterialTheme.colorScheme.inverseOnSurface}
                        else MaterialTheme.colorScheme.inverseSurface
                )
            },
            label = {
                Text(
                    text = Routes.TScreen.label,
                    color = if(currentRoute == Routes.TScreen.path){
                        MaterialTheme.colorScheme.inverseOnSurface}
                        else MaterialTheme.colorScheme.inverseSurface
                )
            },
            selected = currentRoute == Routes.TScreen.path,
            onClick = {
                navController.navigate(Routes.TScreen.path) {
                    // Removes entries above the start destination so repeated taps don't grow the
                    // back stack.
                    popUpTo(navController.graph.startDestinationId)
                    // Reuses the top entry instead of pushing a second copy when TScreen is
                    // already on top.
                    launchSingleTop = true
                }
            }
        )
    }
}

@Composable
fun NavigationHost() {
    val navController = rememberNavController()
    val startDestination = Routes.TScreen.path
    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {

        composable(
            route = Routes.TScreen.path
        ) { navBackStackEntry ->
            // The view model is scoped to the navigation graph rather than the single destination
            val parentEntry = remember(navBackStackEntry){
                // Keyed on the entry so the lookup reruns for a new entry; the graph's entry
                // outlives this destination's, and the view model lives as long as it does.
                navController.getBackStackEntry(navController.graph.id)
            }
            val vm = hiltViewModel<GameViewModel>(parentEntry)
            GameScreen(gameViewModel = vm, navController = navController)
        }
    }
}
