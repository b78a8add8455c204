/*
 * Reads the bundled asset named "emoji" as GBK text and returns its lines in order, or null when
 * opening or reading fails; the stream is closed in every case.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载表情配置
 *
 */
public final class EmojiLoader
{
	/**
	 * 读取表情配置文件
	 */
	public static List<String> readEmojiLines(Context context)
	{
		InputStream is = null;
		try
		{
			List<String> lines = new ArrayList<String>();
			is = context.getResources().getAssets().open("emoji");
			InputStreamReader isr = new InputStreamReader(is, "GBK");
			BufferedReader buf = new BufferedReader(isr);
			String line;
			while (true)
			{
				if ((line = buf.readLine()) != null)
				{
					lines.add(line);
				}
				else
				{
					break;
				}
			}
			// An empty asset gives an empty list; the finally block still closes the stream before
			// the return completes.
			return lines;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
