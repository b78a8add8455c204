/*
 * Restores the emoji data held by the EmojiManager singleton. Its two collections are reloaded
 * from EmojiLoader unless both already hold entries.
 */
package unnamed;

import com.android.orderlier0.ui.WelcomeActivity;

public final class CacheCheckRunnable implements Runnable {
	final WelcomeActivity activity;
	public CacheCheckRunnable(final WelcomeActivity activity){
		super();
		this.activity=activity;
	}
	@Override
	public final void run(){
		    EmojiManager emojiManager = EmojiManager.getInstance();
			WelcomeActivity context=activity;
			if(emojiManager.emojis.size()>0 && emojiManager.emojiPages.size()>0){
				//两个集合都已加载，无需处理
			}else if((emojiManager.emojis.size()>0 && emojiManager.emojiPages.size()==0)||(emojiManager.emojis.size()==0 && emojiManager.emojiPages.size()>0)){
				//出现不一致问题
				emojiManager.emojiPages.clear();
				// Only one of the two collections is filled, so both are emptied before reloading.
				// For example, 30 emojis with 0 pages ends as one fresh load rather than a merge
				// with stale entries.
				emojiManager.emojis.clear();
				emojiManager.loadEmojis(EmojiLoader.readEmojiLines(context),context);
			}else if(emojiManager.emojis.size()==0 && emojiManager.emojiPages.size()==0){
				//两个集合都为空，需要重新加载表情
				emojiManager.loadEmojis(EmojiLoader.readEmojiLines(context),context);
			}
    }
}
