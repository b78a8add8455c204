/*
 * String helpers that escape characters above 255 as backslash-u hex escapes and remove characters
 * that XML 1.0 does not allow.
 */
package unnamed;

public final class TextSanitizer
{
  public static String escapeUnicode( String raw )
  {
    StringBuffer result = new StringBuffer() ;

    for( int i=0 ; i<raw.length() ; i++ )
    {
      char ch = raw.charAt( i ) ;
      boolean escape = ( ( ch & 255 ) != ch ) ;
      if( escape == false )
        result.append( ch ) ;
      else
        result.append( String.format( "\\u%04x", (int) ch ) ) ;
    }
    return result.toString() ;
  }
  private static boolean isValidXmlChar(char ch)
  {
    return (
            (ch == 0x9) ||
            (ch == 0xA) ||
            (ch == 0xD) ||
            ((ch >= 0x20  ) && (ch <= 0xd7ff  )) ||
            ((ch >= 0xE000) && (ch <= 0xFFFD)) ||
            ((ch >= 0x10000) && (ch <= 0x10FFFF)));
  }

  /**
   * Surrogate code units fall outside isValidXmlChar's ranges, so this accepts them only as a
   * correctly ordered high-low pair; a lone surrogate is dropped.
   */
  private static boolean inSurrogatePair(String text, int i)
  {
    char ch = text.charAt(i);
    if (Character.isHighSurrogate(ch))
      return i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1));
    return Character.isLowSurrogate(ch) && i > 0 && Character.isHighSurrogate(text.charAt(i - 1));
  }

  public static String stripInvalidXmlChars(String text)
  {
      boolean anyValid = false;
      for (int i = 0, len = text.length(); i < len; ++i) {
          if (isValidXmlChar(text.charAt(i)) || inSurrogatePair(text, i)) {
              anyValid = true;
              break;
          }
      }
      // With no valid character at all, including the empty string, an empty string is returned.
      if (!anyValid)
          return "";

      // slow path - keep only the valid chars.
      final int len = text.length();
      StringBuilder buf = null;;
      for (int i = 0; i < len; ++i) {
          char c = text.charAt(i);
          if (isValidXmlChar(c) || inSurrogatePair(text, i)) {
              if (buf == null)
                  buf = new StringBuilder(text.length());

              buf.append(c);
          }
      }
      if (buf != null && buf.length() != len) {
          text = buf.toString();
      }
      return text;
  }
}
