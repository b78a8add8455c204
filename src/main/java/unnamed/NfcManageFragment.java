/*
 * Screen for registering an NFC tag: the user picks an event type from a drop-down loaded at view
 * creation, enters a description by typing or by voice broadcasts, and uploads it. Each server
 * call runs on its own thread (PurposeListLoadThread, NfcUploadThread, NfcDeleteThread). Each
 * answers through NfcHandler on handler, which updates purposeItems, nfcId and the views. A
 * successful upload opens NfcWriteActivity with the returned id, and if that activity does not
 * return RESULT_OK the uploaded record is deleted again.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.service.ItaService;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.NfcWriteActivity;
import com.android.orderlier0.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NfcManageFragment extends Fragment
    implements android.view.View.OnClickListener, android.widget.AdapterView.OnItemClickListener
{
		
    /**
     * Registered for "action.voicesend" in onCreateView and unregistered in onDestroy; it appends
     * recognized text to contentEdit.
     */
    BroadcastReceiver voiceReceiver;
    RelativeLayout purposeLayout;
    /**
     * Maps with "name" and "value" keys, cleared before each load and filled by NfcHandler;
     * adapter rows and onItemClick positions index it directly.
     */
    List purposeItems;
    EditText contentEdit;
    ImageButton voiceButton;    
    TextView purposeText;
    View anchorView;
    ListView purposeList;
    /**
     * 0 while the event type list is hidden, 1 while it is shown.
     */
    int dropdownState;
    CustomProgressDialog progressDialog;
    /**
     * Header text saved when the list opens, restored if it closes without a selection.
     */
    String previousPurposeText;
    ImageView purposeArrow;
    Handler handler;
    Button uploadButton;
    View rootView;
    /**
     * Set from the upload reply's rinfo; sent to NfcWriteActivity and used by NfcDeleteThread.
     */
    String nfcId;
    /**
     * Empty until an event type is chosen; upload is refused while it stays empty.
     */
    String eventMode;
    View divider;

    public NfcManageFragment()
    {    	
        dropdownState = 0;
        eventMode="";
        purposeItems = new ArrayList();
        // NfcHandler calls Handler's no-argument constructor, so it uses the Looper of the thread
        // constructing this fragment; worker threads post their replies there.
        handler = new NfcHandler(this);
        voiceReceiver = new VoiceReceiver(this);
    }

    public final void onClick(View view)
    {
    
        switch(view.getId())
        {
        case R.id.voice_xfbtn_content: 
            Intent intent = new Intent();
            // The voice button only sends this broadcast; text is accepted only through
            // voiceReceiver on "action.voicesend".
            intent.setAction("action.voiceReceive");
            getActivity().sendBroadcast(intent);
            break;

        case R.id.purpose_layout: 
            if(dropdownState == 0)
            {
                previousPurposeText = purposeText.getText().toString();
                purposeList.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                purposeArrow.setImageResource(R.drawable.btn_up);
                dropdownState = 1;
                // While the list is open the header shows a prompt instead of the current choice.
                purposeText.setText("选择写入事件类型");
            } else
            {
                purposeList.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                purposeArrow.setImageResource(R.drawable.btn_down);
                dropdownState = 0;
                purposeText.setText(previousPurposeText);
            }
            break;
            
        case R.id.upload_btn://提交按钮
        	// The trimmed description is checked before the event type, so an empty description is
        	// reported first.
        	if("".equals(contentEdit.getText().toString().trim())){
        		showToast("标签描述信息为空！");
        	}else if("".equals(eventMode)){
        		showToast("请选择标签事件类型！");
        	}else{
        		// The dialog shown here is dismissed by NfcHandler case 1.
        		showProgress();
                NfcUploadThread uploadthread = new NfcUploadThread(this);
                uploadthread.start();
        	}        	
        	break;
        }
        
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        purposeList.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        purposeArrow.setImageResource(R.drawable.btn_down);
        dropdownState = 0;
        purposeText.setText((String)((Map)purposeItems.get(position)).get("name"));
        // The chosen name becomes previousPurposeText, so a later open-then-close toggle restores
        // it.
        previousPurposeText = purposeText.getText().toString();
        eventMode=((Map)purposeItems.get(position)).get("value").toString();
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
    	
        rootView = layoutinflater.inflate(R.layout.nfc_manage_fragment, null);
        getResources();  
        contentEdit = (EditText)rootView.findViewById(R.id.report_content);
        
        voiceButton = (ImageButton)rootView.findViewById(R.id.voice_xfbtn_content);
        
        anchorView = rootView.findViewById(R.id.scroll_anchor_view);
          
        purposeLayout = (RelativeLayout)anchorView.findViewById(R.id.purpose_layout);
        purposeText = (TextView)purposeLayout.findViewById(R.id.purpose_text);
        purposeArrow = (ImageView)purposeLayout.findViewById(R.id.purpose_up);
        purposeList = (ListView)anchorView.findViewById(R.id.purpose_list);
        divider = anchorView.findViewById(R.id.view2);
        uploadButton=(Button)rootView.findViewById(R.id.upload_btn);

        voiceButton.setOnClickListener(this);
        purposeLayout.setOnClickListener(this);
        purposeList.setOnItemClickListener(this);
        uploadButton.setOnClickListener(this);

        //注册语音发送消息广播
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("action.voicesend");
        getActivity().registerReceiver(voiceReceiver, intentfilter);
        
        //开启语音服务
        Intent serviceIntent=new Intent(getActivity(),ItaService.class);
        getActivity().startService(serviceIntent);

        // Clearing first keeps a recreated view from appending a second copy of the list.
        purposeItems.clear();
        showProgress();
        PurposeListLoadThread purposelistloadthread = new PurposeListLoadThread(this);
        purposelistloadthread.start();
        return rootView;
    }

    public final void onDestroy()
    {
        super.onDestroy();
        getActivity().unregisterReceiver(voiceReceiver);
    }

    public final void onPause()
    {
        super.onPause();
    }

    public final void onResume()
    {        
        super.onResume();
    }

    /**
     * Sizes the list to show every row: measured row heights plus one divider between each pair,
     * e.g. three 40px rows with 2px dividers give 120 + 2 × 2 = 124.
     */
    private static void fitListViewHeight(ListView listview)
    {
    	int i=0;
        ListAdapter listadapter = listview.getAdapter();
        if(listadapter != null)
        {
            int j = 0;
            while(j < listadapter.getCount()) 
            {
                View view = listadapter.getView(j, null, listview);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
                view.measure(0, 0);
                i += view.getMeasuredHeight();
                j++;
            }
            android.view.ViewGroup.LayoutParams layoutparams = listview.getLayoutParams();
            layoutparams.height = i + listview.getDividerHeight() * (-1 + listadapter.getCount());
            listview.setLayoutParams(layoutparams);
        }
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 0, used by startNfcWrite, is handled.
        switch(requestCode)
        {
        case 0:
            if(resultCode == Activity.RESULT_OK)
            {        	
                showToast("数据写入成功!");
            } else
            {
                // 写入未完成时删除已上报的NFC信息
                showProgress();
                NfcDeleteThread deletethread = new NfcDeleteThread(this);
                deletethread.start();
            }
            break;
        }
    }
    
    final void populatePurposeList()
    {
        SimpleAdapter simpleadapter = new SimpleAdapter(getActivity(), purposeItems, R.layout.user_sign_item, new String[] {
            "name"
        }, new int[] {
            R.id.usersignitem
        });
        purposeList.setAdapter(simpleadapter);
        // Resized after the adapter is set, since fitListViewHeight reads the adapter's rows.
        NfcManageFragment.fitListViewHeight(purposeList);
    }
    
    final void showToast(String message)
    {
    	Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();    
    }
    
    private void showProgress()
    {
        // One dialog is created lazily and reused for every later call.
        if(progressDialog == null)
            progressDialog = CustomProgressDialog.createDialog(getActivity());
        progressDialog.show();
    }
    
    final void hideProgress()
    {
        // Does nothing if no dialog was ever created.
        if(progressDialog != null)
            progressDialog.dismiss();
    }
    
    final void startNfcWrite(){
    	Intent intent=new Intent(getActivity(),NfcWriteActivity.class);
    	intent.putExtra("nfc_id", nfcId);
    	// Request code 0 routes the result to onActivityResult; nfcId must already be set.
    	startActivityForResult(intent,0);       
    }

}
