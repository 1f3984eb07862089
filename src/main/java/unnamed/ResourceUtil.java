/*
 * Opens a JAR file by absolute name, reads a stream whole into bytes, splits those bytes as UTF-8
 * into a set number of lines, and replaces a token throughout a string.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads the suite's resources: a file of the JAR, and its text as strings, one a line in UTF-8.
 */
public final class ResourceUtil {
  public static InputStream openResource(final String name) {
    return ResourceUtil.class.getResourceAsStream(name);
  }

  /**
   * Any exception, a null stream included, yields null rather than the bytes read so far.
   */
  public static byte[] readBytes(final InputStream input) {
    try {
      final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      final byte[] buffer = new byte[1024];
      int read;
      while ((read = input.read(buffer)) > 0) {
        bytes.write(buffer, 0, read);
      }
      input.close();
      return bytes.toByteArray();
    } catch (final Exception ex) {
      return null;
    }
  }

  public static String[] readStrings(final InputStream input, final int count) {
    final String[] strings = new String[count];
    try {
      final String text = new String(readBytes(input), "UTF-8");
      int start = 0;
      // Once the lines run out, start stays at the text's end and the rest come out empty: "A\nB"
      // with count 3 gives "A", "B", "".
      for (int index = 0; index < count; index++) {
        int end = text.indexOf('\n', start);
        if (end == -1) {
          end = text.length();
        }
        strings[index] = text.substring(start, end);
        start = Math.min(end + 1, text.length());
      }
    } catch (final Exception ex) {
      ex.printStackTrace();
    }
    return strings;
  }

  public static String replaceToken(final String text, final String token, final String value) {
    final int index = text.indexOf(token);
    if (index == -1) {
      return text;
    }
    // The inserted value is never searched again, since only the text after the token recurses.
    return text.substring(0, index) + value + replaceToken(text.substring(index + token.length()), token, value);
  }
}
