/*
 * Builds the mini_player binding and writes view model and handler values into its views. Each
 * setter stores its variable, ORs its bit into mDirtyFlags and requests a rebind; onFieldChange
 * does the same for the isPlaying observable. executeBindings then takes and clears the flags. For
 * each group of bits set, it recomputes only the views that depend on them: root visibility and
 * texts, play and pause visibility, or the click listeners.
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
 * Drives mini_player from viewModel and handlers. Dirty bits: 0x1 viewModel.isPlaying(), 0x2
 * viewModel, 0x4 handlers, 0x8 everything.
 */
public class MiniPlayerBindingImpl extends MiniPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots: 0 the root, 1 the title bar, 2 title, 3 subtitle, 4 play, 5 pause are tagged;
        // 6 the art work is found by ID.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.artWork, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public MiniPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MiniPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot: 0 viewModel.isPlaying(), matching onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags mapBindings used to place views in slots are cleared once each view is in its
        // field.
        this.btnPause.setTag(null);
        this.btnPlay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 alone stands for every flag, because each check in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for a variable this layout does not declare. A value of the wrong type fails
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerViewModel) variable);
        }
        else if (BR.handlers == variableId) {
            setHandlers((mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The steps run in order: store the value, mark 0x2, tell property listeners, then request a
     * rebind. Bits are ORed, so calling setViewModel and setHandlers before the pass runs leaves
     * 0x6, and both groups are rebound together.
     */
    @Override
    public void setViewModel(@Nullable mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setHandlers(@Nullable mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handlers);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableBoolean reports set() with id BR._all, which marks 0x1; any other id is ignored
     * and returns false.
     */
    private boolean onChangeViewModelIsPlaying(androidx.databinding.ObservableBoolean ViewModelIsPlaying, int fieldId) {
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
        // Flags are copied and zeroed under the lock, so a change arriving during the pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the pass working on one view model and one handlers object even if a
        // setter runs meanwhile.
        mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerViewModel viewModel = mViewModel;
        mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerHandlers handlers = mHandlers;
        androidx.databinding.ObservableBoolean viewModelIsPlaying = null;
        boolean viewModelIsPlayingGet = false;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubTitle = null;
        int viewModelViewVisibleViewGone = 0;
        int viewModelIsPlayingViewGoneViewVisible = 0;
        int viewModelIsPlayingViewVisibleViewGone = 0;
        android.view.View.OnClickListener handlersOnPlayerClick = null;
        android.view.View.OnClickListener handlersOnPlayClick = null;
        android.view.View.OnClickListener handlersOnPauseClick = null;

        // 0xb = isPlaying (0x1), viewModel (0x2) or all (0x8).
        if ((dirtyFlags & 0xbL) != 0) {
            // The root shows while there is a view model to show.
            if ((dirtyFlags & 0xaL) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.title();
                    viewModelSubTitle = viewModel.subTitle();
                }
                viewModelViewVisibleViewGone = (viewModel != null) ? View.VISIBLE : View.GONE;
            }
            // isPlaying is read again whenever any bit of 0xb is set, so a flag of 0x1 alone still
            // gets the current value.
            if (viewModel != null) {
                viewModelIsPlaying = viewModel.isPlaying();
            }
            // Points observed slot 0 at the current observable. A new view model moves the
            // listener to its observable, and null leaves no listener.
            updateRegistration(0, viewModelIsPlaying);
            // A null observable reads as false: play is shown and pause is hidden.
            viewModelIsPlayingGet = (viewModelIsPlaying != null) ? viewModelIsPlaying.get() : false;
            // Example: setting a view model whose isPlaying is true sets flag 0x2, so the root
            // becomes VISIBLE, pause VISIBLE and play GONE. When isPlaying then turns false, only
            // 0x1 is set: the texts and root are left alone, pause goes GONE and play goes
            // VISIBLE.
            viewModelIsPlayingViewGoneViewVisible = viewModelIsPlayingGet ? View.GONE : View.VISIBLE;
            viewModelIsPlayingViewVisibleViewGone = viewModelIsPlayingGet ? View.VISIBLE : View.GONE;
        }
        // 0xc = handlers (0x4) or all (0x8). Null handlers leave the buttons without listeners.
        if ((dirtyFlags & 0xcL) != 0) {
            // The method references bind to this handlers object, and new listener objects are
            // made on each pass that runs this branch.
            if (handlers != null) {
                handlersOnPlayerClick = handlers::onPlayerClick;
                handlersOnPlayClick = handlers::onPlayClick;
                handlersOnPauseClick = handlers::onPauseClick;
            }
        }
        // 0xa means viewModel (0x2) or all (0x8). The texts and root visibility do not depend on
        // isPlaying, so a pass with only 0x1 set skips them.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setVisibility(viewModelViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.btnPause.setVisibility(viewModelIsPlayingViewVisibleViewGone);
            this.btnPlay.setVisibility(viewModelIsPlayingViewGoneViewVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Listeners are replaced on every such pass; with null handlers they are set to null,
            // which removes the old ones.
            this.btnPause.setOnClickListener(handlersOnPauseClick);
            this.btnPlay.setOnClickListener(handlersOnPlayClick);
            this.mboundView1.setOnClickListener(handlersOnPlayerClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isPlaying()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): handlers
        flag 3 (0x8L): null
    flag mapping end*/
}
