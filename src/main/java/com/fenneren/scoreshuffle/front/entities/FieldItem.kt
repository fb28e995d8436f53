/*
 * Immutable value pairing an ItemType with an integer icon and a boolean state.
 */
package com.fenneren.scoreshuffle.front.entities

data class FieldItem(val type: ItemType,val icon: Int, val state: Boolean)
