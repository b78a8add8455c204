/*
 * Builds a themed confirm dialog from fixed layout ids and picks which parts to show from the
 * content string and optional flags in the msg map. Button clicks report back through Receive,
 * passing the title as id, a result code and the same map, which the OK path fills first.
 * setCallfuc must be called before any OK or Cancel click, because call uses the stored listener
 * directly.
 */
package com.android.orderlier.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier0.ui.R;

import java.util.HashMap;
import java.util.Map;

public class MyDialog extends Dialog implements View.OnClickListener {

    private String btn_ok, btn_cancel;
    private Receive changeListener;
    private String title, content;
    private EditText edit;
    private Context context;
    /**
     * The constructor argument replaces this map, so it may end up null; when it is not null it is
     * the caller's own map, shared rather than copied.
     */
    private Map<String, Object> msg = new HashMap<String, Object>();

    public MyDialog(Context context, int theme, String title, String content,
                    String btn_ok, String btn_cancel, Map<String, Object> msg) {
        super(context, theme);
        this.context = context;
        this.title = title;
        this.content = content;
        this.btn_ok = btn_ok;
        this.btn_cancel = btn_cancel;
        this.msg = msg;
        setContentView(R.layout.dialog);
        Button okButton = (Button) findViewById(R.id.dialog_button_ok);
        okButton.setOnClickListener(this);
        Button cancelButton = (Button) findViewById(R.id.dialog_button_cancel);
        cancelButton.setOnClickListener(this);
        Button btn_delete = (Button) findViewById(R.id.delete);
        btn_delete.setOnClickListener(this);

        TextView titleView = (TextView) findViewById(R.id.title);
        TextView message = (TextView) findViewById(R.id.quit_meaasge);
        ImageView image = (ImageView) findViewById(R.id.image);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bg);
        edit = (EditText) findViewById(R.id.quit_edit);
        // The content value "type" switches the dialog to input mode: the text field shows with a
        // hint built from the title, and the message view is hidden but keeps its space.
        if ("type".equals(content)) {
            edit.setVisibility(View.VISIBLE);
            edit.setHint("请输入" + title);
            message.setVisibility(View.INVISIBLE);
        }
        okButton.setText(btn_ok);
        cancelButton.setText(btn_cancel);
        titleView.setText(title);
        message.setText(content);

        if (msg != null) {
            // The delete button shows only when msg maps "delete" to the string "delete"; any
            // other value under that key must still be a String, or the cast fails.
            if ("delete".equals((String) msg.get("delete"))) {
                btn_delete.setVisibility(View.VISIBLE);
            } else {
                btn_delete.setVisibility(View.GONE);
            }
        } else {
            btn_delete.setVisibility(View.GONE);
        }
        if (msg != null && msg.containsKey("image")) {
            image.setVisibility(View.VISIBLE);
            // A present "image" key must hold an Integer drawable resource id; the image and its
            // surrounding layout show or hide together.
            image.setBackgroundResource((Integer) msg.get("image"));
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        }

        if (msg != null && msg.containsKey("oneButton")) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }

    }

    public void setCallfuc(Receive callfuc) {
        this.changeListener = callfuc;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_button_ok:
                System.out.println("msg=======================================" + msg);
                if (msg != null) {
                    System.out.println("jjjjjjjjjjjjjjjjjjjj");
                    // The typed text goes into the caller's map under "edit" before notifying, so
                    // the callback reads it from msg; with a null map the text is not passed on.
                    msg.put("edit", edit.getText().toString());
                }
                // Code 0 means OK and 1 means Cancel; delete dismisses without a callback, and
                // clicks on other views return before dismiss.
                call(title, 0);
                break;
            case R.id.dialog_button_cancel:
                call(title, 1);
                break;
            case R.id.delete:
                break;
            default:
                return;
        }
        dismiss();
    }

    public void call(String id, int code) {
        changeListener.recClick(id, code, msg);
    }

    public interface Receive {
        public void recClick(String id, int code, Map<String, Object> msg);
    }

}
