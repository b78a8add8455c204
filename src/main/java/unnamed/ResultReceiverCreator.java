/*
 * A Parcelable creator that hands unparcelling to MediaSessionCompat.ResultReceiverWrapper.CREATOR
 * and allocates typed arrays of that wrapper.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

public final class ResultReceiverCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return MediaSessionCompat.ResultReceiverWrapper.CREATOR.createFromParcel(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		// Every element of the new array starts as null.
		return new MediaSessionCompat.ResultReceiverWrapper[size];
	}
}
