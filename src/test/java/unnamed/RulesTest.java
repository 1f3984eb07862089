/*
 * Drives one single-player game through the phone emulator and checks its rules. All three tests
 * share the canvas started once in the class setup, and they run in name order, so each one sees
 * the game as the one before left it. The first moves the letter cursor with keypad taps and
 * arrows. The second makes misses and checks the one-second guard and repeated letters. The third
 * lays out text with the menu font and checks the line ranges.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The rules the game rests on: letter picking, misses, and the wrapping of text; in this order on one game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RulesTest {
  /**
   * Set once by startPhone and read by every test, so the game state carries from test to test.
   */
  private static HangmanCanvas canvas;

  @BeforeClass
  public static void startPhone() {
    canvas = Phone.start();
    Phone.choose("PLAY");
    Phone.choose("1 PLAYER");
    Phone.choose("FOOD");
    Phone.waitFor(3);
  }

  @Test
  public void a_keypadTapsCycleAKeysLettersAndArrowsSkipTheBlankCell() {
    // Four taps on the 7 key walk through its letters to S, which sits at column 0, row 2 of the
    // grid.
    Phone.press('3');
    Phone.type("7777");
    assertEquals('S', canvas.currentLetter);
    assertEquals(0, canvas.gridX);
    assertEquals(2, canvas.gridY);
    // A fifth tap on the same key wraps back to the key's first letter, P.
    Phone.press('7');
    assertEquals('P', canvas.currentLetter);

    Phone.press('2');
    Phone.type("444");
    assertEquals('I', canvas.letterGrid[canvas.gridY][canvas.gridX]);
    Phone.press(Phone.UP);
    assertEquals('R', canvas.currentLetter);
    Phone.press(Phone.DOWN);
    assertEquals('I', canvas.currentLetter);
    Phone.press(Phone.RIGHT);
    assertEquals('J', canvas.currentLetter);
    Phone.press(Phone.LEFT);
    Phone.press(Phone.LEFT);
    assertEquals('H', canvas.currentLetter);
  }

  @Test
  public void b_noLetterIsTakenWithinASecondOfAMissAndAUsedLetterCountsOnce() {
    // Two letters absent from the word, so each pick is a miss.
    String misses = Phone.missing(canvas.word, 2);
    Phone.pick(misses.charAt(0));
    assertEquals(1, canvas.mistakes);
    // A pick straight after a miss is ignored: the count stays at 1 and the cursor stays on the
    // first letter.
    Phone.pick(misses.charAt(1));
    assertEquals(1, canvas.mistakes);
    assertEquals(misses.charAt(0), canvas.currentLetter);

    Phone.sleep(1000);
    Phone.pick(misses.charAt(1));
    assertEquals(2, canvas.mistakes);
    Phone.sleep(1000);
    // Picking the first missed letter again leaves the count at 2.
    Phone.pick(misses.charAt(0));
    assertEquals(2, canvas.mistakes);
  }

  @Test
  public void c_layoutWrapsAtSpacesAndNewLinesAndKeepsALongWordWhole() {
    BitmapFont font = new BitmapFont(new ResourceLoader().loadFontData("fontMenu.ssf"));
    char[] text = "AB AB AB\nGH".toCharArray();
    // The width fits exactly "AB AB", so a line can hold two words.
    int width = font.textWidth("AB AB".toCharArray());
    // Each pair is a start index and an exclusive end index, so "AB AB" is 0 to 5. The newline at
    // 8 forces "GH" onto its own line, 9 to 11.
    assertArrayEquals(new short[][] { { 0, 5 }, { 6, 8 }, { 9, 11 } }, font.layout(text, width));
    // One pixel narrower, each "AB" gets its own line.
    assertArrayEquals(new short[][] { { 0, 2 }, { 3, 5 }, { 6, 8 }, { 9, 11 } }, font.layout(text, width - 1));
    // A word wider than the line stays whole on one line, 0 to 8.
    assertArrayEquals(new short[][] { { 0, 8 }, { 9, 11 } }, font.layout("ABCDEFGH\nGH".toCharArray(), width));
    assertTrue(font.layout("ABCDEFGH".toCharArray(), 1).length == 1);
  }
}
