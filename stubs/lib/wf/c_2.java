// Stand-in for Material's ClearTextEndIconDelegate (shrunk name): the field's EditText e; q() refreshes the clear
// icon, which shows only while the field has text.
package wf;

import android.view.View;
import android.widget.EditText;

public class c_2 {
    public EditText e;
    private final View endIcon;

    public c_2(EditText editText, View endIcon) {
        this.e = editText;
        this.endIcon = endIcon;
    }

    public void q() {
        boolean hasText = e != null && e.getText() != null && e.getText().length() > 0;
        endIcon.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
