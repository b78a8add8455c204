package com.android.orderlier.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of local images: its name and the paths of the images in it.
 */
public class FileTraversal implements Parcelable {
	public String filename;
	public List<String> filecontent = new ArrayList<String>();

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(filename);
		dest.writeStringList(filecontent);
	}

	public static final Parcelable.Creator<FileTraversal> CREATOR = new Parcelable.Creator<FileTraversal>() {
		public FileTraversal createFromParcel(Parcel source) {
			FileTraversal f = new FileTraversal();
			f.filename = source.readString();
			source.readStringList(f.filecontent);
			return f;
		}

		public FileTraversal[] newArray(int size) {
			return new FileTraversal[size];
		}
	};
}
