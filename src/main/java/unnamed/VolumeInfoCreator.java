/*
 * Parcelable creator that rebuilds a ParcelableVolumeInfo from a Parcel and allocates typed arrays
 * of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.ParcelableVolumeInfo;

public final class VolumeInfoCreator implements Parcelable.Creator {
    public VolumeInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelableVolumeInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Every element of the new array starts as null.
        return new ParcelableVolumeInfo[size];
    }
}
