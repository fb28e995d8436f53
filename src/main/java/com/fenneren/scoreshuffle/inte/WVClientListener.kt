/*
 * Contract with a single Boolean query, shouldOpenLocalhost, answered by whoever implements it.
 */
package com.fenneren.scoreshuffle.inte

interface WVClientListener {
    fun shouldOpenLocalhost(): Boolean
}
