package unnamed;

import static org.junit.Assert.assertEquals;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The phone in the tests: MicroEmulator's headless device running the suite, and its keys. */
public final class Phone {
  public static final int FIRE = -5, RIGHT_SOFT = -7, LEFT_SOFT = -6, LEFT = -3, RIGHT = -4, UP = -1, DOWN = -2;

  private Phone() {
  }

  /** Starts the MIDlet as the phone does. */
  public static void launch() {
    // The record store is kept in memory, so nothing saved outlives the run.
    Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "--propertiesjad", "target/hangman.jad",
        "com.lemonquest.juegohorca.GameMIDlet" });
    long end = System.currentTimeMillis() + 5000;
    // The state reads -1 until the canvas is shown; this gives up after 5 s.
    while (stateNow() == -1 && System.currentTimeMillis() < end) {
      sleep(10);
    }
  }

  /** Starts the MIDlet, answers the sound question and waits for the main menu. */
  public static HangmanCanvas start() {
    launch();
    // State 8 asks about sound; two presses of fire lead from it to the main menu.
    waitFor(8);
    press(FIRE);
    press(FIRE);
    waitFor(2);
    return canvas();
  }

  public static DisplayAccess display() {
    return MIDletBridge.getMIDletAccess().getDisplayAccess();
  }

  public static HangmanCanvas canvas() {
    return (HangmanCanvas) display().getCurrent();
  }

  /** Presses a key and releases it, as a thumb does: the game loop takes each before the next comes. */
  public static void press(int code) {
    display().keyPressed(code);
    // Waiting between press and release lets the game loop take the press before the release
    // comes.
    settle();
    display().keyReleased(code);
    settle();
  }

  public static void type(String digits) {
    for (int index = 0; index < digits.length(); index++) {
      press(digits.charAt(index));
    }
  }

  public static void settle() {
    long end = System.currentTimeMillis() + 5000;
    // Waits up to 5 s for the queue to empty, then 80 ms more for the loop to act on the last key.
    while (stateNow() != -1 && canvas().keys.hasKey && System.currentTimeMillis() < end) {
      sleep(10);
    }
    sleep(80);
  }

  public static void waitFor(int state) {
    long end = System.currentTimeMillis() + 15000;
    while (stateNow() != state && System.currentTimeMillis() < end) {
      sleep(20);
    }
    assertEquals(state, stateNow());
  }

  private static int stateNow() {
    return display() != null && display().getCurrent() instanceof HangmanCanvas ? canvas().state : -1;
  }

  /** Picks the menu entry that reads the text, moving down to it from the top. */
  public static void choose(String text) {
    HangmanCanvas canvas = canvas();
    int index = 0;
    while (!canvas.mainMenuOptions[index].equals(text)) {
      index++;
    }
    // Only DOWN is pressed, so the menu must reach the entry going down.
    while (canvas.selectedOption != index) {
      press(DOWN);
    }
    press(FIRE);
  }

  /** Picks a letter in the game with the keypad (another key first, so the taps start over) and selects it. */
  public static void pick(char letter) {
    HangmanCanvas canvas = canvas();
    for (int key = 0; key < canvas.keypadLetters.length; key++) {
      int index = new String(canvas.keypadLetters[key]).indexOf(letter);
      if (index != -1) {
        // Tapping another key first starts the taps over; the letter's key is then pressed once
        // more than its place.
        press(key == 0 ? '3' : '2');
        for (int tap = 0; tap <= index; tap++) {
          press('2' + key);
        }
        press(FIRE);
        return;
      }
    }
  }

  /** The first letters from A on that the word lacks. */
  public static String missing(String word, int count) {
    StringBuilder letters = new StringBuilder();
    // The word must lack at least count letters, or this never ends.
    for (char letter = 'A'; letters.length() < count; letter++) {
      if (word.indexOf(letter) == -1) {
        letters.append(letter);
      }
    }
    return letters.toString();
  }

  public static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException ex) {
      throw new RuntimeException(ex);
    }
  }
}
