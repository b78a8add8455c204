/*
 * Validates and submits a sign-in explanation from the result overlay. If submitting is off, or
 * both the reason text and the approver id are empty, it only closes the overlay. Otherwise it
 * requires an approver and a non-blank reason, builds a JSON map and passes it to
 * submitSignExplain behind a progress dialog.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

//确定提交
final class CertainClickListener implements android.view.View.OnClickListener{
	final SignInFragment fragment;
	/**
	 * Sent unchanged as "Qid" in the request map.
	 */
	private final String qid;
	
	CertainClickListener(SignInFragment signinfragment1, String s) {
		super();
		fragment = signinfragment1;
		qid = s;
	}

	public final void onClick(View view){
		if(AppUtils.isFastClick())
			return;
		
		//不可提交
		if(!fragment.canSubmit){
			
			if(fragment.isAdded()){						
				fragment.windowManager.removeView(fragment.resultView);
			}
			
		}
		else
			if(fragment.reasonEdit.getText().toString().length()==0&&"".equals(fragment.reasonText)){//无签到原因
				
				// This branch runs only when the reason box is empty and no approver is set. A
				// reason of only spaces skips it and instead gets the approver toast below.
				if(fragment.isAdded()){						
					fragment.windowManager.removeView(fragment.resultView);
				}
				
			}//无审批人员
				else if("".equals(fragment.reasonText)){
					Toast ensure = Toast.makeText(fragment.getActivity(), "请选择审批人员！", Toast.LENGTH_SHORT);
					ensure.setGravity(Gravity.CENTER, 0, 0);
					ensure.show();
					
				}//签到原因不可为空
					else if("".equals(fragment.reasonEdit.getText().toString().trim())){
						// This check uses trim, so once an approver is chosen, a reason made only
						// of whitespace is rejected here.
						Toast ensure = Toast.makeText(fragment.getActivity(), "请填写申述原因！", Toast.LENGTH_SHORT);
						ensure.setGravity(Gravity.CENTER, 0, 0);
						ensure.show();
						
					}
					else
					{
						// Kept on the fragment so SignHandler case 5 can dismiss it when the reply
						// arrives.
						fragment.progressDialog = CustomProgressDialog.createDialog(fragment.getActivity());
						fragment.progressDialog.show();
						
						Map map = new HashMap();
						map.put("Qid", qid);
						map.put("checkpersId", fragment.reasonText);
						map.put("applyreason", fragment.reasonEdit.getText().toString().trim());
						
						map.put("sqlType", "proc");
						map.put("sqlKey", "proc_upload_sign_explain_client");
						
						String mapStr = JsonTool.maptojson(map);
						
						fragment.submitSignExplain(mapStr);
					}
	}
}
