/*
 * Saves the form as a draft when tapped. Focus is first moved to the edit button, so the focused
 * input's focus listener commits its text before the title is read, and an empty title stops the
 * save with a toast. Otherwise a ModelInfo is built with location taken from a fresh fix, from the
 * stored record, or set to quoted empty strings. The record and pictures, each template value and
 * the picture states are then written through the session helper.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier0.ui.ArchiveModelActivity;

/**
 * 保存数据
 */
public final class SaveClickListener3 implements View.OnClickListener {
	final ArchiveModelActivity act;
	public SaveClickListener3(ArchiveModelActivity activity){
		act = activity;
	}
	@Override
	public final void onClick(View v) {
		ArchiveModelActivity.getEditButton(act).requestFocus();
		ArchiveModelActivity.getEditButton(act).requestFocusFromTouch();
		if(ArchiveModelActivity.getTitleText(act)==null||"".equals(ArchiveModelActivity.getTitleText(act))){
			Toast toast = Toast.makeText(act, "请输入工作名称", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}else{
			ModelInfo info = new ModelInfo();
			//更新ModelInfo
			if(ArchiveModelActivity.getLocationInfo(act)!=null){
				info.setCorlatitude(ArchiveModelActivity.getLocationInfo(act).getCorLatitude()+"");
				info.setCorlongititude(ArchiveModelActivity.getLocationInfo(act).getCorLongitude()+"");
				info.setLatitude(ArchiveModelActivity.getLocationInfo(act).getLatitude()+"");
				info.setLongititude(ArchiveModelActivity.getLocationInfo(act).getLongittude()+"");
				info.setLocDesc(ArchiveModelActivity.getLocationInfo(act).getLocDesc());
			}else{
				// The stored latitude is reused only if it is non-null, not "0.0", not empty and
				// not the text "null"; otherwise all five location fields become the two-character
				// string ''.
				if(ArchiveModelActivity.getModelInfo(act).getLatitude()!=null&&!ArchiveModelActivity.getModelInfo(act).getLatitude().equals("0.0")&&!""
						.equals(ArchiveModelActivity.getModelInfo(act).getLatitude())&&!"null"
						.equals(ArchiveModelActivity.getModelInfo(act).getLatitude())){
					System.out.println("modelInfo.getLatitude()="+ArchiveModelActivity.getModelInfo(act).getLatitude());
					info.setCorlatitude(ArchiveModelActivity.getModelInfo(act).getCorlatitude());
					info.setCorlongititude(ArchiveModelActivity.getModelInfo(act).getCorlongititude());
					info.setLatitude(ArchiveModelActivity.getModelInfo(act).getLatitude());
					info.setLongititude(ArchiveModelActivity.getModelInfo(act).getLongititude());
					info.setLocDesc(ArchiveModelActivity.getModelInfo(act).getLocDesc());
				}else{
					info.setCorlatitude("''");
					info.setCorlongititude("''");
					info.setLatitude("''");
					info.setLongititude("''");
					info.setLocDesc("''");
				}
			}
			
			info.setState("0");//草稿
			info.setTitle(ArchiveModelActivity.getTitleText(act));
			info.setId(ArchiveModelActivity.getModelInfo(act).getId());
			//保存模板任务和照片
			ArchiveModelActivity.getSessionHelper(act).updateModelInfo(info, ArchiveModelActivity.getPictureList(act));
			//保存模板数据
			for(int i=0;i<ArchiveModelActivity.getTemplateList(act).size();i++){
				// Checkbox fields keep one slot per option in tempValue; the non-empty slots are
				// joined with ';' in slot order, so {"A","","C"} gives "A;C". A null or all-empty
				// array leaves saveValue null.
				if("checkbox".equals(ArchiveModelActivity.getTemplateList(act).get(i).getFieldType())){
					String[] vs = ArchiveModelActivity.getTemplateList(act).get(i).getTempValue();
					String joined=null;
					if(vs!=null&&vs.length>0){
						boolean started=false;
						for(int j=0;j<vs.length;j++){
							if(vs[j]!=null&&!"".equals(vs[j])){
								String val = ArchiveModelActivity.getTemplateList(act).get(i).getValue();
								if(started){
									joined+=";"+vs[j];
								}else{
									joined=vs[j];
									started=true;
								}
							}
						}
					}
					ArchiveModelActivity.getTemplateList(act).get(i).setSaveValue(joined);
				}
				// Each field is written here, whether or not it is a checkbox.
				ArchiveModelActivity.getSessionHelper(act).updateTemplateValue(ArchiveModelActivity.getTemplateList(act).get(i));
			}
			//保存本次操作
			ArchiveModelActivity.getSessionHelper(act).updatePictureState("00C", "00A", ArchiveModelActivity.getModelInfo(act).getId());
			Toast toast = Toast.makeText(act, "数据修改成功", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			ArchiveModelActivity.getScrollView(act).requestFocus();
			ArchiveModelActivity.getScrollView(act).requestFocusFromTouch();
		}
	}

}
