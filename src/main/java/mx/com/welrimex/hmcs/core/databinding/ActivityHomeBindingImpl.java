/*
 * Builds the activity_home binding and keeps it in step with the mini player included in it. The
 * public constructor maps the layout's views into four slots, and the private one hands them to
 * the base class. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass their work on to the mini player binding as well. The layout has no variables of its own,
 * so its own pass only clears the dirty flags.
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
 * Binds activity_home. Dirty bits: 0x1 the included mini player, 0x2 everything.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: 0 the root, 1 the container and 3 the tab menu found by ID, 2 the mini player
        // included under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Makes mapBindings inflate the include under slot 0 as a mini_player binding and put it
        // in slot 2, which is why bindings[2] is cast to MiniPlayerBinding below.
        sIncludes.setIncludes(0,
            new String[] {"mini_player"},
            new int[] {2},
            new int[] {R.layout.mini_player});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_placehoder, 1);
        sViewsWithIds.put(R.id.mainMenu, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed slot, 0, for the mini player, which onFieldChange handles. The tab
        // menu gets a plain view binding from its view in slot 3, or null if that view is absent.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (bindings[3] != null) ? mx.com.welrimex.hmcs.core.databinding.TabMenuBinding.bind((android.view.View) bindings[3]) : null
            , (mx.com.welrimex.hmcs.core.databinding.MiniPlayerBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once the view is mapped, and setRootTag then ties this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setContainedBinding(this.miniPlayer);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks everything dirty and invalidates the mini player too, so both rebind in the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        miniPlayer.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty flags or the mini player has its own pending
     * changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (miniPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passed on so the mini player's observers follow the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        miniPlayer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMiniPlayer((mx.com.welrimex.hmcs.core.databinding.MiniPlayerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all marks the mini player dirty; other property ids are
     * ignored.
     */
    private boolean onChangeMiniPlayer(mx.com.welrimex.hmcs.core.databinding.MiniPlayerBinding MiniPlayer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * After the flags are cleared, executeBindingsOn runs the mini player's pending bindings in
     * this same pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(miniPlayer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): miniPlayer
        flag 1 (0x2L): null
    flag mapping end*/
}
