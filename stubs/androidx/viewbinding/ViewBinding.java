// Stand-in for the androidx view binding runtime, because it is not served here.
package androidx.viewbinding;

import android.view.View;

/** A binding object that holds the views of one layout. */
public interface ViewBinding {
  View getRoot();
}
