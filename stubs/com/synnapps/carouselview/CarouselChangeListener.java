// Stand-in for the CarouselView library, because it is not served here: told the position of the page shown.
package com.synnapps.carouselview;

public interface CarouselChangeListener {
    void onPageChanged(int position);
}
