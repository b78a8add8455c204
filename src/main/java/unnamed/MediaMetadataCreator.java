package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaMetadataCompat;

public final class MediaMetadataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new MediaMetadataCompat(parcel, (byte)0);
   }

   @Override
   public final Object[] newArray(int size) {
      return new MediaMetadataCompat[size];
   }
}
