/*
 * Fixed set of item kinds, each carrying a string key, a signed point value and a drawable
 * resource.
 */
package com.fenneren.scoreshuffle.front.entities

import com.fenneren.scoreshuffle.R

enum class ItemType(val type: String, val value: Int, val icon: Int) {
    BLUE("blue",1, R.drawable.p1),
    BLACK("black",-3, R.drawable.p2),
    GRAY("gray", 2, R.drawable.p3),
    EYE("eye",-5, R.drawable.p4),
    SPECIAL("special",5, R.drawable.p5),
}
