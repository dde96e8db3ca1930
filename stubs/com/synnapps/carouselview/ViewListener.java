// Stand-in for the CarouselView library, because it is not served here: makes the view of a page.
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {
    View setViewForPosition(int position);
}
