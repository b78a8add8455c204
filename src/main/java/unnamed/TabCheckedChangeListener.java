/*
 * Switches the activity list among three client types when a tab in the radio group is checked.
 * Each tab clears the shown list, resets paging to the first of one page, shows a non-cancelable
 * progress dialog and asks the fragment to load page 0. An unmatched id does nothing.
 */
package unnamed;

import android.widget.RadioGroup;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.R;

final class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
  
  final UploadInfoFragment outer;
  
  TabCheckedChangeListener(final UploadInfoFragment outer){
    this.outer = outer;
  }

  
  public void onCheckedChanged(RadioGroup group, int checkedId){
    if (checkedId == R.id.left){
      outer.dataList.clear();
      // The adapter is told the list is now empty before the reference is dropped, so its view
      // redraws without the old rows.
      if ((outer.adapter != null))
        outer.adapter
          .notifyDataSetChanged();
      outer.adapter = null;
      // ActiveListLoader sends clientType and currentPage, so both are set before loading: the
      // left tab uses 001, middle 002 and right 003.
      outer.clientType = "001";
      outer.currentPage = 1;
      outer.totalPages = 1;
      // The dialog is built once and reused by later tab switches.
      if (outer.progressDialog == null){
        outer.progressDialog = CustomProgressDialog
          .createDialog(outer.getActivity());
        outer.progressDialog
          .setCancelable(false);
      }
      outer.progressDialog.show();
      outer.loadPage(0);
    }
    else if (checkedId == R.id.middle){
      outer.dataList.clear();
      if ((outer.adapter != null))
        outer.adapter
          .notifyDataSetChanged();
      outer.adapter = null;
      outer.clientType = "002";
      outer.currentPage = 1;
      outer.totalPages = 1;
      if (outer.progressDialog == null){
        outer.progressDialog = CustomProgressDialog
          .createDialog(outer.getActivity());
        outer.progressDialog
          .setCancelable(false);
      }
      outer.progressDialog.show();
      outer.loadPage(0);
    }
    else if (checkedId == R.id.right){
      outer.dataList.clear();
      if ((outer.adapter != null))
        outer.adapter
          .notifyDataSetChanged();
      outer.adapter = null;
      outer.clientType = "003";
      outer.currentPage = 1;
      outer.totalPages = 1;
      if (outer.progressDialog == null){
        outer.progressDialog = CustomProgressDialog
          .createDialog(outer.getActivity());
        outer.progressDialog
          .setCancelable(false);
      }
      outer.progressDialog.show();
      outer.loadPage(0);
    }
  }
}
