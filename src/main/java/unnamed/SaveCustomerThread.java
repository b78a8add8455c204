/*
 * Saves a customer and its contacts for the address-book screen in the background. run collects
 * the user and company ids, the optional existing customer id, the trimmed form fields, and the
 * pre-joined contact names and phones into a map. It sends that map as JSON to a stored-procedure
 * call and posts the returned PubData to the activity's UI handler with arg1 = 1. Call start, not
 * run, so the blocking service call stays off the main thread.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.AddCustFromAddressBookActivity;

import java.util.HashMap;

public final class SaveCustomerThread extends Thread
{

    final AddCustFromAddressBookActivity activity;
    /**
     * Names and phones arrive already joined with '#', index-aligned with each other, and are sent
     * unchanged.
     */
    private final String names;
    private final String tels;

    public SaveCustomerThread(AddCustFromAddressBookActivity addcustfromaddressbookactivity, String joinedNames, String joinedTels)
    {
        activity = addcustfromaddressbookactivity;
        names = joinedNames;
        tels = joinedTels;
    }

    public final void run()
    {
        HashMap params = new HashMap();
        params.put("userId", AddCustFromAddressBookActivity.getCustHelper(activity).getUserInfo().getUserId());
        params.put("compId", AddCustFromAddressBookActivity.getCustHelper(activity).getUserInfo().getCompId());
        // A null contact key becomes an empty custId.
        params.put("custId", AddCustFromAddressBookActivity.getContactKey(activity) != null ? AddCustFromAddressBookActivity.getContactKey(activity) : "");
        params.put("Qcust_name", AddCustFromAddressBookActivity.getCustNameEdit(activity).getText().toString().trim());
        params.put("Qcust_addr", AddCustFromAddressBookActivity.getAddrEdit(activity).getText().toString().trim());
        params.put("Qcust_tel", AddCustFromAddressBookActivity.getTelEdit(activity).getText().toString().trim());
        params.put("Qcust_fax", AddCustFromAddressBookActivity.getFaxEdit(activity).getText().toString().trim());
        params.put("Qcust_zipcode", AddCustFromAddressBookActivity.getZipcodeEdit(activity).getText().toString().trim());
        params.put("Qcust_names", names);
        params.put("Qcust_tels", tels);
        params.put("sqlType", "proc");
        params.put("sqlKey", "PROC_INSERT_CUST_INFOS_CONTAIN_TELS");
        String json = JsonTool.maptojson(params);
        PubData pubdata = (new PubCommonServiceImpl()).loadData(json);
        Message message = AddCustFromAddressBookActivity.getUiHandler(activity).obtainMessage();
        message.obj = pubdata;
        // arg1 = 1 matches the case in ResultHandler3 that reads message.obj as PubData and
        // dismisses the progress dialog.
        message.arg1 = 1;
        AddCustFromAddressBookActivity.getUiHandler(activity).sendMessage(message);
    }
}
