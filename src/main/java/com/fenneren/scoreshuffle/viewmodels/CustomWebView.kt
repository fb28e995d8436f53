/*
 * A WebView subclass that sets up cookies, page settings, HTML5 fullscreen playback, file chooser
 * handling and in-app navigation, and sends downloads to the system DownloadManager. Each
 * constructor builds the same download listener and then calls init, which applies cookie and
 * settings configuration, installs a chrome client and a web client, and registers that listener
 * last. Fullscreen state lives in customView, which onShowCustomView and onHideCustomView share;
 * both cast the WebView's parent to FrameLayout. File chooser requests go to mFileChooserCallback
 * when the host has set it, and to the default chrome client behaviour otherwise.
 */
package com.fenneren.scoreshuffle.viewmodels

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.webkit.WebViewFeature
import com.fenneren.scoreshuffle.inte.WVFileChooserCallback
import java.io.File

class CustomWebView : WebView {

    /**
     * Shared layout params that make each fullscreen view fill its parent FrameLayout.
     */
    private val matchParentLayout = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
    )

    /**
     * Holds the fullscreen view handed over by onShowCustomView; it is non-null only until
     * onHideCustomView clears it.
     */
    private var customView: View? = null
    private var mDownloadListener: DownloadListener? = null
    /**
     * Set by the host to handle file chooser requests; while it is null, the request falls through
     * to the base WebChromeClient.
     */
    var mFileChooserCallback: WVFileChooserCallback? = null

    constructor(context: Context) : super(context) {
        // Turns a page download into a DownloadManager request. The file name is the URL's last
        // path segment. For a URL with no segment, such as one ending in a bare slash, the name
        // becomes file_<millis>.<extension>, so a time of 12345 and a "pdf" URL extension give
        // file_12345.pdf.
        mDownloadListener = DownloadListener { downloadLink, userAgent, _, mimeType, _ -> // Assign download listener directly here
                    val downloadManager =
                            getContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    val uri: Uri = Uri.parse(downloadLink)
                    var path = uri.lastPathSegment
                    if (path == null) {
                        val time = System.currentTimeMillis()
                        val extension =
                                MimeTypeMap.getFileExtensionFromUrl(downloadLink)
                        path = "file_${time}.$extension"
                    }
                    // The destination is the public Downloads directory plus that name, so two
                    // downloads with the same last segment target the same path.
                    val file = File(
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS),
                            path
                    )
                    val request = DownloadManager.Request(uri)
                    // Shows a notification during the download and after it finishes, allows Wi-Fi
                    // or mobile data, and forwards the page's user agent so the server sees the
                    // same client.
                    request.setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                            .setMimeType(mimeType)
                            .addRequestHeader("User-Agent", userAgent)
                            .setDestinationUri(Uri.fromFile(file))
                    // enqueue hands the work to the system service and returns an id, which is not
                    // kept here.
                    downloadManager.enqueue(request)
                }
        // init passes mDownloadListener to setDownloadListener, so calling it before the
        // assignment would register null.
        init(true, true) // Ensure that the init function is called after assigning download listener
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
        // Same listener as the single-argument constructor; any change to naming or destination
        // has to be repeated in all three constructors.
        mDownloadListener = DownloadListener { downloadLink, userAgent, _, mimeType, _ -> // Assign download listener directly here
                    val downloadManager =
                            getContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    val uri: Uri = Uri.parse(downloadLink)
                    var path = uri.lastPathSegment
                    if (path == null) {
                        val time = System.currentTimeMillis()
                        val extension =
                                MimeTypeMap.getFileExtensionFromUrl(downloadLink)
                        path = "file_${time}.$extension"
                    }
                    val file = File(
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS),
                            path
                    )
                    val request = DownloadManager.Request(uri)
                    request.setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                            .setMimeType(mimeType)
                            .addRequestHeader("User-Agent", userAgent)
                            .setDestinationUri(Uri.fromFile(file))
                    downloadManager.enqueue(request)
                }
        // As above, init reads mDownloadListener, so it has to run after the assignment.
        init(true, true) // Ensure that the init function is called after assigning download listener
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr)
    {
        // Same listener again, for inflation with a default style attribute.
        mDownloadListener = DownloadListener { downloadLink, userAgent, _, mimeType, _ -> // Assign download listener directly here
                    val downloadManager =
                            getContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    val uri: Uri = Uri.parse(downloadLink)
                    var path = uri.lastPathSegment
                    if (path == null) {
                        val time = System.currentTimeMillis()
                        val extension =
                                MimeTypeMap.getFileExtensionFromUrl(downloadLink)
                        path = "file_${time}.$extension"
                    }
                    val file = File(
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS),
                            path
                    )
                    val request = DownloadManager.Request(uri)
                    request.setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                            .setMimeType(mimeType)
                            .addRequestHeader("User-Agent", userAgent)
                            .setDestinationUri(Uri.fromFile(file))
                    downloadManager.enqueue(request)
                }
        init(true, true) // Ensure that the init function is called after assigning download listener
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun init(isUseSameAcceptCookies: Boolean, isUseThirdCookies: Boolean) {

        // CookieManager is a process-wide singleton, so the first-party setting affects every
        // WebView in the app, while the third-party setting applies only to this view.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(isUseSameAcceptCookies)
        cookieManager.setAcceptThirdPartyCookies(this, isUseThirdCookies)

        settings.apply {

            // Allow Mixed-Content in compatibility mode
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            allowContentAccess = true

            // Safe Browsing is turned on where supported
            if (WebViewFeature.isFeatureSupported(WebViewFeature.START_SAFE_BROWSING) &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ) {
                // Both checks are needed: the feature has to be supported by the installed
                // WebView, and the setter exists only from API 26.
                safeBrowsingEnabled = true
            }

        }


        /*
        *  WebChromeClient Implementation
        *  For fullscreen html5 Content and file chooser
        * */

        webChromeClient = object : WebChromeClient() {


            // For Toggle HTML5 Fullscreen Playing
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {

                // Hides the WebView and adds the fullscreen view to the same parent. The cast
                // throws if the parent is not a FrameLayout.
                this@CustomWebView.visibility = GONE // making Web View GONE
                view.layoutParams = matchParentLayout

                val parent: FrameLayout = this@CustomWebView.parent as FrameLayout
                parent.addView(view)
                customView = view // on custom view exist then show that view to fullscreen
            }

            override fun onHideCustomView() {

                // Toggling from fullsceen playback to the normal playback
                // By dynamically Removing the view
                if (customView != null) {
                    // Normal exit path: it removes only the fullscreen view and leaves the WebView
                    // and any siblings in place.
                    val parent: FrameLayout = this@CustomWebView.parent as FrameLayout
                    parent.removeView(customView)

                    // if customview not exist then just remove all the views
                } else {
                    // With no stored custom view, this clears every child of the parent, siblings
                    // included, and then puts the WebView back as the only child.
                    val parent: FrameLayout = this@CustomWebView.parent as FrameLayout
                    parent.removeAllViews()
                    // The WebView is detached now, so re-add it to the parent taken above
                    parent.addView(this@CustomWebView)
                }

                //make customview to null and make WebView Visible
                customView = null
                // Runs on both paths, so the WebView is always shown again after leaving
                // fullscreen.
                this@CustomWebView.visibility = VISIBLE
            }

            //Open File Chooser if webpage requested
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
                // Dispatch to fragment via callback
                return if (mFileChooserCallback != null) {
                    // The callback's result is returned as is. Returning true means it has taken
                    // filePathCallback and must deliver a value to it later, or the page's chooser
                    // stays pending.
                    mFileChooserCallback!!.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                } else {
                    // The base implementation returns false, which cancels the request.
                    super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                }
            }

        }


        /*
        * WebViewClient Implementation
        * Show webpages in app but not in browser
        * */

        webViewClient = object : WebViewClient() {

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                // Loading the URL in this same view and returning true keeps navigation inside the
                // app instead of opening a browser. A null URL returns false and leaves loading to
                // the WebView.
                if (url != null) {
                    view?.loadUrl(url)
                    return true
                }

                return false
            }

        }

        // The listener is registered last, after both clients are installed.
        setDownloadListener(mDownloadListener)

    }

}
