/*
 * Rebuilds MediaSessionCompat.QueueItem objects from a Parcel by delegating to QueueItem.CREATOR,
 * and makes QueueItem arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

public final class QueueItemCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel paramParcel) {
		return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(paramParcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new MediaSessionCompat.QueueItem[size];
	}
}
