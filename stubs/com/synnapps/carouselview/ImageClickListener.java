// Stand-in for the CarouselView library, because it is not served here: told the position of a tapped page.
package com.synnapps.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
