/*
 * Declares the fragment operations a subclass must supply: tag lookup, starting a transaction,
 * popping the back stack and reporting saved state.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public abstract class FragmentController
{
  public abstract Fragment findFragmentByTag(String paramString);

  public abstract FragmentTransaction beginTransaction();

  public abstract void popBackStack(int paramInt);

  public abstract boolean isStateSaved();
}
