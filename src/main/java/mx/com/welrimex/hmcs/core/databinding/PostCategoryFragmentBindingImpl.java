/*
 * Concrete binding whose only work is passing the view model down to the included post list.
 * setPostListViewModel and invalidateAll set dirty bits and request a rebind. executeBindings then
 * copies and clears the bits under the object lock and forwards the model when its bit or the all
 * bit is set. It then runs the include's pending bindings on every pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach into the include, so the two bindings act
 * together.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mx.com.welrimex.hmcs.core.BR;
import mx.com.welrimex.hmcs.core.R;

/**
 * Forwards postListViewModel into the included post list. Dirty bits: 0x1 the include, 0x2 the
 * view model, 0x4 everything.
 */
public class PostCategoryFragmentBindingImpl extends PostCategoryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // 3 slots: 0 the root, 1 the list holder, and 2 the post_list merge included under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1,
            new String[] {"post_list"},
            new int[] {2},
            new int[] {R.layout.post_list});
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public PostCategoryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PostCategoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved: id 0, which onFieldChange routes to the included post list.
        super(bindingComponent, root, 1
            , (mx.com.welrimex.hmcs.core.databinding.PostListBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.postListContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, so a full rebind also refreshes the views inside the
        // post list.
        postListContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (postListContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only postListViewModel is accepted; any other id is ignored and returns false.
        if (BR.postListViewModel == variableId) {
            setPostListViewModel((mx.com.welrimex.hmcs.core.ui.common.view.post.PostListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPostListViewModel(@Nullable mx.com.welrimex.hmcs.core.ui.common.view.post.PostListViewModel PostListViewModel) {
        this.mPostListViewModel = PostListViewModel;
        synchronized(this) {
            // Bit 0x2 is set under the lock because executeBindings reads and clears the flags
            // under the same lock.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.postListViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        postListContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePostListContainer((mx.com.welrimex.hmcs.core.databinding.PostListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePostListContainer(mx.com.welrimex.hmcs.core.databinding.PostListBinding PostListContainer, int fieldId) {
        // Only a whole-binding change of the include sets 0x1. Any other field id returns false
        // and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one step, so a setter that runs during the pass sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mx.com.welrimex.hmcs.core.ui.common.view.post.PostListViewModel postListViewModel = mPostListViewModel;
        // 0x6 = view model (0x2) or all (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: after setPostListViewModel the flags are 0x2, and 0x2 & 0x6 is nonzero, so
            // the model is passed on. With only 0x1 set, 0x1 & 0x6 is zero and the include keeps
            // its current model.
            this.postListContainer.setViewModel(postListViewModel);
        }
        // This runs whatever the flags hold, so changes waiting inside the include are applied in
        // this same pass.
        executeBindingsOn(postListContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postListContainer
        flag 1 (0x2L): postListViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
