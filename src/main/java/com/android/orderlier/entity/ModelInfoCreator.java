/*
 * Rebuilds a ModelInfo from a Parcel by reading its values in exactly the order
 * ModelInfo.writeToParcel writes them, and creates typed arrays on request. The class is
 * package-private and is reached only through ModelInfo.CREATOR.
 */
package com.android.orderlier.entity;

import android.os.Parcel;
import android.os.Parcelable;

class ModelInfoCreator implements Parcelable.Creator<ModelInfo>
{ 

	public ModelInfo createFromParcel(Parcel source) 
	{ 
		// The no-arg constructor sets the default flags "0" and "1", but the reads below overwrite
		// each of them.
		ModelInfo point = new ModelInfo(); 

		point.id = source.readString(); 
		point.view_id = source.readString(); 
		point.model_id = source.readString(); 
		point.latitude = source.readString(); 
		point.longititude = source.readString(); 
		point.corlatitude = source.readString(); 
		point.corlongititude = source.readString(); 
		point.locDesc = source.readString(); 
		point.state = source.readString();  
		point.pic_name = source.readString();  
		point.optType = source.readString();  
		point.fields_ids = source.readString();  
		point.field_value = source.readString(); 
		// Read before sqlKey, to match the write order.
		point.sqlType = source.readString(); 
		point.sqlKey = source.readString();  
		point.modelName = source.readString(); 
		point.dateTime = source.readString(); 
		point.task_result_id = source.readString(); 
		point.taskItem = source.readString(); 
		point.taskTime = source.readString(); 
		point.title = source.readString(); 
		// Read with readInt because num was written with writeInt at this position; a type or
		// position mismatch misreads every later value.
		point.num = source.readInt();
		point.content = source.readString(); 
		point.createTime = source.readString(); 
		point.hasAttachment = source.readString(); 
		point.taskstatename = source.readString(); 
		point.taskstate = source.readString(); 
		point.is_photo = source.readString(); 
		point.is_aduio = source.readString(); 
		point.is_video = source.readString(); 
		point.is_two_code = source.readString(); 
		point.surveystate = source.readString(); 
		point.eff_date = source.readString(); 
		point.exp_date = source.readString(); 
		// The last value written, so it is the last value read.
		point.survey_type = source.readString(); 
		return point; 
	} 

	public ModelInfo[] newArray(int size) 
	{ 
		// Returns an array of the requested size whose entries are all null, as Parcelable.Creator
		// needs for array unparceling.
		return new ModelInfo[size]; 
	} 
}
