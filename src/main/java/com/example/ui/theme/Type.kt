package com.example.ui.theme

import androidx.compose.ui.text.font.FontFamily

/**
 * The family the game's texts are set in: the platform's default family.
 */
val bodyFontFamily = FontFamily.Default
