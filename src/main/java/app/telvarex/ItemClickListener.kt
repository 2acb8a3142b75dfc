package app.telvarex

import android.view.View

/** Reports a tap on row [position] to the adapter's callback. */
class ItemClickListener(private val adapter: TelvaRexAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.callback.onItemClick(position)
    }
}
