/*
 * Converts Chinese text to pinyin with pinyin4j in two styles. toPinyin and toPinyinCompact run
 * the same steps: they strip punctuation, then reduce each non-ASCII character to the first letter
 * of its first toned reading, giving initials. convertChineseToPinyin keeps whole toneless
 * syllables, writing ü as v, for characters in U+4E00 to U+9FA5, and passes every other character
 * through. Each builds its result by string concatenation in one pass over the characters.
 */
package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PinyinUtils {
	
	/**
	 * Strips punctuation, then replaces each char above 128 that has a reading with the first char
	 * of its first toned reading; one without a reading is kept. A char whose conversion throws is dropped.
	 */
	public static String toPinyin(String chinese) {
		
		chinese = removePunctuation(chinese);
		char[] arr = chinese.toCharArray();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
		// pinyin4j gives tone marks only with the u-umlaut written as one character.
		format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		
		String pinyin = "";
		for(int i=0; i<arr.length; i++) {
			char c = arr[i];
			// Characters up to and including 128 are copied unchanged. For example, "中国ABC"
			// becomes "zgABC".
			if(c > 128) {
				try {
					String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
					// Because the format keeps tone marks, a reading that starts with a vowel
					// yields an accented letter: a character read ān gives ā, not a. A character
					// pinyin4j has no reading for, such as a Latin letter above 128, is kept as it
					// is.
					pinyin += readings != null && readings.length > 0 ? readings[0].charAt(0) : c;
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}else {
				pinyin += c;
			}
		}
		return pinyin;
		
	}
	
    /**
     * 实现汉字和拼音的转换
     */
    public static String convertChineseToPinyin(String str){
    	HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
    	format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    	format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
    	format.setVCharType(HanyuPinyinVCharType.WITH_V);
    	// Only the two ends are trimmed, so inner spaces survive. For example, "张三 abc" becomes
    	// "zhangsan abc".
    	str = str.trim();
    	char[] arrChar = str.toCharArray();
    	String strTemp = "";
    	try {
    		for(int i=0; i < arrChar.length; i++){
    			if(Character.toString(arrChar[i]).matches("[\\u4E00-\\u9FA5]+")){ //如果是中文
    				String[] namesTemp = PinyinHelper.toHanyuPinyinStringArray(arrChar[i], format);
    				// A character with several readings contributes only its first one.
    				strTemp += namesTemp[0];
    			}else{
    				strTemp += Character.toString(arrChar[i]);
    			}
    		}
    		return strTemp;
    	} catch (BadHanyuPinyinOutputFormatCombination e) {
    		e.printStackTrace();
    	}
    	return strTemp;
    }
	
	/**
	 * Runs the same steps as toPinyin and gives the same output for the same input.
	 */
	public static String toPinyinCompact(String chinese) {
		
		chinese = removePunctuation(chinese);
		char[] arr = chinese.toCharArray();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
		// pinyin4j gives tone marks only with the u-umlaut written as one character.
		format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		
		String pinyin = "";
		for(int i=0; i<arr.length; i++) {
			char c = arr[i];
			if(c > 128) {
				try {
					String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
					pinyin += readings != null && readings.length > 0 ? readings[0].charAt(0) : c;
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}else {
				pinyin += c;
			}
		}
		return pinyin;
		
	}
	
	/**
	 * Removes ASCII symbols such as ! ? and . and full-width ones such as ， 。 and 【】, then trims
	 * the ends. A hyphen, underscore, backslash, ASCII double quote, digit or inner space is kept.
	 * For example, "你好，世界!" becomes "你好世界".
	 */
	private static String removePunctuation(String text) {
		Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
		Matcher m = p.matcher(text);
	    return m.replaceAll("").trim();		
	}

}
