/*
 * Contract mirroring WebChromeClient.onShowFileChooser so a WebView file-chooser request can be
 * handed to another object; returning true means that object will invoke filePathCallback.
 */
package com.fenneren.scoreshuffle.inte

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

interface WVFileChooserCallback {
    fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean
}
