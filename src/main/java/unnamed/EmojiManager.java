/*
 * Process-wide singleton that loads emoji definitions from comma-separated lines and keeps a
 * token-to-drawable-name map, plus flat and paged ChatEmoji lists for a picker. It also turns
 * bracketed tokens in message text into image spans. loadEmojis must run first, since
 * expressionToSpannable only renders tokens already in the map. Every call to loadEmojis appends
 * to the same collections.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import com.android.orderlier.entity.ChatEmoji;
import com.android.orderlier0.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情管理器
 *
 */
public final class EmojiManager
{
	// 一页表情数
	private int pageSize = 20;
	// 表情字符-图片名
	private HashMap<String, String> emojiNameToIcon = new HashMap<String, String>();
	// 全部表情，不分页码
	public List<ChatEmoji> emojis = new ArrayList<ChatEmoji>();
	// 全部表情，分页码
	public List<List<ChatEmoji>> emojiPages = new ArrayList<List<ChatEmoji>>();
	// 单例
	private static EmojiManager instance;

	private EmojiManager()
	{}

	/**
	 * Creates the instance lazily on the first call and returns that same object afterwards.
	 */
	public static EmojiManager getInstance()
	{
		if (instance == null)
		{
			instance = new EmojiManager();
		}
		return instance;
	}

	/**
	 * 将表情替换成表情图片
	 *
	 * @param context
	 * @param str
	 * @return
	 */
	public final SpannableString expressionToSpannable(Context context, String str)
	{
		SpannableString spannableString = new SpannableString(str);
		// Matches any run of non-] characters between square brackets, such as "[smile]"; tokens
		// missing from the map stay as plain text.
		Pattern emotionPattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
		try
		{
			applySpans(context, spannableString, emotionPattern, 0);
		}
		catch (Exception e)
		{
			// The string is still returned, keeping any spans set before the failure.
			Log.e("dealExpression", e.getMessage());
		}
		return spannableString;

	}

	/**
	 * 将匹配到的表情文字替换为表情图片
	 *
	 * @param context
	 * @param spannableString
	 * @param patten
	 * @param start
	 * @throws Exception
	 */
	private void applySpans(Context context, SpannableString spannableString, Pattern patten, int start) throws Exception
	{
		Matcher matcher = patten.matcher(spannableString);
		while (matcher.find())
		{
			String key = matcher.group();
			// Matches before start lie in text that an earlier call in the recursion already
			// covered.
			if (matcher.start() < start)
			{
				continue;
			}
			String value = emojiNameToIcon.get(key);
			if (TextUtils.isEmpty(value))
			{
				continue;
			}
			int resId = context.getResources().getIdentifier(value, "drawable", context.getPackageName());
			if (0 == resId)
			{
				continue;
			}
			Drawable drawable = context.getResources().getDrawable(resId);
			drawable.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.emoij_width),
							(int) context.getResources().getDimension(R.dimen.emoij_width));
			ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
			int end = matcher.start() + key.length();
			spannableString.setSpan(imageSpan, matcher.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			if (end < spannableString.length())
			{
				// After one span is set the method recurses from the token's end and then breaks,
				// so each call handles a single token and the recursion depth equals the number of
				// rendered emojis.
				applySpans(context, spannableString, patten, end);
			}
			break;
		}
	}

	/**
	 * 加载表情
	 *
	 * @param lines
	 *            ：配置
	 * @param context
	 */
	public final void loadEmojis(List<String> lines, Context context)
	{
		try
		{
			if (lines != null)
			{
				for (String line : lines)
				{
					String[] split = line.split(",");
					// Each line reads "file.ext,token": the file name without its last extension
					// becomes the drawable name and split[1] the token; a line without a comma or
					// a dot throws, and the outer catch stops the load there, leaving the pages
					// unbuilt.
					String filename = split[0].substring(0, split[0].lastIndexOf("."));
					emojiNameToIcon.put(split[1], filename);
					int resId = context.getResources().getIdentifier(filename, "drawable", context.getPackageName());
					// A token whose drawable is missing stays in the map but gets no picker entry.
					if (0 != resId)
					{
						ChatEmoji emoji = new ChatEmoji();
						emoji.setId(resId);
						emoji.setCharacter(split[1]);
						emoji.setFaceName(filename);
						emojis.add(emoji);
					}
				}
				// 页数 = 向上取整(表情总数 / 每页表情数)
				// 例如：23 / 20 向上取整 = 2
				int count = (int) Math.ceil(emojis.size() / (double) pageSize);
				for (int i = 0; i < count; i++)
				{
					// 当前分页中，第一个表情的索引
					int subStart = i * pageSize;
					// 当前分页中，最后一个表情的索引
					int subEnd = subStart + pageSize;
					if (subEnd > emojis.size())
					{
						subEnd = emojis.size();
					}

					// 把本页要显示的表情存放到本页容器中
					List<ChatEmoji> subList = new ArrayList<ChatEmoji>();
					// With 23 emojis, page 0 takes indices 0 to 20 and page 1 takes 20 to 23, then
					// gets 17 blank entries.
					subList.addAll(emojis.subList(subStart, subEnd));

					// 如果累计的表情不够一页，则加上空表情
					if (subList.size() < pageSize)
					{
						for (int j = subList.size(); j < pageSize; j++)
						{
							ChatEmoji object = new ChatEmoji();
							subList.add(object);
						}
					}

					// 增加一个删除键
					if (subList.size() == pageSize)
					{
						ChatEmoji object = new ChatEmoji();
						object.setId(R.drawable.face_del_icon);
						subList.add(object);
					}
					emojiPages.add(subList);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
