package unnamed;

/**
 * The keys pressed and released on the phone, queued on its event thread and read in order by the
 * game loop as the chars the canvas reads.
 */
public final class KeyInput {
  // MIDP key codes of fire, the right and left soft keys, left, right, up and down, in the order of
  // the chars '\0' to '\u0006'
  private static final int[] CODES = { -5, -7, -6, -3, -4, -1, -2 };
  public boolean hasKey;
  public int state;
  private char[] chars = new char[32];
  private int[] states = new int[32];
  private int first;
  private int count;

  public final synchronized void press(final int keyCode) {
    this.add(keyCode, 0);
  }

  public final synchronized void release(final int keyCode) {
    this.add(keyCode, 1);
  }

  private void add(final int keyCode, final int keyState) {
    char key = (char) keyCode;
    if (!(keyCode >= '0' && keyCode <= '9' || keyCode == '*' || keyCode == '#')) {
      int index = 0;
      while (index < CODES.length && CODES[index] != keyCode) {
        index++;
      }
      if (index == CODES.length) {
        return;
      }
      key = (char) index;
    }
    if (this.count == this.chars.length) {
      return;
    }
    final int last = (this.first + this.count) % this.chars.length;
    this.chars[last] = key;
    this.states[last] = keyState;
    this.count++;
    this.hasKey = true;
  }

  public final synchronized char next() {
    final char key = this.chars[this.first];
    this.state = this.states[this.first];
    this.first = (this.first + 1) % this.chars.length;
    this.count--;
    this.hasKey = this.count > 0;
    return key;
  }

  /** Whether the next key queued is a press of a key from the first to the last. */
  public final synchronized boolean hasPress(final char from, final char to) {
    return this.count > 0 && this.states[this.first] == 0 && this.chars[this.first] >= from && this.chars[this.first] <= to;
  }

  public final synchronized void clear() {
    this.count = 0;
    this.hasKey = false;
  }
}
