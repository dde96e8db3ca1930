// Stand-in for the androidx data binding runtime, because it is not served here.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps layout ids to generated binding classes. DataBindingUtil asks a chain of these. */
public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId);

  /** Layout id for a root tag such as "layout/post_list_0", or 0 if unknown. */
  public abstract int getLayoutId(String tag);

  public abstract String convertBrIdToString(int id);

  /** Mappers of the modules this one depends on; they join the lookup chain. */
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
