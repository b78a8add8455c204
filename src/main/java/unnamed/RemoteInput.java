/*
 * A read-only value holder for a remote input, whose overridden Input getters return the fields
 * unchanged. A static block chooses one Impl for the platform level, once, when the class loads.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

/**
 * Holds result key, label, choices, free-text flag and extras behind the RemoteInputCompatBase.Input getters.
 */
public final class RemoteInput extends RemoteInputCompatBase.Input {

  /**
   * Set once in the static block and shared by all instances.
   */
  private static Impl impl;
  private String resultKey;
  private CharSequence label;
  private CharSequence[] mChoices;
  private boolean mAllowFreeFormInput;
  private Bundle mExtras;

  // Pick the implementation for the running API level.
  static {
    // KITKAT_WATCH is API 20 and JELLY_BEAN is API 16, so level 20 and up gets Api20Impl, 16 to 19
    // gets Api16Impl, and older levels get BaseImpl.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
      impl = new Api20Impl();
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      impl = new Api16Impl();
    } else {
      impl = new BaseImpl();
    }
  }

  interface Impl {
  }

  static final class BaseImpl implements Impl {
	    BaseImpl() {
	    }
  }

  static final class Api16Impl implements Impl {
	    Api16Impl() {
	    }
  }

  static final class Api20Impl implements Impl {
		    Api20Impl() {
		    }
  }

  @Override
  public final String getResultKey() {
  return resultKey;
}
  @Override
  public final CharSequence getLabel() {
  return label;
}
  @Override
  public final CharSequence[] getChoices() { return this.mChoices; }
  @Override
  public final boolean getAllowFreeFormInput() { return this.mAllowFreeFormInput; }
  @Override
  public final Bundle getExtras() { return this.mExtras; }


  /**
   * A single RemoteInputFactory, exposed publicly and shared by all callers.
   */
  public static final RemoteInputCompatBase.Input.Factory CREATOR = new RemoteInputFactory();
}
