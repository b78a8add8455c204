package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PinyinUtils {
	
	/**
	 * Strips punctuation, then replaces each char above 128 with the first char of its first toned
	 * reading. A char whose conversion throws is dropped.
	 */
	public static String toPinyin(String chinese) {
		
		chinese = removePunctuation(chinese);
		char[] arr = chinese.toCharArray();
		PinyinFormat format = new PinyinFormat();
		format.toneType = PinyinToneType.WITH_TONE_MARK;
		format.caseType = PinyinCaseType.LOWERCASE;
		
		String pinyin = "";
		for(int i=0; i<arr.length; i++) {
			char c = arr[i];
			if(c > 128) {
				try {
					pinyin += PinyinConverter.toPinyinArray(c, format)[0].charAt(0);
				} catch (PinyinFormatException e) {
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
    	PinyinFormat format = new PinyinFormat();
    	format.toneType = PinyinToneType.WITHOUT_TONE;
    	format.caseType = PinyinCaseType.LOWERCASE;
    	format.polyphoneType = PinyinPolyphoneType.WITHOUT_POLYPHONE;
    	str = str.trim();
    	char[] arrChar = str.toCharArray();
    	String strTemp = "";
    	try {
    		for(int i=0; i < arrChar.length; i++){
    			// Only U+4E00–U+9FA5 is converted, to its full first reading without tones. A
    			// conversion error ends the loop and returns what was built so far.
    			if(Character.toString(arrChar[i]).matches("[\\u4E00-\\u9FA5]+")){ //如果是中文
    				String[] namesTemp = PinyinConverter.toPinyinArray(arrChar[i], format);
    				strTemp += namesTemp[0];
    			}else{
    				strTemp += Character.toString(arrChar[i]);
    			}
    		}
    		return strTemp;
    	} catch (PinyinFormatException e) {
    		e.printStackTrace();
    	}
    	return strTemp;
    }
	
	public static String toPinyinCompact(String chinese) {
		
		chinese = removePunctuation(chinese);
		char[] arr = chinese.toCharArray();
		PinyinFormat format = new PinyinFormat();
		format.toneType = PinyinToneType.WITH_TONE_MARK;
		format.caseType = PinyinCaseType.LOWERCASE;
		
		String pinyin = "";
		for(int i=0; i<arr.length; i++) {
			char c = arr[i];
			if(c > 128) {
				try {
					pinyin += PinyinConverter.toPinyinArray(c, format)[0].charAt(0);
				} catch (PinyinFormatException e) {
					e.printStackTrace();
				}
			}else {
				pinyin += c;
			}
		}
		return pinyin;
		
	}
	
	private static String removePunctuation(String text) {
		// Removes both ASCII and full-width punctuation, then trims. A null text throws.
		Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
		Matcher m = p.matcher(text);
	    String result = m.replaceAll("").trim();
	    return result;		
	}

}
