/*
 * Keeps the schedule screen's nested mini player binding supplied with its handlers and view
 * model. The setters set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, forwards only the changed values to the mini player, and runs the pending
 * work of both nested bindings. Invalidation, pending checks and the lifecycle owner are passed
 * down to both nested bindings.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mx.com.welrimex.hmcs.core.BR;
import mx.com.welrimex.hmcs.core.R;

public class PlayerScheduleFragmentBindingImpl extends PlayerScheduleFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root in 0, the included mini player and schedule selector in 1 and 2,
        // and the schedule list, which has only an id, in 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"mini_player", "player_schedule_selector"},
            new int[] {1, 2},
            new int[] {R.layout.mini_player, R.layout.player_schedule_selector});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scheduleList, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PlayerScheduleFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the four slots that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayerScheduleFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the observed-slot count, slot 0 for the mini player and slot 1 for the
        // selector, matching onFieldChange.
        super(bindingComponent, root, 2
            , (mx.com.welrimex.hmcs.core.databinding.MiniPlayerBinding) bindings[1]
            , (mx.com.welrimex.hmcs.core.databinding.PlayerScheduleSelectorBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links both nested bindings to this one so that their rebind requests are routed through
        // it.
        setContainedBinding(this.miniPlayer);
        setContainedBinding(this.playerScheduleSelector);
        setRootTag(root);
        // Runs last because it schedules the first pass, which reads the fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone forwards both values, since the masks 0x24 and 0x30 both include
                // it; it also replaces the all-ones initial value.
                mDirtyFlags = 0x20L;
        }
        miniPlayer.invalidateAll();
        playerScheduleSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding also counts, so a caller checking this binding
        // covers the whole tree.
        if (miniPlayer.hasPendingBindings()) {
            return true;
        }
        if (playerScheduleSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a value of the wrong type throws ClassCastException at its
        // cast.
        boolean variableSet = true;
        if (BR.miniPlayerHandlers == variableId) {
            setMiniPlayerHandlers((mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerHandlers) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((mx.com.welrimex.hmcs.types.stream.StreamChannel) variable);
        }
        else if (BR.miniPlayerViewModel == variableId) {
            setMiniPlayerViewModel((mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMiniPlayerHandlers(@Nullable mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerHandlers MiniPlayerHandlers) {
        this.mMiniPlayerHandlers = MiniPlayerHandlers;
        synchronized(this) {
            // Bit 0x4 makes the next pass hand the handlers to the mini player.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.miniPlayerHandlers);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable mx.com.welrimex.hmcs.types.stream.StreamChannel Channel) {
        // Only stores the channel: no flag is set, and no change notification or rebind follows,
        // so no view reacts to it.
        this.mChannel = Channel;
    }
    @Override
    public void setMiniPlayerViewModel(@Nullable mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerViewModel MiniPlayerViewModel) {
        this.mMiniPlayerViewModel = MiniPlayerViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass hand the view model to the mini player.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.miniPlayerViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        miniPlayer.setLifecycleOwner(lifecycleOwner);
        playerScheduleSelector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base class that a rebind is due; these slots react only to
        // BR._all changes from the nested bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeMiniPlayer((mx.com.welrimex.hmcs.core.databinding.MiniPlayerBinding) object, fieldId);
            case 1 :
                return onChangePlayerScheduleSelector((mx.com.welrimex.hmcs.core.databinding.PlayerScheduleSelectorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMiniPlayer(mx.com.welrimex.hmcs.core.databinding.MiniPlayerBinding MiniPlayer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerScheduleSelector(mx.com.welrimex.hmcs.core.databinding.PlayerScheduleSelectorBinding PlayerScheduleSelector, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass marks work for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerHandlers miniPlayerHandlers = mMiniPlayerHandlers;
        mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerViewModel miniPlayerViewModel = mMiniPlayerViewModel;
        // Example: after setMiniPlayerHandlers only 0x4 is set, so 0x24 matches and the handlers
        // are forwarded, while the 0x30 block is skipped.
        if ((dirtyFlags & 0x24L) != 0) {

            this.miniPlayer.setHandlers(miniPlayerHandlers);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.miniPlayer.setViewModel(miniPlayerViewModel);
        }
        // The nested bindings run after the values are forwarded, so whatever they have pending is
        // applied in this pass.
        executeBindingsOn(miniPlayer);
        executeBindingsOn(playerScheduleSelector);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): miniPlayer
        flag 1 (0x2L): playerScheduleSelector
        flag 2 (0x4L): miniPlayerHandlers
        flag 3 (0x8L): channel
        flag 4 (0x10L): miniPlayerViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
