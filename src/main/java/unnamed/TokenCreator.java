package unnamed;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Parcelable creator that rebuilds a MediaSessionCompat.Token. From API 21 it reads a nested
 * Parcelable; below that it reads a raw binder. Either value is wrapped with Token.fromToken, and
 * newArray returns a typed Token array.
 */
public final class TokenCreator implements Parcelable.Creator {
	  @Override
	  public final Object createFromParcel(Parcel in)
	  {
	    Object inner = null;
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	      inner = in.readParcelable(null);
	    } else
	      inner = in.readStrongBinder();
	    return MediaSessionCompat.Token.fromToken(inner);
	  }

	  @Override
	  public final Object[] newArray(int size)
	  {
	    return new MediaSessionCompat.Token[size];
	  }
}
