/*
 * Plays the two-phone duel over BlueCove's emulated Bluetooth: the canvas runs on one emulated
 * stack while the test thread, as the other phone, drives a SaveStore on another, checking the
 * messages each side sends and the canvas's state. The tests share one canvas and run in name
 * order; c expects no game on the air, so it follows a and b, which clear their peers.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;

/**
 * The two-player duel over BlueCove's emulated radio: the game's canvas on one device, the other phone played by
 * the test through a SaveStore of its own on a second device. In this order on one MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DuelTest {
  private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
  private static HangmanCanvas canvas;

  @BeforeClass
  public static void startPhones() throws Exception {
    EmulatorTestsHelper.startInProcessServer();
    final Object[] gameDevice = new Object[1];
    // The canvas's stack is made on a thread of its own and joined, so its id is set before it
    // becomes the default; the test thread then takes its own emulated stack.
    EmulatorTestsHelper.runNewEmulatorStack(() -> {
      try {
        gameDevice[0] = BlueCoveImpl.getThreadBluetoothStackID();
      } catch (Exception ex) {
        throw new RuntimeException(ex);
      }
    }).join();
    BlueCoveImpl.setDefaultThreadBluetoothStackID(gameDevice[0]);
    EmulatorTestsHelper.useThreadLocalEmulator();
    canvas = Phone.start();
  }

  /**
   * A word message: byte 0 left at 0, then the length, then each letter's index from A = 0, so
   * "CAB" gives {0, 3, 2, 0, 1}.
   */
  private static byte[] word(String word) {
    byte[] message = new byte[word.length() + 2];
    message[1] = (byte) word.length();
    for (int index = 0; index < word.length(); index++) {
      message[index + 2] = (byte) LETTERS.indexOf(word.charAt(index));
    }
    return message;
  }

  private static byte[] next(SaveStore peer) {
    long end = System.currentTimeMillis() + 10000;
    // Polls every 20 ms for up to 10 s, and fails at once if the link's status leaves -1.
    while (!peer.receive(false)) {
      assertTrue("no message", System.currentTimeMillis() < end && peer.status() == -1);
      Phone.sleep(20);
    }
    return peer.reply;
  }

  private static SaveStore joinCanvasGame() {
    Phone.choose("PLAY");
    Phone.choose("2 PLAYERS");
    Phone.choose("HOST GAME");
    assertEquals(12, canvas.state);
    SaveStore peer = new SaveStore();
    peer.startSearch();
    // Keeps calling poll so the devices found are searched for the service one by one until the
    // inquiry and every search are done.
    while (peer.isSearching()) {
      peer.poll();
      Phone.sleep(20);
    }
    assertEquals(1, peer.deviceCount);
    peer.select(0);
    Phone.waitFor(18);
    return peer;
  }

  /** Types a word with the keypad's taps (another key first, so the taps start over), moving right after each letter. */
  private static void typeWord(String word) {
    HangmanCanvas canvas = Phone.canvas();
    for (char letter : word.toCharArray()) {
      for (int key = 0; key < canvas.keypadLetters.length; key++) {
        int index = new String(canvas.keypadLetters[key]).indexOf(letter);
        // Tap -1 presses the other key; then the letter's key is pressed index + 1 times, so a
        // letter third on key '3' gives '2', '3', '3', '3'.
        for (int tap = -1; index != -1 && tap <= index; tap++) {
          Phone.press(tap == -1 ? (key == 0 ? '3' : '2') : '2' + key);
        }
      }
      Phone.press(Phone.RIGHT);
    }
  }

  @Test
  public void a_hostedDuelSendsAndGuessesWordsThenTheOtherPlayerLeaves() {
    SaveStore peer = joinCanvasGame();
    Phone.press(Phone.FIRE);
    assertEquals(28, canvas.state);
    Phone.press('3');
    // Holding the queue's lock keeps the game loop from taking any key until all four events are
    // in, so the tap and the move right arrive together.
    synchronized (canvas.keys) {
      for (int code : new int[] { '2', Phone.RIGHT }) {
        canvas.keyPressed(code);
        canvas.keyReleased(code);
      }
    }
    Phone.settle();
    assertEquals(0, HangmanCanvas.duelLetters[0]);
    assertEquals(1, HangmanCanvas.duelCursor);
    Phone.press(Phone.LEFT);
    typeWord("HOUSE");
    Phone.press(Phone.FIRE);
    assertEquals(19, canvas.state);
    assertArrayEquals(word("HOUSE"), next(peer));

    peer.sendCommand(word("CAMEL"));
    Phone.waitFor(3);
    assertEquals("CAMEL", canvas.word);
    for (int index = 0; index < 5; index++) {
      Phone.pick("CAMEL".charAt(index));
    }
    assertEquals(24, canvas.state);
    assertArrayEquals(new byte[] { 2, 1 }, next(peer));

    Phone.press(Phone.FIRE);
    assertEquals(25, canvas.state);
    Phone.press(Phone.LEFT_SOFT);
    assertEquals(26, canvas.state);
    // The peer answers {3, 1} with {3, 0}; after state 27 it closes its side and FIRE brings the
    // menu back.
    assertArrayEquals(new byte[] { 3, 1 }, next(peer));
    peer.sendCommand(new byte[] { 3, 0 });
    Phone.waitFor(27);
    peer.clear();
    Phone.press(Phone.FIRE);
    Phone.waitFor(2);
  }

  @Test
  public void b_joinedDuelPicksARandomWordAndLeavesAfterALoss() throws Exception {
    SaveStore peer = new SaveStore();
    peer.startServer();
    Phone.choose("PLAY");
    Phone.choose("2 PLAYERS");
    Phone.choose("JOIN GAME");
    // With one phone offering the game, the list holds one entry and FIRE connects to it.
    Phone.waitFor(16);
    assertEquals(1, canvas.mainMenuOptions.length);
    Phone.press(Phone.FIRE);
    assertEquals(18, canvas.state);
    assertTrue(peer.connected);

    Phone.choose("6 LETTERS");
    assertEquals(28, canvas.state);
    Phone.press(Phone.RIGHT_SOFT);
    Phone.press(Phone.FIRE);
    // The word sent is checked against words0.dat, and its length against the six chosen.
    byte[] sent = next(peer);
    assertEquals(6, sent[1]);
    StringBuilder random = new StringBuilder();
    for (int index = 2; index < sent.length; index++) {
      random.append(LETTERS.charAt(sent[index]));
    }
    assertTrue(random.toString(), Files.readAllLines(Paths.get("src/main/resources/words0.dat")).contains(random.toString()));

    peer.sendCommand(word("TIGER"));
    Phone.waitFor(3);
    // Seven letters absent from TIGER, a second apart, lose the word: state 23 and {2, 0}, against
    // {2, 1} for the win in test a.
    for (char letter : Phone.missing("TIGER", 7).toCharArray()) {
      Phone.pick(letter);
      Phone.sleep(1000);
    }
    assertEquals(23, canvas.state);
    assertArrayEquals(new byte[] { 2, 0 }, next(peer));
    Phone.press(Phone.FIRE);
    Phone.press(Phone.RIGHT_SOFT);
    assertArrayEquals(new byte[] { 3, 0 }, next(peer));
    Phone.waitFor(2);
    peer.clear();
  }

  @Test
  public void c_aSearchWithNoGameFoundSaysSo() {
    Phone.choose("PLAY");
    Phone.choose("2 PLAYERS");
    Phone.choose("JOIN GAME");
    Phone.waitFor(15);
    Phone.press(Phone.RIGHT_SOFT);
    assertEquals(2, canvas.state);
    Phone.press(Phone.RIGHT_SOFT);
    Phone.press(Phone.RIGHT_SOFT);
  }

  @Test
  public void d_aLinkLostInTheGameShowsTheConnectionError() {
    SaveStore peer = joinCanvasGame();
    Phone.press(Phone.FIRE);
    Phone.press(Phone.FIRE);
    next(peer);
    peer.sendCommand(word("HORSE"));
    Phone.waitFor(3);
    // Closing the peer's link mid-word brings the canvas to state 17; FIRE then leaves it on the
    // main menu, PLAY first again.
    peer.clear();
    Phone.waitFor(17);
    Phone.press(Phone.FIRE);
    assertEquals(2, canvas.state);
    assertEquals("PLAY", canvas.mainMenuOptions[0]);
  }
}
