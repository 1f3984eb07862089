package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A font of glyphs cut from one strip image, and the wrapping of text into lines.
 *
 * The file (.ssf): the characters it holds (UTF), the glyph height, the gap between lines, each
 * glyph's width, then the strip as a length and its PNG bytes, the glyphs side by side in the
 * order of the characters.
 */
public final class BitmapFont {
  public int height;
  public int spacing;
  private String characters;
  private int[] widths;
  private int[] offsets;
  private Image strip;

  public BitmapFont(final DataInputStream input) {
    try {
      this.characters = input.readUTF();
      this.height = input.readUnsignedByte();
      this.spacing = input.readUnsignedByte();
      this.widths = new int[this.characters.length()];
      this.offsets = new int[this.characters.length()];
      for (int index = 0; index < this.widths.length; index++) {
        this.widths[index] = input.readUnsignedByte();
        if (index > 0) {
          // Each glyph starts in the strip where the ones before it end. For example, widths 5, 3
          // and 4 give offsets 0, 5 and 8.
          this.offsets[index] = this.offsets[index - 1] + this.widths[index - 1];
        }
      }
      final byte[] png = new byte[input.readUnsignedShort()];
      input.readFully(png);
      this.strip = Image.createImage(png, 0, png.length);
      input.close();
    } catch (final Exception ex) {
      ex.printStackTrace();
    }
  }

  // A character the font lacks takes the width of a space and draws nothing.
  private int charWidth(final char character) {
    final int index = this.characters.indexOf(character);
    // The font must hold a space, or a character it lacks fails here.
    return this.widths[index == -1 ? this.characters.indexOf(' ') : index];
  }

  private int charsWidth(final char[] text, final int start, final int end) {
    int width = 0;
    for (int index = start; index < end; index++) {
      width += this.charWidth(text[index]);
    }
    return width;
  }

  public final int textWidth(final char[] text) {
    return this.charsWidth(text, 0, text.length);
  }

  private void drawChars(final Graphics graphics, final char[] text, final int start, final int end, int x, int y, final int anchor) {
    if ((anchor & Graphics.HCENTER) != 0) {
      x -= this.charsWidth(text, start, end) / 2;
    }
    else if ((anchor & Graphics.RIGHT) != 0) {
      x -= this.charsWidth(text, start, end);
    }
    if ((anchor & Graphics.BOTTOM) != 0) {
      // BOTTOM puts y at the bottom of the glyph row.
      y -= this.height;
    }
    for (int index = start; index < end; index++) {
      final int glyph = this.characters.indexOf(text[index]);
      if (glyph != -1) {
        graphics.drawRegion(this.strip, this.offsets[glyph], 0, this.widths[glyph], this.height, 0, x, y, Graphics.TOP | Graphics.LEFT);
      }
      // The pen moves on even over an undrawn character, so a missing character leaves a space's
      // gap.
      x += this.charWidth(text[index]);
    }
  }

  public final void drawText(final Graphics graphics, final char[] text, final int x, final int y, final int anchor) {
    this.drawChars(graphics, text, 0, text.length, x, y, anchor);
  }

  // The lines of a text as { first char, end }, broken at '\n' and at the last space before a line
  // would pass the width; a word wider than the width stands alone on its line.
  public final short[][] layout(final char[] text, final int width) {
    // Each line moves start on by at least one, so there are at most length + 1 lines.
    final short[][] lines = new short[text.length + 1][];
    int count = 0;
    int start = 0;
    // With <=, a text ending in '\n' gets a last empty line, and an empty text gets one line { 0,
    // 0 }.
    while (start <= text.length) {
      int end = start;
      int space = -1;
      int lineWidth = 0;
      while (end < text.length && text[end] != '\n') {
        // This keeps the last space reached while the line still fits, or the first space when
        // none fit.
        if (text[end] == ' ' && (lineWidth <= width || space == -1)) {
          space = end;
        }
        lineWidth += this.charWidth(text[end]);
        if (lineWidth > width && space != -1) {
          // The line ends before the space, and start = end + 1 drops that space from the next
          // line.
          end = space;
          break;
        }
        end++;
      }
      // Line bounds are shorts, so texts must stay under 32768 characters.
      lines[count++] = new short[] { (short) start, (short) end };
      start = end + 1;
    }
    final short[][] result = new short[count][];
    System.arraycopy(lines, 0, result, 0, count);
    return result;
  }

  private void drawLines(final Graphics graphics, final char[] text, final short[][] lines, final int first, int count, final int x, int y, final int width, final int boxHeight, final int anchor) {
    count = Math.min(count, lines.length - first);
    final int lineHeight = this.height + this.spacing;
    if ((anchor & Graphics.VCENTER) != 0) {
      // For example, a box 60 high with 3 lines of 10 + 2 moves y down (60 - 36) / 2 = 12.
      y += (boxHeight - count * lineHeight) / 2;
    }
    // A centred line is centred on the box's middle. Every other anchor starts lines at x, since
    // RIGHT is masked out below.
    final int left = (anchor & Graphics.HCENTER) != 0 ? x + width / 2 : x;
    for (int line = first; line < first + count; line++) {
      this.drawChars(graphics, text, lines[line][0], lines[line][1], left, y, (anchor & (Graphics.HCENTER | Graphics.LEFT)) | Graphics.TOP);
      y += lineHeight;
    }
  }

  // The text wrapped to the box's width, placed in the box as the anchor says.
  public final void drawTextBox(final Graphics graphics, final char[] text, final int x, final int y, final int width, final int boxHeight, final int anchor) {
    final short[][] lines = this.layout(text, width);
    this.drawLines(graphics, text, lines, 0, lines.length, x, y, width, boxHeight, anchor);
  }

  // As many lines of a laid out text as are asked for, from the first one asked for.
  public final void drawScrollList(final Graphics graphics, final char[] text, final short[][] lines, final int x, final int y, final int width, final int anchor, final int first, final int count) {
    // The box height is 0, so a VCENTER anchor here would move the list up by half its height.
    this.drawLines(graphics, text, lines, first, count, x, y, width, 0, anchor);
  }
}
