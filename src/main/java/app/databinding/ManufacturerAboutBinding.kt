/*
 * Inflates the manufacturer about screen and holds its pager with the reset, next and done
 * buttons.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R

/**
 * Binding of layout manufacturer_about: the pages and the reset, next and done buttons.
 */
class ManufacturerAboutBinding private constructor(
    @JvmField val root: View,
    @JvmField val aboutViewPager: ViewPager2,
    @JvmField val resetButton: Button,
    @JvmField val nextButton: Button,
    @JvmField val doneButton: Button
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ManufacturerAboutBinding {
            // Inflated with no parent, so the caller attaches the root.
            val root = inflater.inflate(R.layout.manufacturer_about, null, false)
            return ManufacturerAboutBinding(
                root,
                root.findViewById(R.id.aboutViewPager),
                root.findViewById(R.id.resetButton),
                root.findViewById(R.id.nextButton),
                root.findViewById(R.id.doneButton)
            )
        }
    }
}
