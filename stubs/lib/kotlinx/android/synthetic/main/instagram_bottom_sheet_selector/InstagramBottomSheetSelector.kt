// Stand-in for the Kotlin Android Extensions synthetic properties of
// R.layout.instagram_bottom_sheet_selector (the plugin is no longer available); each property
// looks its view up by id in the dialog's content.
package kotlinx.android.synthetic.main.instagram_bottom_sheet_selector

import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

val Dialog.storyBox: LinearLayout get() = findViewById<LinearLayout>(R.id.storyBox)!!
val Dialog.storyIcon: ImageView get() = findViewById<ImageView>(R.id.storyIcon)!!
val Dialog.storyText: TextView get() = findViewById<TextView>(R.id.storyText)!!
val Dialog.feedBox: LinearLayout get() = findViewById<LinearLayout>(R.id.feedBox)!!
val Dialog.feedIcon: ImageView get() = findViewById<ImageView>(R.id.feedIcon)!!
val Dialog.feedText: TextView get() = findViewById<TextView>(R.id.feedText)!!
