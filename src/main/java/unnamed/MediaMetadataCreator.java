/*
 * Parcelable creator that hands reading to MediaMetadataCompat.CREATOR and builds typed
 * MediaMetadataCompat arrays for newArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaMetadataCompat;

public final class MediaMetadataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return MediaMetadataCompat.CREATOR.createFromParcel(parcel);
   }

   @Override
   public final Object[] newArray(int size) {
      return new MediaMetadataCompat[size];
   }
}
