/*
 * Background thread that finds the first contact whose name, with whitespace removed and converted
 * by PinyinUtils, starts with the given prefix. It posts that index as what, with arg1 0, to the
 * activity's getHideLetterHandler handler, which is the form SelectPositionHandler reads.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.AdrressBookActivity;

import java.util.Map;

public final class PhoneMatchThread extends Thread
{

    @Override
    public final void run()
    {
        String pinyin = "";
        int i = 0;
        // find the first contact whose name in pinyin starts with the given prefix
        do
        {
            if (i >= AdrressBookActivity.getContactList(holder).size())
            {
                // No match resets i to 0, and only i > 0 is posted, so both a failed search and a
                // match at the first contact send nothing.
                i = 0;
                break;
            }
            pinyin = PinyinUtils.toPinyin(((String)((Map)AdrressBookActivity.getContactList(holder).get(i)).get("name")).replaceAll("\\s*", ""));
            System.out.println((new StringBuilder("py=")).append(pinyin).toString());
            if (pinyin.startsWith(s_number))
                break;
            i++;
        } while (true);
        System.out.println((new StringBuilder("position=")).append(i).toString());
        if (i > 0)
        {
            Message message = AdrressBookActivity.getHideLetterHandler(holder).obtainMessage();
            message.arg1 = 0;
            message.what = i;
            AdrressBookActivity.getHideLetterHandler(holder).sendMessage(message);
        }
    }

    final AdrressBookActivity holder;
    private final String s_number;
    public PhoneMatchThread(AdrressBookActivity adrressbookactivity, String number)
    {
		super();
		holder=adrressbookactivity;
        s_number=number;
    }
}
