/*
 * Builds a clock-in request for the owning SignInFragment on a background thread. User, company,
 * schedule, date, timecard type, reason and direction go into a map along with the
 * checkWorkAttendance interface name. JsonTool.obj2JSON serializes the map,
 * PubCommonServiceImpl.loadData sends it, and the resulting PubData goes to the fragment's handler
 * tagged arg1 = 2.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class AttendanceCheckThread extends Thread
{

    public final void run()
    {
        owner.remark="";
        Map map = new HashMap();
        Map interfaceConfig = new HashMap();
        interfaceConfig.put("interfaceName", "checkWorkAttendance");
        map.put("interfaceConfig", interfaceConfig);
        map.put("quserId", owner.userId);
        map.put("qemployeename", owner.userSession.getUserInfo().getName());
        map.put("qterminalCode", owner.userSession.getUserInfo().getTelphone());
        map.put("sqlType", "proc");
        map.put("sqlKey", "proc_android_sign_client_intelligence");
        map.put("qcompId", owner.compId);
        map.put("qscheduleId", scheduleId);
        map.put("qdaterecord", owner.recordDate);
        map.put("qtimecardType", timecardType);
        if("".equals(owner.remark)||owner.remark==null){
        	map.put("qreason","无");
        }else{
        	map.put("qreason", owner.remark);
        }
        map.put("qdirection", owner.directionText);
        try{
        	String json = JsonTool.obj2JSON(map);
            // Only the JSON string is sent, so clearing the map after serializing has no effect
            // on the request.
            map.clear();
            PubData pubdata = (new PubCommonServiceImpl()).loadData(json);	
        	Message message = owner.handler.obtainMessage();
            message.obj = pubdata;
            // arg1 = 2 tells the shared handler this is the attendance reply; PurposeLoadThread
            // uses arg1 = 1 on the same handler.
            message.arg1 = 2;
            owner.handler.sendMessage(message);
        }catch(Exception e){
        	e.printStackTrace();
        }
    }

    private final String scheduleId;
    private final String timecardType;
    final SignInFragment owner;


    AttendanceCheckThread(SignInFragment signinfragment, String s, String s1)
    {
        owner = signinfragment;
        scheduleId = s;
        timecardType = s1;
    }
}
