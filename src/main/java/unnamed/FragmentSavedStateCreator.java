package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

public final class FragmentSavedStateCreator implements
		Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return Fragment.SavedState.CREATOR.createFromParcel(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Fragment.SavedState[size];
	}
}
