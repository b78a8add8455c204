/*
 * Acts on a tapped settings row by matching its text against fixed entries of the settings
 * screen's item arrays. Main item 3 asks to confirm clearing attachments, main item 1 opens
 * password editing, about item 0 opens help with the new-version value, and about item 1 asks to
 * confirm exit. Text that matches none does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.HelpActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.SetingListActivity;
import com.android.orderlier0.ui.UserPwdEidtActivity_New;

public final class SettingItemClickListener implements View.OnClickListener{
  
  final SetingListActivity outer;
  
  private String itemText;
  
  public SettingItemClickListener(final SetingListActivity outer,String itemText){
    this.outer = outer;
    this.itemText = itemText;
  }

  @Override
  public void onClick(View view) {
    if(itemText.equals(SetingListActivity.getMainItems()[3])){
      // Both confirmation dialogs report back to the settings activity as their callback and carry
      // no data map.
      MyDialog dialog = new MyDialog(outer,R.style.Theme_dialog,"附件清理","清理附件后,下次浏览需再次下载,确定清理吗?","确定","取消",null);
      dialog.setCallfuc(outer);
      dialog.show();
    }
    else if(itemText.equals(SetingListActivity.getMainItems()[1])){
      Intent intent = new Intent(outer,UserPwdEidtActivity_New.class);
      intent.putExtra("tag", "0");
      outer.startActivity(intent);
    }
    else if(itemText.equals(SetingListActivity.getAboutItems()[0])){
      Intent intent = new Intent();
      intent.setClass(outer,HelpActivity.class);
      intent.putExtra("newversions", SetingListActivity.getNewVersions(outer));
      outer.startActivity(intent);
    }
    else if(itemText.equals(SetingListActivity.getAboutItems()[1])){
      MyDialog dialog = new MyDialog(outer,R.style.Theme_dialog,"系统退出","你确定退出系统吗？","确定","取消",null);
      dialog.setCallfuc(outer);
      dialog.show();
    }
  }
  
}
