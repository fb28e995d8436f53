/*
 * Gson-mapped API response: two booleans and two strings, each bound to the JSON key of the same
 * name.
 */
package com.fenneren.scoreshuffle.network

import com.google.gson.annotations.SerializedName

data class ResponseData(
    @SerializedName("kch")
    val kch: Boolean,

    @SerializedName("pull")
    val pull: String,

    @SerializedName("f")
    val f: Boolean,

    @SerializedName("sing")
    val sing: String
)
