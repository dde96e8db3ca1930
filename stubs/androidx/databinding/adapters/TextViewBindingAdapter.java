// Stand-in for the androidx data binding base adapters library, because it is not served here.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
  /** Sets the text unless the view already shows the same characters (null counts as ""). */
  public static void setText(TextView view, CharSequence text) {
    CharSequence old = view.getText();
    if (text == null ? old.length() == 0 : TextUtils.equals(text, old)) {
      return;
    }
    view.setText(text);
  }
}
