/*
 * Runs the MIDlet through the emulator from launch to exit, with three tests in name order sharing
 * one MIDlet. They cover start-up to the main menu, a pause and resume during a game, and the exit
 * question. The state codes are read straight off the canvas: 0 at launch, 1 after the sound
 * question, 31 while paused, 9 on return, 30 at the exit question and 2 after declining.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The phone starts the MIDlet, interrupts it and ends it; the tests run in this order on one MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
  @Test
  public void a_startsThroughLogoSoundQuestionAndCoverToTheMainMenu() {
    Phone.launch();
    HangmanCanvas canvas = Phone.canvas();
    assertEquals(0, canvas.state);
    Phone.waitFor(8);
    // Index 11 of the language options holds the sound question, which FIRE answers.
    assertEquals("TURN THE SOUND ON?", canvas.languageOptions[11]);
    Phone.press(Phone.FIRE);
    assertEquals(1, canvas.state);
    Phone.waitFor(2);
    assertArrayEquals(new String[] { "PLAY", "SOUND ON", "HELP", "ABOUT", "EXIT" }, canvas.mainMenuOptions);
  }

  @Test
  public void b_interruptionPausesTheGameAndFiveBringsItBackOnItsPauseMenu() throws Exception {
    HangmanCanvas canvas = Phone.canvas();
    Phone.choose("PLAY");
    Phone.choose("1 PLAYER");
    Phone.choose("FOOD");
    Phone.waitFor(3);
    String word = canvas.word;

    MIDletBridge.getMIDletAccess().pauseApp();
    assertEquals(31, canvas.state);
    assertFalse(canvas.song);
    // Resuming alone does not leave the pause state; the game stays at 31 until '5' is pressed.
    MIDletBridge.getMIDletAccess().startApp();
    Phone.settle();
    assertEquals(31, canvas.state);

    Phone.press('5');
    assertEquals(9, canvas.state);
    assertTrue(canvas.song);
    // The same word shows the game resumed rather than restarted.
    assertEquals(word, canvas.word);
    // Quitting returns to the main menu for the next test.
    Phone.choose("QUIT");
    Phone.press(Phone.FIRE);
    Phone.waitFor(2);
  }

  @Test
  public void c_exitAsksFirstAndYesEndsTheMidlet() {
    HangmanCanvas canvas = Phone.canvas();
    Phone.choose("EXIT");
    assertEquals(30, canvas.state);
    Phone.press(Phone.RIGHT_SOFT);
    assertEquals(2, canvas.state);

    Phone.choose("EXIT");
    Object midlet = MIDletBridge.getCurrentMIDlet();
    // The left soft key answers yes, after which the bridge reports a different current MIDlet.
    Phone.display().keyPressed(Phone.LEFT_SOFT);
    Phone.sleep(500);
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
  }
}
