/*
 * Parcelable creator that delegates reading to PlaybackStateCompat.CustomAction.CREATOR and
 * allocates CustomAction arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.PlaybackStateCompat;

public final class CustomActionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return PlaybackStateCompat.CustomAction.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array entries start out null.
        return new PlaybackStateCompat.CustomAction[size];
    }
}
