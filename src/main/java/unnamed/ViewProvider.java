/*
 * Supplies a possibly null view per index and reports emptiness.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;

public abstract interface ViewProvider
{
  public abstract boolean isEmpty();

  @Nullable
  public abstract View getViewAt(int paramInt);
}
