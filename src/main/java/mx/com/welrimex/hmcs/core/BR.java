package mx.com.welrimex.hmcs.core;

/**
 * Ids of the bindable properties used by the data binding classes.
 */
public class BR {
  /**
   * Id 0 means every property changed. The ids run densely from 0 and must match InnerBrLookup.
   */
  public static final int _all = 0;

  public static final int channel = 1;

  public static final int fullScreenVideo = 2;

  public static final int handlers = 3;

  public static final int miniPlayerHandlers = 4;

  public static final int miniPlayerViewModel = 5;

  public static final int playing = 6;

  public static final int postListViewModel = 7;

  public static final int showBanner = 8;

  public static final int viewModel = 9;
}
