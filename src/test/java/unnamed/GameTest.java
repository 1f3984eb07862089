/*
 * Plays the one-player game on MicroEmulator's headless phone through Phone's key presses and
 * reads the canvas's public fields: words against their category's list, the states after a win
 * and a loss, the pause and sound menus, help scrolling and the about text. One canvas serves
 * every test, and since each starts and ends on the main menu, their order doesn't matter.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The one-player game, help, about and sound, on one MIDlet; each test starts and ends on the main menu. */
public class GameTest {
  private static HangmanCanvas canvas;

  @BeforeClass
  public static void startPhone() {
    canvas = Phone.start();
  }

  /**
   * Leaves the canvas in state 3, with a word of the category to guess.
   */
  private static void play(String category) {
    Phone.choose("PLAY");
    Phone.choose("1 PLAYER");
    Phone.choose(category);
    Phone.waitFor(3);
  }

  private static void pickAll(String letters) {
    for (int index = 0; index < letters.length(); index++) {
      Phone.pick(letters.charAt(index));
      Phone.sleep(1000);
    }
  }

  @Test
  public void aWordOfTheCategoryIsWonByItsLettersThenTheNextWordComes() throws Exception {
    play("AT HOME");
    List<String> words = Files.readAllLines(Paths.get("src/main/resources/words2.dat"));
    assertTrue(canvas.word, words.contains(canvas.word));
    String first = canvas.word;

    // Picks each distinct letter once, at its first place: "DOOR" picks D, O, R.
    for (int index = 0; index < first.length(); index++) {
      if (first.indexOf(first.charAt(index)) == index) {
        Phone.pick(first.charAt(index));
      }
    }
    assertEquals(4, canvas.state);
    assertEquals("YOU WON!", canvas.statusText);

    // FIRE leads through state 11 to the next word, which must differ, come from the same list and
    // start with no mistakes.
    Phone.press(Phone.FIRE);
    assertEquals(11, canvas.state);
    Phone.press(Phone.FIRE);
    assertEquals(3, canvas.state);
    assertNotEquals(first, canvas.word);
    assertTrue(words.contains(canvas.word));
    assertEquals(0, canvas.mistakes);

    // Quitting mid-word: pause menu, QUIT, then FIRE to confirm.
    Phone.press(Phone.RIGHT_SOFT);
    Phone.choose("QUIT");
    Phone.press(Phone.FIRE);
    Phone.waitFor(2);
  }

  @Test
  public void sevenMissesLoseTheWordAndRevealIt() {
    play("ANIMALS");
    // Seven letters the word lacks make seven misses, and the loss reveals every letter.
    pickAll(Phone.missing(canvas.word, 7));
    assertEquals(5, canvas.state);
    assertEquals(7, canvas.mistakes);
    for (int index = 0; index < canvas.revealed.length; index++) {
      assertTrue(canvas.revealed[index]);
    }
    Phone.press(Phone.FIRE);
    Phone.press(Phone.RIGHT_SOFT);
    Phone.waitFor(2);
  }

  @Test
  public void thePauseMenuContinuesTogglesSoundAndQuitsAfterYes() {
    play("NATURE");
    Phone.press(Phone.RIGHT_SOFT);
    assertEquals(9, canvas.state);
    // The pause menu reuses mainMenuOptions, so choose works on it as on the main menu.
    assertArrayEquals(new String[] { "CONTINUE", "SOUND ON", "QUIT" }, canvas.mainMenuOptions);
    Phone.choose("CONTINUE");
    assertEquals(3, canvas.state);

    Phone.press(Phone.RIGHT_SOFT);
    Phone.choose("SOUND ON");
    assertEquals("SOUND OFF", canvas.mainMenuOptions[1]);
    assertFalse(canvas.song);
    Phone.choose("SOUND OFF");
    assertTrue(canvas.song);

    Phone.choose("QUIT");
    // QUIT first asks in state 33; RIGHT_SOFT backs out to the pause menu, and FIRE on the second
    // ask confirms.
    assertEquals(33, canvas.state);
    Phone.press(Phone.RIGHT_SOFT);
    assertEquals(9, canvas.state);
    Phone.choose("QUIT");
    Phone.press(Phone.FIRE);
    Phone.waitFor(2);
    assertEquals("PLAY", canvas.mainMenuOptions[0]);
  }

  @Test
  public void helpScrollsAndAboutShowsVersionAndSerial() {
    Phone.choose("HELP");
    assertEquals(6, canvas.state);
    Phone.sleep(200);
    // DOWN can move scroll only because maxScroll is above 0.
    assertTrue(canvas.maxScroll > 0);
    Phone.press(Phone.DOWN);
    Phone.press(Phone.DOWN);
    assertEquals(2, canvas.scroll);
    Phone.press(Phone.UP);
    assertEquals(1, canvas.scroll);
    Phone.press(Phone.RIGHT_SOFT);
    assertEquals(2, canvas.state);
    assertEquals("HELP", canvas.mainMenuOptions[canvas.selectedOption]);

    Phone.choose("ABOUT");
    assertEquals(7, canvas.state);
    String about = canvas.languageOptions[10];
    // Entry 10 is the about text, which must hold the version and serial with no '$' left in it.
    assertTrue(about, about.contains("VERSION 1.0.0") && about.contains("LQNS42002BT") && about.indexOf('$') == -1);
    Phone.press(Phone.RIGHT_SOFT);
    assertEquals(2, canvas.state);
  }

  @Test
  public void soundOnTheMainMenuTogglesItsLabelAndTheSetting() {
    // Choosing the label flips song and swaps the label, here as in the pause menu.
    Phone.choose("SOUND ON");
    assertEquals("SOUND OFF", canvas.mainMenuOptions[1]);
    assertFalse(canvas.song);
    Phone.choose("SOUND OFF");
    assertEquals("SOUND ON", canvas.mainMenuOptions[1]);
    assertTrue(canvas.song);
  }
}
