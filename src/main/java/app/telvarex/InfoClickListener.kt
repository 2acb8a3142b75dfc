package app.telvarex

import android.view.View

/** Reports an info tap on row [position] to the adapter's callback. */
class InfoClickListener(private val adapter: TelvaRexAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.callback.onInfoClick(position)
    }
}
