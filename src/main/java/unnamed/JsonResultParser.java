/*
 * Concatenates the "w" string of the first "cw" element in each "ws" entry:
 * {"ws":[{"cw":[{"w":"a"}]},{"cw":[{"w":"b"}]}]} gives "ab".
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * json结果解析类
 *
 */
public final class JsonResultParser
{
    public static String parseWords(String str) {
        StringBuffer words = new StringBuffer();
        
        try
        {
            JSONTokener tokener = new JSONTokener(str);
            JSONObject temp = new JSONObject(tokener);
            JSONArray ws = temp.getJSONArray("ws");
            for(int i = 0; i < ws.length(); i++)
            {
                JSONArray cw = ws.getJSONObject(i).getJSONArray("cw");
                JSONObject wobj = cw.getJSONObject(0);
                words.append(wobj.getString("w"));
            }
        }
        catch(Exception e)
        {
            // Bad input is only logged; whatever was appended before the error, possibly nothing,
            // is returned.
            e.printStackTrace();
        }
        return words.toString();
    }
}
