package web

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.checkout.PageLoadListener
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.customview.WebView

/**
 * The app's web screen: a title bar and the app's WebView, which keeps links inside and hands
 * phone links to the dialer. Back goes back in the page history first. Without a given title the
 * bar shows the loaded page's title.
 */
class WebViewActivity : AppCompatActivity(), PageLoadListener {

    private lateinit var webView: WebView
    private lateinit var titleView: TextView
    private var titleGiven = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val title = intent.getIntExtra(EXTRA_TITLE, 0)
        titleView = findViewById(R.id.tvWebTitle)
        titleGiven = title != 0
        if (titleGiven) titleView.setText(title)
        findViewById<ImageButton>(R.id.btnWebBack).setOnClickListener { onBackPressed() }
        webView = findViewById(R.id.webView)
        webView.activity = this
        webView.progressView = findViewById<TGTGLoadingView>(R.id.webLoadingView)
        webView.setLoadingCallback(this)
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    override fun onLoadStarted() {}

    override fun onLoadFinished() {
        if (!titleGiven) titleView.text = webView.title
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"
    }
}
