/*
 * Binds a PostListViewModel to the post_list views, showing its title in mboundView0 and its count
 * string in txtCounter. Setting the model or invalidating marks bits in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits; when the model bit or the invalidate
 * bit is set, it reads title() and countString() and writes them to the views. A null value, or a
 * null model, shows an empty string and hides that view with GONE.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mx.com.welrimex.hmcs.core.BR;
import mx.com.welrimex.hmcs.core.ui.common.view.post.PostListViewModel;

public class PostListBindingImpl extends PostListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView mboundView0;

    public PostListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings walks the root views and returns three slots, which the private constructor
        // reads as index 0 for mboundView0, 1 for postList and 2 for txtCounter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PostListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Passes 0 as the local field count, so no observable fields are tracked, and
        // onFieldChange has nothing to react to.
        super(bindingComponent, root[0], 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // Clears each view's tag once mapBindings has resolved the view from it.
        this.mboundView0.setTag(null);
        this.postList.setTag(null);
        this.txtCounter.setTag(null);
        // Stores this binding on the root views so later lookups through the library can find it.
        setRootTag(root);
        // Schedules a first binding pass, so the views show the empty, hidden state even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit; executeBindings treats it like a model change because
                // it tests the mask 0x3, which covers both 0x1 and 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left from a setViewModel or invalidateAll that has not yet been bound counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised. The cast throws ClassCastException if the object is not
        // a PostListViewModel, and any other id returns false without changing state.
        if (BR.viewModel == variableId) {
            setViewModel((PostListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PostListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the model bit so the next executeBindings reads the new model; the lock
            // matches the one executeBindings takes when it clears the flags.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the viewModel property changed, before the rebind
        // is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means a setViewModel that
            // arrives during this pass sets its bit again and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelCountString = null;
        int viewModelTitleViewModelTitleViewGONEViewVISIBLE = 0;
        int viewModelCountStringViewModelCountStringViewGONEViewVISIBLE = 0;
        boolean viewModelTitleViewModelTitleNull = false;
        boolean viewModelTitleViewModelTitleNotNull = false;
        boolean viewModelCountStringViewModelCountStringNotNull = false;
        boolean viewModelCountStringViewModelCountStringNull = false;
        mx.com.welrimex.hmcs.core.ui.common.view.post.PostListViewModel viewModel = mViewModel;

        // Runs when the model bit (0x1) or the invalidate bit (0x2) is set; with neither, the
        // views are left unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves both strings null, which the steps below turn into empty
                // text and GONE.
                if (viewModel != null) {
                    // read viewModel.countString
                    viewModelCountString = viewModel.countString();
                    // read viewModel.title
                    viewModelTitle = viewModel.title();
                }

                // read viewModel.countString == null
                viewModelCountStringViewModelCountStringNull = (viewModelCountString) == (null);
                // read viewModel.countString != null
                viewModelCountStringViewModelCountStringNotNull = (viewModelCountString) != (null);
                // read viewModel.title == null
                viewModelTitleViewModelTitleNull = (viewModelTitle) == (null);
                // read viewModel.title != null
                viewModelTitleViewModelTitleNotNull = (viewModelTitle) != (null);
            // The higher bits set in these branches only record, in this local copy, which null
            // case each value took; the view updates use the computed values directly.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCountStringViewModelCountStringNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCountStringViewModelCountStringNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTitleViewModelTitleNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTitleViewModelTitleNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read viewModel.countString != null ? View.VISIBLE : View.GONE
                viewModelCountStringViewModelCountStringViewGONEViewVISIBLE = ((viewModelCountStringViewModelCountStringNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.title != null ? View.VISIBLE : View.GONE
                viewModelTitleViewModelTitleViewGONEViewVISIBLE = ((viewModelTitleViewModelTitleNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.title == null ? "" : viewModel.title
                viewModelTitle = ((viewModelTitleViewModelTitleNull) ? ("") : (viewModelTitle));
                // read viewModel.countString == null ? "" : viewModel.countString
                viewModelCountString = ((viewModelCountStringViewModelCountStringNull) ? ("") : (viewModelCountString));
        }
        // For example, title "Local news" with a null countString gives mboundView0 the text
        // "Local news" and VISIBLE, and gives txtCounter the text "" and GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // Text and visibility for both views are written on every pass that met the 0x3 test,
            // whether or not the values changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelTitle);
            this.mboundView0.setVisibility(viewModelTitleViewModelTitleViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCounter, viewModelCountString);
            this.txtCounter.setVisibility(viewModelCountStringViewModelCountStringViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
