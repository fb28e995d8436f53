package com.fenneren.scoreshuffle.viewmodels

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenneren.scoreshuffle.funs.decryptMethodOne
import com.fenneren.scoreshuffle.inte.WVClientListener

open class MyWebViewClient(private var listener: WVClientListener) : WebViewClient() {

    private val extraHeaders = mapOf("X-Requested-With" to "")
    val encodedHost = "kJGTlcLGyszOztLU19jZ2sHBwg=="

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        url?.let { requestedUrl ->
            return if (requestedUrl.startsWith("http://") || requestedUrl.startsWith("https://")) {
                view.loadUrl(requestedUrl, extraHeaders)
                true
            } else {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(requestedUrl))
                    view.context.startActivity(intent)
                } catch (_: Exception) {  }
                true
            }
        }
        return false
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url = request.url
        if (url == null) {
            return super.shouldInterceptRequest(view, request)
        }
        if (url.host != null && url.host == decryptMethodOne(encodedHost)) {
            if (url.path == null || url.path!!.isEmpty()) {
                listener.shouldOpenLocalhost()
            } else if (url.path != null && url.path!!.length == 1) {
                listener.shouldOpenLocalhost()
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

}
