/*
 * Keeps the player main screen views in step with its three variables. Setters and
 * observable-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and touches only the views whose inputs changed: playing
 * switches between the play and stop buttons, full-screen video hides the surrounding controls and
 * text, and the channel fills the title and description. The nested schedule selector binding is
 * invalidated, checked and executed together with this one, and it receives the same lifecycle
 * owner.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mx.com.welrimex.hmcs.core.BR;
import mx.com.welrimex.hmcs.core.R;

public class PlayerMainFragmentBindingImpl extends PlayerMainFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view tree is mapped into 13 slots; slot 0, the root, contains the included schedule
        // selector, which gets its own binding in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"player_schedule_selector"},
            new int[] {10},
            new int[] {R.layout.player_schedule_selector});
        // Views that have ids but no expressions are mapped to fixed slots so the constructor can
        // pick them out of the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.avToggle, 11);
        sViewsWithIds.put(R.id.playerPlaceholder, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.Space mboundView4;
    @NonNull
    private final android.widget.Space mboundView8;

    public PlayerMainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 13-slot array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PlayerMainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the observed-slot count: slot 0 for playing, 1 for fullScreenVideo and 2 for
        // the nested selector, matching onFieldChange. Slot 9 is a bare view, so it is wrapped
        // with PlayerActionbarBinding.bind here.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (mx.com.welrimex.hmcs.core.databinding.PlayerScheduleSelectorBinding) bindings[10]
            , (bindings[9] != null) ? mx.com.welrimex.hmcs.core.databinding.PlayerActionbarBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.btnPlay.setTag(null);
        this.btnStop.setTag(null);
        this.controlPanel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.Space) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.Space) bindings[8];
        this.mboundView8.setTag(null);
        // Links the nested selector to this binding so that its rebind requests are routed through
        // the outer binding.
        setContainedBinding(this.playerScheduleSelector);
        this.txtDescription.setTag(null);
        this.txtTitle.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same root can find
        // it.
        setRootTag(root);
        // Runs after every view field is assigned, because it schedules the first pass, which
        // reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only flag 4 is enough to redraw everything, because each view block
                // tests a mask that includes 0x10 (0x11, 0x12 and 0x18). It also overwrites the
                // all-ones initial value, so no unrelated bits remain.
                mDirtyFlags = 0x10L;
        }
        playerScheduleSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playerScheduleSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so a caller that sets variables generically can tell they were
        // ignored; a value of the wrong type throws ClassCastException at its cast.
        boolean variableSet = true;
        if (BR.playing == variableId) {
            setPlaying((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.fullScreenVideo == variableId) {
            setFullScreenVideo((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((mx.com.welrimex.hmcs.types.stream.StreamChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlaying(@Nullable androidx.databinding.ObservableBoolean Playing) {
        // Moves the change listener from the previous observable to this one, so later set calls
        // on it arrive in onFieldChange as slot 0; a null argument just drops the old listener.
        updateRegistration(0, Playing);
        this.mPlaying = Playing;
        synchronized(this) {
            // Bit 0x1 makes the next pass recompute the visibility of the play and stop buttons.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playing);
        super.requestRebind();
    }
    @Override
    public void setFullScreenVideo(@Nullable androidx.databinding.ObservableBoolean FullScreenVideo) {
        updateRegistration(1, FullScreenVideo);
        this.mFullScreenVideo = FullScreenVideo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fullScreenVideo);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable mx.com.welrimex.hmcs.types.stream.StreamChannel Channel) {
        // No listener is registered because the channel is not observable; bit 0x8 refreshes only
        // the title and description.
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding needs the same owner in order to observe lifecycle-aware data.
        playerScheduleSelector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base class that the change made the binding dirty and a rebind
        // is due; slots not listed are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePlaying((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFullScreenVideo((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePlayerScheduleSelector((mx.com.welrimex.hmcs.core.databinding.PlayerScheduleSelectorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaying(androidx.databinding.ObservableBoolean Playing, int fieldId) {
        // ObservableBoolean reports set through BR._all, so this is the path a plain value change
        // takes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFullScreenVideo(androidx.databinding.ObservableBoolean FullScreenVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerScheduleSelector(mx.com.welrimex.hmcs.core.databinding.PlayerScheduleSelectorBinding PlayerScheduleSelector, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setter that runs during this
        // pass marks work for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean playing = mPlaying;
        androidx.databinding.ObservableBoolean fullScreenVideo = mFullScreenVideo;
        java.lang.String channelTitle = null;
        java.lang.String channelDescription = null;
        boolean playingGet = false;
        boolean fullScreenVideoGet = false;
        mx.com.welrimex.hmcs.types.stream.StreamChannel channel = mChannel;
        int playingViewGoneViewVisible = 0;
        int playingViewVisibleViewGone = 0;
        int fullScreenVideoViewGoneViewVisible = 0;

        // 0x1b covers playing, fullScreenVideo, channel and full invalidation; values for all
        // three are computed first and the views are written afterwards.
        if ((dirtyFlags & 0x1bL) != 0) {


            // A null playing observable counts as false. Example: playing true gives btnPlay GONE
            // and btnStop VISIBLE, and false gives the reverse, so exactly one of the two buttons
            // shows.
            if ((dirtyFlags & 0x11L) != 0) {
                    // read playing.get()
                    playingGet = (playing != null) ? playing.get() : false;
                if((dirtyFlags & 0x11L) != 0) {
                    if(playingGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read playing.get() ? View.GONE : View.VISIBLE
                    playingViewGoneViewVisible = playingGet ? View.GONE : View.VISIBLE;
                    // read playing.get() ? View.VISIBLE : View.GONE
                    playingViewVisibleViewGone = playingGet ? View.VISIBLE : View.GONE;
            }
            // A null observable counts as false. Example: fullScreenVideo true yields GONE, which
            // is applied below to seven views, while playerPlaceholder, the toolbar and avToggle
            // are left untouched.
            if ((dirtyFlags & 0x12L) != 0) {
                    // read fullScreenVideo.get()
                    fullScreenVideoGet = (fullScreenVideo != null) ? fullScreenVideo.get() : false;
                if((dirtyFlags & 0x12L) != 0) {
                    if(fullScreenVideoGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read fullScreenVideo.get() ? View.GONE : View.VISIBLE
                    fullScreenVideoViewGoneViewVisible = fullScreenVideoGet ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x18L) != 0) {



                // With a null channel both strings stay null, which clears the two text views.
                if (channel != null) {
                        // read channel.title()
                        channelTitle = channel.title();
                        // read channel.summary()
                        channelDescription = channel.summary();
                }
            }
        }
        // Visibility is written only when its own input changed or everything was invalidated.
        if ((dirtyFlags & 0x11L) != 0) {

            this.btnPlay.setVisibility(playingViewGoneViewVisible);
            this.btnStop.setVisibility(playingViewVisibleViewGone);
        }
        // Hides or shows the control panel, the title and description, both spacers, the relative
        // container and the selector root together.
        if ((dirtyFlags & 0x12L) != 0) {

            this.controlPanel.setVisibility(fullScreenVideoViewGoneViewVisible);
            this.mboundView1.setVisibility(fullScreenVideoViewGoneViewVisible);
            this.mboundView4.setVisibility(fullScreenVideoViewGoneViewVisible);
            this.mboundView8.setVisibility(fullScreenVideoViewGoneViewVisible);
            this.playerScheduleSelector.getRoot().setVisibility(fullScreenVideoViewGoneViewVisible);
            this.txtDescription.setVisibility(fullScreenVideoViewGoneViewVisible);
            this.txtTitle.setVisibility(fullScreenVideoViewGoneViewVisible);
        }
        // Text is set through the adapter, which skips the write when the text is unchanged.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDescription, channelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, channelTitle);
        }
        // Applies the nested selector's pending changes in this same pass.
        executeBindingsOn(playerScheduleSelector);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playing
        flag 1 (0x2L): fullScreenVideo
        flag 2 (0x4L): playerScheduleSelector
        flag 3 (0x8L): channel
        flag 4 (0x10L): null
        flag 5 (0x20L): fullScreenVideo.get() ? View.GONE : View.VISIBLE (false)
        flag 6 (0x40L): fullScreenVideo.get() ? View.GONE : View.VISIBLE (true)
        flag 7 (0x80L): playing.get() ? View.GONE : View.VISIBLE (false)
        flag 8 (0x100L): playing.get() ? View.GONE : View.VISIBLE (true)
        flag 9 (0x200L): playing.get() ? View.VISIBLE : View.GONE (false)
        flag 10 (0x400L): playing.get() ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
