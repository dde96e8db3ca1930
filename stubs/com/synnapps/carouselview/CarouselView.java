// Stand-in for the CarouselView library, because it is not served here: a FrameLayout holding a
// ViewPager whose pageCount pages come from a ViewListener.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager is filled only when setPageCount installs a fresh adapter, so the view listener must
 * be set before that call. Without a view listener the adapter reports zero pages. A tap on a page
 * reports that page's position, and selecting a page forwards its index to the change listener.
 */
public class CarouselView extends FrameLayout {
    private final ViewPager pager;
    private ViewListener viewListener;
    private ImageClickListener imageClickListener;
    private CarouselChangeListener carouselChangeListener;
    private int pageCount;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (carouselChangeListener != null) {
                    carouselChangeListener.onPageChanged(position);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewListener(ViewListener listener) {
        viewListener = listener;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Fills the pager anew with count pages made by the view listener. */
    public void setPageCount(int count) {
        pageCount = count;
        pager.setAdapter(new PageAdapter());
    }

    public void setImageClickListener(ImageClickListener listener) {
        imageClickListener = listener;
    }

    public void setCarouselChangeListener(CarouselChangeListener listener) {
        carouselChangeListener = listener;
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewListener == null ? 0 : pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = viewListener.setViewForPosition(position);
            page.setOnClickListener(v -> {
                if (imageClickListener != null) {
                    imageClickListener.onClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
