/*
 * Applies server replies for the GuaGuaLe screen on the main thread, picking the case by message
 * arg1 and ignoring any other value. Case 1 refreshes the user's integral count and case 2 fills
 * the user's standing and up to three prize-list rows. Case 0 handles a scratch result: it
 * dismisses the progress dialog, resets the rubbler on failure and stores the prize fields before
 * calling showRubblerResult. Cases 1 and 2 accept only a non-null reply whose code is "00", while
 * case 0 treats only null or code "01" as a network failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.GuaGuaLeActivity;

import java.util.List;
import java.util.Map;

public final class GuaGuaLeResultHandler extends Handler
{
    final GuaGuaLeActivity activity;

    public GuaGuaLeResultHandler(GuaGuaLeActivity activity1)
    {
        activity = activity1;
    }

    public final void handleMessage(Message message)
    {
        switch(message.arg1)
        {
        default:
            return;

        case 1: // '\001'
        {
            PubData pubdata2 = (PubData)message.obj;
            // Any code other than "00", or a null reply, leaves the earlier share title and
            // integral text in place.
            if(pubdata2 != null && "00".equals(pubdata2.getCode()))
            {
                // A missing integralcount is shown as "0". The value is kept through
                // setShareTitle, which is also what GuaGuaLeHistoryListener sends as
                // "integralcount".
                GuaGuaLeActivity.setShareTitle(activity, pubdata2.getData().get("integralcount") != null ? (String)pubdata2.getData().get("integralcount") : "0");
                GuaGuaLeActivity.getIntegralText(activity).setText((new StringBuilder("\u6211\u7684\u79EF\u5206\uFF1A")).append(GuaGuaLeActivity.getShareTitle(activity)).toString());
            }
            break;
        }

        case 2: // '\002'
        {
            PubData pubdata1 = (PubData)message.obj;
            if(pubdata1 != null && "00".equals(pubdata1.getCode()))
            {
                // Rank goes to setShareContent and the winner count to setShareUrl, each "0" when
                // absent, and the text below reads them back through the matching getters.
                GuaGuaLeActivity.setShareContent(activity, pubdata1.getData().get("rank") != null ? (String)pubdata1.getData().get("rank") : "0");
                GuaGuaLeActivity.setShareUrl(activity, pubdata1.getData().get("winnercount") != null ? (String)pubdata1.getData().get("winnercount") : "0");
                // QLIST is treated as a list of maps, one per ranked entry, and is read below by
                // index 0 to 2.
                GuaGuaLeActivity.setPrizeList(activity, (List)pubdata1.getData().get("QLIST"));
                // A winner count of exactly "0" picks the shorter text without the rank; any other
                // string, even a non-numeric one, gets the text with the rank added.
                if("0".equals(GuaGuaLeActivity.getShareUrl(activity)))
                {
                    GuaGuaLeActivity.getMyText(activity).setText((new StringBuilder("\u5F53\u524D")).append(GuaGuaLeActivity.getShareUrl(activity)).append("\u5206   \u6682\u5C45\u6700\u540E").toString());
                } else
                {
                    GuaGuaLeActivity.getMyText(activity).setText((new StringBuilder("\u5F53\u524D")).append(GuaGuaLeActivity.getShareUrl(activity)).append("\u5206   \u6682\u5C45\u7B2C").append(GuaGuaLeActivity.getShareContent(activity)).append("\u4F4D").toString());
                }
                // The list size decides how many of the three rows get a real entry. Zero, one or
                // two entries fill the remaining rows with the same waiting literal in colour
                // 0xfffddc42, and three or more fill all three rows and ignore any entries after
                // the third.
                if(GuaGuaLeActivity.getPrizeList(activity).size() == 0)
                {
                    GuaGuaLeActivity.getFirstText(activity).setText("\u7B49\u5F85\u6709\u7F18\u4EBA...");
                    GuaGuaLeActivity.getFirstText(activity).setTextColor(0xfffddc42);
                    GuaGuaLeActivity.getSecondText(activity).setText("\u7B49\u5F85\u6709\u7F18\u4EBA...");
                    GuaGuaLeActivity.getSecondText(activity).setTextColor(0xfffddc42);
                    GuaGuaLeActivity.getThirdText(activity).setText("\u7B49\u5F85\u6709\u7F18\u4EBA...");
                    GuaGuaLeActivity.getThirdText(activity).setTextColor(0xfffddc42);
                    return;
                }
                if(GuaGuaLeActivity.getPrizeList(activity).size() == 1)
                {
                    // The regex masks the middle four digits of an eleven-digit run, so
                    // "12345678901" becomes "123****8901"; a code with no such run is shown
                    // unchanged.
                    String firstPhone = ((String)((Map)GuaGuaLeActivity.getPrizeList(activity).get(0)).get("TERMINAL_CODE")).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    int firstCount;
                    // WINNERCOUNT is cast to Double, so intValue drops any fraction: 12.0 shows as
                    // 12 and 7.9 as 7. A missing value shows as 0.
                    if(((Map)GuaGuaLeActivity.getPrizeList(activity).get(0)).get("WINNERCOUNT") == null)
                        firstCount = 0;
                    else
                        firstCount = ((Double)((Map)GuaGuaLeActivity.getPrizeList(activity).get(0)).get("WINNERCOUNT")).intValue();
                    // Each row is a fixed prefix literal, the masked code, a separator literal,
                    // the count and a fixed suffix literal.
                    GuaGuaLeActivity.getFirstText(activity).setText((new StringBuilder("\u7528\u6237")).append(firstPhone).append("\uFF1A").append(firstCount).append("\u79EF\u5206").toString());
                    GuaGuaLeActivity.getSecondText(activity).setText("\u7B49\u5F85\u6709\u7F18\u4EBA...");
                    GuaGuaLeActivity.getSecondText(activity).setTextColor(0xfffddc42);
                    GuaGuaLeActivity.getThirdText(activity).setText("\u7B49\u5F85\u6709\u7F18\u4EBA...");
                    GuaGuaLeActivity.getThirdText(activity).setTextColor(0xfffddc42);
                    return;
                }
                if(GuaGuaLeActivity.getPrizeList(activity).size() == 2)
                {
                    // Entries 0 and 1 are formatted the same way as in the single-entry branch,
                    // and only the third row waits.
                    String firstPhone = ((String)((Map)GuaGuaLeActivity.getPrizeList(activity).get(0)).get("TERMINAL_CODE")).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    int firstCount;
                    if(((Map)GuaGuaLeActivity.getPrizeList(activity).get(0)).get("WINNERCOUNT") == null)
                        firstCount = 0;
                    else
                        firstCount = ((Double)((Map)GuaGuaLeActivity.getPrizeList(activity).get(0)).get("WINNERCOUNT")).intValue();
                    GuaGuaLeActivity.getFirstText(activity).setText((new StringBuilder("\u7528\u6237")).append(firstPhone).append("\uFF1A").append(firstCount).append("\u79EF\u5206").toString());
                    String secondPhone = ((String)((Map)GuaGuaLeActivity.getPrizeList(activity).get(1)).get("TERMINAL_CODE")).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    int secondCount;
                    if(((Map)GuaGuaLeActivity.getPrizeList(activity).get(1)).get("WINNERCOUNT") == null)
                        secondCount = 0;
                    else
                        secondCount = ((Double)((Map)GuaGuaLeActivity.getPrizeList(activity).get(1)).get("WINNERCOUNT")).intValue();
                    GuaGuaLeActivity.getSecondText(activity).setText((new StringBuilder("\u7528\u6237")).append(secondPhone).append("\uFF1A").append(secondCount).append("\u79EF\u5206").toString());
                    GuaGuaLeActivity.getThirdText(activity).setText("\u7B49\u5F85\u6709\u7F18\u4EBA...");
                    GuaGuaLeActivity.getThirdText(activity).setTextColor(0xfffddc42);
                    return;
                }
                // With three or more entries, the first three are formatted as above and the rest
                // are not shown.
                String firstPhone = ((String)((Map)GuaGuaLeActivity.getPrizeList(activity).get(0)).get("TERMINAL_CODE")).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                int firstCount;
                if(((Map)GuaGuaLeActivity.getPrizeList(activity).get(0)).get("WINNERCOUNT") == null)
                    firstCount = 0;
                else
                    firstCount = ((Double)((Map)GuaGuaLeActivity.getPrizeList(activity).get(0)).get("WINNERCOUNT")).intValue();
                GuaGuaLeActivity.getFirstText(activity).setText((new StringBuilder("\u7528\u6237")).append(firstPhone).append("\uFF1A").append(firstCount).append("\u79EF\u5206").toString());
                String secondPhone = ((String)((Map)GuaGuaLeActivity.getPrizeList(activity).get(1)).get("TERMINAL_CODE")).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                int secondCount;
                if(((Map)GuaGuaLeActivity.getPrizeList(activity).get(1)).get("WINNERCOUNT") == null)
                    secondCount = 0;
                else
                    secondCount = ((Double)((Map)GuaGuaLeActivity.getPrizeList(activity).get(1)).get("WINNERCOUNT")).intValue();
                GuaGuaLeActivity.getSecondText(activity).setText((new StringBuilder("\u7528\u6237")).append(secondPhone).append("\uFF1A").append(secondCount).append("\u79EF\u5206").toString());
                String thirdPhone = ((String)((Map)GuaGuaLeActivity.getPrizeList(activity).get(2)).get("TERMINAL_CODE")).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                int thirdCount;
                if(((Map)GuaGuaLeActivity.getPrizeList(activity).get(2)).get("WINNERCOUNT") == null)
                    thirdCount = 0;
                else
                    thirdCount = ((Double)((Map)GuaGuaLeActivity.getPrizeList(activity).get(2)).get("WINNERCOUNT")).intValue();
                GuaGuaLeActivity.getThirdText(activity).setText((new StringBuilder("\u7528\u6237")).append(thirdPhone).append("\uFF1A").append(thirdCount).append("\u79EF\u5206").toString());
                return;
            }
            // A reply without code "00" leaves the rank text and prize rows unchanged.
            break;
        }

        case 0: // '\0'
        {
            // The dialog shown by GuaGuaLeStartListener is dismissed first, so it closes on
            // failure and on success alike.
            if(GuaGuaLeActivity.getProgressDialog(activity) != null)
                GuaGuaLeActivity.getProgressDialog(activity).dismiss();
            PubData pubdata = (PubData)message.obj;
            // Only a null reply or code "01" counts as a network failure. Any other code, even one
            // that is not "00", goes on to the result handling below.
            if(pubdata == null || "01".equals(pubdata.getCode()))
            {
                Toast.makeText(activity, "\u7F51\u8DEF\u4E0D\u6B63\u5E38\uFF01", Toast.LENGTH_LONG).show();
                // The rubbler's state is set to false here and in the Qcode "0" case; both return
                // before any score or prize field changes.
                GuaGuaLeActivity.getRubbler(activity).setState(false);
                return;
            }
            // A result view left from an earlier round is detached and its reference cleared
            // before the new reply is processed. This happens even when Qcode later turns out to
            // be "0".
            if(GuaGuaLeActivity.getResultView(activity) != null && GuaGuaLeActivity.getWindowManager2(activity) != null)
            {
                GuaGuaLeActivity.getWindowManager2(activity).removeView(GuaGuaLeActivity.getResultView(activity));
                GuaGuaLeActivity.clearResultView(activity);
            }
            String resultType;
            // A missing Qcode is stored as an empty result type, which passes the "0" check below.
            if(pubdata.getData().get("Qcode") == null)
                resultType = "";
            else
                resultType = (String)pubdata.getData().get("Qcode");
            GuaGuaLeActivity.setResultType(activity, resultType);
            // Qcode "0" stops here with a long toast and a rubbler reset, leaving the stored
            // integral count and prize fields from before untouched.
            if("0".equals(GuaGuaLeActivity.getResultType(activity)))
            {
                Toast.makeText(activity, "\u79EF\u5206\u4E0D\u591F\u65E0\u6CD5\u522E\u53D6\uFF01", Toast.LENGTH_LONG).show();
                GuaGuaLeActivity.getRubbler(activity).setState(false);
                return;
            }
            String s;
            if(pubdata.getData().get("integralcount") == null)
                s = "0";
            else
                s = (String)pubdata.getData().get("integralcount");
            // The integral count is refreshed from this reply with a "0" default, the same way as
            // in case 1.
            GuaGuaLeActivity.setShareTitle(activity, s);
            GuaGuaLeActivity.getIntegralText(activity).setText((new StringBuilder("\u6211\u7684\u79EF\u5206\uFF1A")).append(GuaGuaLeActivity.getShareTitle(activity)).toString());
            // Each prize field becomes an empty string when absent. Qprize_id goes to
            // setPrizeName, Qremark to setPrizeDesc, Qprize_icon to setPrizeId and Qprize_name to
            // setPrizeCode, and the matching getters return those values.
            if(pubdata.getData().get("Qprize_id") == null)
            {
                s = "";
            } else
            {
                s = (String)pubdata.getData().get("Qprize_id");
            }
            GuaGuaLeActivity.setPrizeName(activity, s);
            if(pubdata.getData().get("Qremark") == null)
            {
                s = "";
            } else
            {
                s = (String)pubdata.getData().get("Qremark");
            }
            GuaGuaLeActivity.setPrizeDesc(activity, s);
            if(pubdata.getData().get("Qprize_icon") == null)
            {
                s = "";
            } else
            {
                s = (String)pubdata.getData().get("Qprize_icon");
            }
            GuaGuaLeActivity.setPrizeId(activity, s);
            if(pubdata.getData().get("Qprize_name") == null)
                s = "";
            else
                s = (String)pubdata.getData().get("Qprize_name");
            GuaGuaLeActivity.setPrizeCode(activity, s);
            // showRubblerResult gets the whole reply only after every field is stored, so the
            // activity's getters already hold this round's values.
            GuaGuaLeActivity.showRubblerResult(activity, pubdata);
            return;
        }

        }
    }
}
