/*
 * Writes the nfc_id extra onto an NFC tag as one MIME text/plain NDEF record, then finishes with a
 * result code. The write button, when NFC exists and is on, sets writing and shows the note. While
 * the activity is resumed, foreground dispatch routes NDEF or tech discoveries back to this same
 * instance through onNewIntent, which ignores tags until writing is set. The result is RESULT_OK
 * after a successful write, RESULT_FIRST_USER for a tag without NDEF or a failed write, and
 * RESULT_CANCELED on Back.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier0.R;

import java.io.IOException;

public class NfcWriteActivity extends Activity implements View.OnClickListener {
	IntentFilter[] filters;
	NfcAdapter nfcAdapter;
	PendingIntent pendingIntent;
	String[][] techLists;
	/**
	 * Boxed flag, set false in onCreate and set true only by the write button. onNewIntent unboxes
	 * it.
	 */
	Boolean writing;
	String nfcId;
	View titleView;
	Button backButton,nextButton;
	ImageButton writeButton;
	TextView noteView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nfc_write);
		
		Intent intent = getIntent();
		nfcId = intent.getStringExtra("nfc_id");
		writing = false;
		writeButton = (ImageButton)findViewById(R.id.writeBtn);
		noteView = (TextView)findViewById(R.id.noteText);
		writeButton.setOnClickListener(this);
		
		titleView = findViewById(R.id.title_view);
		backButton = (Button)titleView.findViewById(R.id.btn_back);
		backButton.setText("写入NFC芯片");
		backButton.setOnClickListener(this);
		nextButton = (Button)titleView.findViewById(R.id.btn_next);
		nextButton.setVisibility(View.GONE);
		
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		// SINGLE_TOP makes a dispatched tag arrive at onNewIntent of this running instance instead
		// of starting another copy.
		pendingIntent = PendingIntent.getActivity(
				this, 0, new Intent(this, getClass()).addFlags(
						Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		IntentFilter ndef = new IntentFilter(
				NfcAdapter.ACTION_NDEF_DISCOVERED);
		try {
			ndef.addDataType("*/*");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new RuntimeException("fail", e);
		}
		filters = new IntentFilter[] { ndef, };

		// Each inner array is a separate alternative, so a tag with any one of NfcA, NfcF, NfcB or
		// NfcV is dispatched.
		techLists = new String[][] { new String[] { NfcA.class.getName() },
				new String[] { NfcF.class.getName() },
				new String[] { NfcB.class.getName() },
				new String[] { NfcV.class.getName() } };
		// Starts with the write button shown and the note hidden.
		setWriteMode(false);
		System.out.println("0....");
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.writeBtn:
			if(nfcAdapter == null){
				showToast("设备不支持NFC！");
			}else if(nfcAdapter != null && !nfcAdapter.isEnabled()){
				showToast("请在系统设置中先启用NFC功能！");
			}else{
				writing = true;
				setWriteMode(true);
			}
			
			break;
		case R.id.btn_back:
			setResult(Activity.RESULT_CANCELED);
			finish();
			break;
		}
		
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	setResult(Activity.RESULT_CANCELED);
        	finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * INVISIBLE keeps each view's space in the layout, so swapping the button and the note does
	 * not shift the screen.
	 */
	private void setWriteMode(Boolean enable){
		if(enable){
			noteView.setVisibility(View.VISIBLE);
			writeButton.setVisibility(View.INVISIBLE);
		}else{
			noteView.setVisibility(View.INVISIBLE);
			writeButton.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Dispatch is on only between onResume and onPause, where it is turned off again.
		if (nfcAdapter != null) {
			nfcAdapter.enableForegroundDispatch(this, pendingIntent, filters,
					techLists);
		}
		System.out.println("1....");
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (nfcAdapter != null) {
			nfcAdapter.disableForegroundDispatch(this);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		System.out.println("1.5....");
		// Tags seen before the write button is pressed are dropped, and the screen stays open.
		if(!writing){
			return;
		}
		System.out.println("2....");

		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())
				|| NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
			Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			// A tag without NDEF gives null here and counts as a write error.
			Ndef ndef = Ndef.get(tagFromIntent);
			if (ndef == null) {
				setResult(Activity.RESULT_FIRST_USER);
				finish();
				return;
			}

			try {
				ndef.connect();
				// The record has type text/plain, an empty id, and a payload of nfc_id's bytes in
				// the platform default charset. For example, "1001" is written as four bytes.
				NdefRecord record = new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "text/plain".getBytes(), 
						new byte[0], nfcId.getBytes());
				NdefRecord[] records = {record};
				NdefMessage msg = new NdefMessage(records);
				ndef.writeNdefMessage(msg);
				System.out.println("3....");
				setWriteMode(false);
				setResult(Activity.RESULT_OK);
				finish();
			} catch (IOException e) {
				e.printStackTrace();
				setResult(Activity.RESULT_FIRST_USER);
				finish();
			} catch (FormatException e) {
				e.printStackTrace();
				setResult(Activity.RESULT_FIRST_USER);
				finish();
			} finally {
				try {
					ndef.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void showToast(String text){
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
