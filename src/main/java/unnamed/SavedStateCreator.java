/*
 * Recreates FragmentTabHost.SavedState objects from a Parcel and allocates typed arrays of them,
 * as Parcelable.Creator requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentTabHost;

/**
 * Creates FragmentTabHost saved states from a parcel.
 */
public final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new FragmentTabHost.SavedState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new FragmentTabHost.SavedState[size];
    }
}
