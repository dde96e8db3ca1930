/*
 * Builds the home_fragment binding, which only gathers views. mapBindings fills thirteen slots,
 * and the private constructor casts each one to its base field. With no variables or observed
 * fields, a rebind just clears the one dirty flag.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mx.com.welrimex.hmcs.core.R;

/**
 * home_fragment has no variables: the only dirty bit, 0x1, stands for everything.
 */
public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    /**
     * There are no included binding layouts; the carousel is bound by hand in the constructor
     * instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 the tagged root, the others found by ID.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loadBar, 1);
        sViewsWithIds.put(R.id.liveTvContainer, 2);
        sViewsWithIds.put(R.id.imgLive, 3);
        sViewsWithIds.put(R.id.carousel, 4);
        sViewsWithIds.put(R.id.adContainer, 5);
        sViewsWithIds.put(R.id.postListContainer, 6);
        sViewsWithIds.put(R.id.postList, 7);
        sViewsWithIds.put(R.id.txtCounter, 8);
        sViewsWithIds.put(R.id.contactCard, 9);
        sViewsWithIds.put(R.id.txtWebSite, 10);
        sViewsWithIds.put(R.id.txtEmail, 11);
        sViewsWithIds.put(R.id.txtPhone, 12);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public HomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, so the empty switch in onFieldChange never matches. Slot numbers
        // are the ones put in sViewsWithIds; for example, bindings[5] is adContainer.
        // HomeCarouselBinding.bind throws if the carousel's children are missing, and the carousel
        // is null if slot 4 was not found.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (bindings[4] != null) ? mx.com.welrimex.hmcs.core.databinding.HomeCarouselBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's layout tag is cleared after mapping, then setRootTag links this binding to
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 is the only flag; requestRebind schedules executeBindings to clear it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing on the views is bound, so clearing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
