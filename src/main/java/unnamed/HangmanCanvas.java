package unnamed;

import com.lemonquest.juegohorca.GameMIDlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class HangmanCanvas extends Canvas {
  private boolean running;
  public long currentTime;
  private long timeOffset;
  public boolean song = true;
  public int state;
  public int languageFromMenu;
  public static int pausedState;
  public boolean savedSong = false;
  public String downloadUrl = null;
  // How many words each category's word file holds
  private static final int[] WORD_COUNTS = { 195, 178, 191, 185 };
  public KeyInput keys;
  private HangmanRenderer pintar;
  private GameMIDlet forma;
  public Random rand;
  public int softKeysType = -1;
  public int actionsType = -1;
  public String[] languageOptions;
  public String[] words;
  public String[] mainMenuOptions;
  public long waitUntil = 0L;
  public int selectedOption = 0;
  public int optionCount;
  public int maxOptionCount;
  private long scrollTime;
  private boolean scrollingDown = false;
  private boolean scrollingUp = false;
  public short[][] sourceLines;
  public int maxScroll = 0;
  public int scroll;
  public int language;
  public int currentMenu;
  private boolean saveExists;
  public SoundPlayer soundPlayer;
  public int menuMusic;
  public int gameMusic;
  private int codeIndex = 0;
  public byte gridRows = 3;
  public byte gridColumns = 9;
  public char[][] letterGrid = { { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I' },
      { 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R' }, { 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', ' ' } };
  public char[][] keypadLetters = { { 'A', 'B', 'C' }, { 'D', 'E', 'F' }, { 'G', 'H', 'I' }, { 'J', 'K', 'L' },
      { 'M', 'N', 'O' }, { 'P', 'Q', 'R', 'S' }, { 'T', 'U', 'V' }, { 'W', 'X', 'Y', 'Z' } };
  public int clickedButton;
  public int keyLetterIndex;
  public char currentLetter;
  public long eventTime;
  public int mistakes;
  public int category = 0;
  public int wordIndex;
  public int wordLength;
  public String word;
  public String statusText;
  public boolean[] revealed;
  public boolean[][] usedLetters;
  public int gridX;
  public int gridY;
  public SaveStore connection;
  public String[] deviceNames;
  public int deviceCount;
  public static boolean multiplayer;
  public static int duelWordLength;
  public static int duelCursor;
  public static int[] duelLetters;

  public HangmanCanvas(final GameMIDlet forma) {
    this.setFullScreenMode(true);
    this.forma = forma;
    this.pintar = new HangmanRenderer(this);
    this.keys = new KeyInput();
    this.rand = new Random(System.currentTimeMillis());
    this.soundPlayer = new SoundPlayer();
    this.pintar.loadResource(0);
    this.pintar.loadResource(1);
    this.language = -1;
    this.loadSavedLanguage();
    this.language = 0;
    this.waitUntil = System.currentTimeMillis() + 2000L;
    this.state = 0;
  }

  private void loadTexts() {
    this.languageOptions = null;
    System.gc();
    this.languageOptions = ResourceUtil.readStrings(ResourceUtil.openResource("/lang.dat"), 57);
    this.languageOptions[10] = ResourceUtil.replaceToken(this.languageOptions[10], "$SRL$", "LQNS42002BT");
    this.languageOptions[10] = ResourceUtil.replaceToken(this.languageOptions[10], "$VERSION$", this.forma.getAppProperty("MIDlet-Version"));
    this.gridRows = 3;
    this.gridColumns = 9;
    this.letterGrid = new char[this.gridRows][];
    this.keypadLetters = new char[8][];

    // Letters grouped as on the phone keypad keys 2..9
    this.keypadLetters[0] = this.languageOptions[53].substring(0, 3).toCharArray();
    this.keypadLetters[1] = this.languageOptions[53].substring(3, 6).toCharArray();
    this.keypadLetters[2] = this.languageOptions[53].substring(6, 9).toCharArray();
    this.keypadLetters[3] = this.languageOptions[53].substring(9, 12).toCharArray();
    this.keypadLetters[4] = this.languageOptions[53].substring(12, 15).toCharArray();
    this.keypadLetters[5] = this.languageOptions[53].substring(15, 19).toCharArray();
    this.keypadLetters[6] = this.languageOptions[53].substring(19, 22).toCharArray();
    this.keypadLetters[7] = this.languageOptions[53].substring(22, 26).toCharArray();

    for (int row = 0; row < this.gridRows - 1; row++) {
      this.letterGrid[row] = this.languageOptions[53].substring(row * this.gridColumns, (row + 1) * this.gridColumns).toCharArray();
    }

    this.letterGrid[this.gridRows - 1] = this.languageOptions[53].substring((this.gridRows - 1) * this.gridColumns).toCharArray();
  }

  private void saveLanguage() {
    StringBuffer buffer;
    (buffer = new StringBuffer("")).append(this.language);
    writeRecord("hangoptions", buffer.toString());
  }

  private static void writeRecord(String name, final String value) {
    try {
      RecordStore opciones;

      RecordEnumeration records = (opciones = RecordStore.openRecordStore(name, true)).enumerateRecords(null, null, false);

      while (records.hasNextElement()) {
        opciones.deleteRecord(records.nextRecordId());
      }

      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream output = new DataOutputStream(bytes);

      output.writeUTF(value);

      byte[] data = bytes.toByteArray();
      opciones.addRecord(data, 0, data.length);

      output.close();
      opciones.closeRecordStore();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private boolean loadSavedLanguage() {
    boolean loaded;
    try {
      DataInputStream input;

      if ((input = readRecord("hangoptions")) != null) {
        this.language = Integer.parseInt(input.readUTF());
        input.close();
      }

      loaded = true;
    } catch (final Exception ex) {
      this.language = -1;
      loaded = false;
    }

    return loaded;
  }

  private static DataInputStream readRecord(final String name) {
    try {
      RecordStore opciones;

      RecordEnumeration records = (opciones = RecordStore.openRecordStore(name, false)).enumerateRecords(null, null, false);

      DataInputStream input = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));

      opciones.closeRecordStore();
      return input;
    }
    catch (Exception tmp)
    {
      return null;
    }
  }

  private void checkSaveExists() {
    DataInputStream input;
    if ((input = readRecord("HangGame")) != null) {
      this.saveExists = true;

      try {
        input.close();
      } catch (final IOException ex) {
      }
      return;
    }

    this.saveExists = false;
  }

  private void readSaveHeader() {
    try {
      DataInputStream input;

      (input = readRecord("HangGame")).readUTF();

      input.close();
    } catch (final Exception ex) {
      ex.printStackTrace();
    }
  }

  private static void sleep(final int millis) {
    try {
      Thread.sleep(millis);

      return;
    } catch (final InterruptedException ex) {
    }
  }

  private void setMenu(final int menu) {
    switch (menu) {
      case 0:
        this.mainMenuOptions = new String[] { this.languageOptions[1], this.languageOptions[6] + " " + (this.song ? this.languageOptions[7] : this.languageOptions[8]), this.languageOptions[2], this.languageOptions[3], this.languageOptions[4] };
        this.softKeysType = 2;
        this.actionsType = -1;
        if (this.pintar.coverY == 0) {
          this.pintar.computeLayout();
        }
        break;

      case 1:
        try {
          if (Class.forName("javax.bluetooth.LocalDevice") != null) {
            this.mainMenuOptions = new String[] { this.languageOptions[18], this.languageOptions[19] };
          }
          else
          {
            this.mainMenuOptions = new String[] { this.languageOptions[18] };
          }
        }
        catch (Exception ex)
        {
          this.mainMenuOptions = new String[] { this.languageOptions[18] };
        }
        this.softKeysType = 2;
        this.actionsType = 3;
        break;

      case 2:
        this.mainMenuOptions = new String[] { this.languageOptions[20], this.languageOptions[21] };
        this.softKeysType = 2;
        this.actionsType = 3;
        break;

      case 3:
        this.mainMenuOptions = new String[] { this.languageOptions[26], this.languageOptions[6] + " " + (this.song ? this.languageOptions[7] : this.languageOptions[8]), this.languageOptions[56] };
        this.softKeysType = 2;
        this.actionsType = 3;
        break;

      case 4:
      {
        int count = 0;

        for (int index = 0; index < this.deviceCount && this.deviceNames[index] != null; index++) {
          count++;
        }

        this.mainMenuOptions = new String[count];

        for (int index = 0; index < count; index++) {
          this.mainMenuOptions[index] = this.deviceNames[index];
        }
        break;
      }

      case 5:
        this.mainMenuOptions = new String[] { this.languageOptions[49], this.languageOptions[38], this.languageOptions[39], this.languageOptions[40] };
        this.softKeysType = 2;
        this.actionsType = -1;
        break;

      case 6:
        this.sourceLines = this.pintar.font.layout(this.languageOptions[9].toCharArray(), 128 - (this.pintar.font.height + this.pintar.font.spacing) * 2);
        this.mainMenuOptions = new String[] { this.languageOptions[2] };
        this.scroll = 0;
        break;

      case 7:
        this.sourceLines = this.pintar.font.layout(this.languageOptions[10].toCharArray(), 128 - (this.pintar.font.height + this.pintar.font.spacing) * 2);
        this.mainMenuOptions = new String[] { this.languageOptions[3] };
        this.scroll = 0;
        break;

      case 8:
        this.mainMenuOptions = HangmanRenderer.languageNames;
        break;

      case 9:
        this.mainMenuOptions = new String[] { this.languageOptions[45], this.languageOptions[46], this.languageOptions[47], this.languageOptions[48] };
        this.softKeysType = 2;
        this.actionsType = 3;
        break;

      default:
        break;
    }

    this.selectedOption = 0;
    this.currentMenu = menu;
    this.optionCount = this.mainMenuOptions.length;
    this.maxOptionCount = Math.max(this.maxOptionCount, this.optionCount);
  }

  private void findKeypadPosition(final char letter) {
    for (byte key = 0; key < this.keypadLetters.length; key++) {
      for (byte index = 0; index < this.keypadLetters[key].length; index++) {
        if (letter == this.keypadLetters[key][index]) {
          this.clickedButton = key;
          this.keyLetterIndex = index;
          return;
        }
      }
    }
  }

  private int countLetter(final char letter) {
    int found = 0;
    for (int index = 0; index < this.wordLength; index++) {
      if (this.word.charAt(index) == letter) {
        this.revealed[index] = true;
        found++;
      }
    }
    return found;
  }

  private int indexOfOption(final String text) {
    for (int index = 0; index < this.optionCount; index++) {
      if (this.mainMenuOptions[index].indexOf(text) != -1) {
        return index;
      }
    }
    return 0;
  }

  private void returnToMainMenu() {
    this.setBusy(true);
    this.pintar.startProgress(1);
    this.pintar.loadResource(2);
    this.setMenu(0);
    this.setBusy(false);
    if (this.song) {
      this.soundPlayer.startPlayer(this.menuMusic);
    }
    else {
      if (this.soundPlayer.isPlaying(this.menuMusic)) {
        this.soundPlayer.stopPlayer(this.menuMusic);
      }
      if (this.soundPlayer.isPlaying(this.gameMusic)) {
        this.soundPlayer.stopPlayer(this.gameMusic);
      }
    }

    this.softKeysType = 2;
    this.actionsType = -1;
    this.selectedOption = 0;
    this.state = 2;
  }

  private void handleGameKeys() {
    while (this.keys.hasKey) {
      char key = this.keys.next();
      if (this.keys.state == 1) {
        continue;
      }
      switch (this.state) {
        case 3:
          if (key == '\u0001' && this.keys.state == 0) {
            this.setMenu(3);
            this.softKeysType = 2;
            this.actionsType = 3;
            this.state = 9;
            continue;
          }
          if (this.currentTime >= this.eventTime + 1000L) {
            this.handleLetterKey(key);
          }
          continue;
        case 4:
        case 5:
          if (key != '5' && key != '\0' && key != '\u0002') {
            continue;
          }
          if (this.wordIndex < this.words.length - 1) {
            this.softKeysType = 0;
            this.actionsType = 1;
            this.state = 11;
            this.clickedButton = 0;
            this.keyLetterIndex = 0;
            if (this.wordIndex % 25 == 0) {
              this.words = null;
              System.gc();
              this.words = ResourceUtil.readStrings(ResourceUtil.openResource("/words" + this.category + ".dat"), WORD_COUNTS[this.category]);
              this.shuffleWords();
            }
            continue;
          }
          this.returnToMainMenu();
          continue;
        case 11:
          if (key != '5' && key != '\0' && key != '\u0002') {
            if (key == '\u0001') {
              this.returnToMainMenu();
            }
            continue;
          }
          this.nextWord();
          this.state = 3;
          this.clickedButton = 0;
          this.keyLetterIndex = 0;
          if (this.wordIndex % 25 == 0) {
            this.words = null;
            System.gc();
            this.words = ResourceUtil.readStrings(ResourceUtil.openResource("/words" + this.category + ".dat"), WORD_COUNTS[this.category]);
            this.shuffleWords();
          }
          continue;
        default:
          continue;
      }
    }
  }

  private static int nextIndex(int index, final int length) {
    if (++index == length) {
      index = 0;
    }

    return index;
  }

  private void handleLetterKey(final char key) {
    if (key >= '2' && key <= '9') {
      int button;
      if ((button = key - 50) != this.clickedButton) {
        this.keyLetterIndex = 0;
        this.clickedButton = button;
      }
      else {
        this.keyLetterIndex = nextIndex(this.keyLetterIndex, this.keypadLetters[this.clickedButton].length);
      }

      this.currentLetter = this.keypadLetters[this.clickedButton][this.keyLetterIndex];
      final char letter = this.currentLetter;
      for (byte row = 0; row < this.gridRows; row++) {
        for (byte column = 0; column < this.gridColumns; column++) {
          if (letter == this.letterGrid[row][column]) {
            this.gridX = column;
            this.gridY = row;
            return;
          }
        }
      }
      return;
    }
    if (key != '\0' && key != '\u0002') {
      if (key == '\u0005' || key == '\u0006') {
        if (key == '\u0005') {
          this.gridY--;
          if (this.gridY < 0) {
            this.gridY = 2;
            if (this.gridX >= 9) {
              this.gridY = 1;
            }
          }
          if (this.letterGrid[this.gridY][this.gridX] == ' ') {
            this.gridY--;
          }
        }
        else if (key == '\u0006') {
          this.gridY = (this.gridY + 1) % this.letterGrid.length;
          if (this.letterGrid[this.gridY][this.gridX] == ' ') {
            this.gridY = (this.gridY + 1) % this.letterGrid.length;
          }
        }
        this.currentLetter = this.letterGrid[this.gridY][this.gridX];
        this.findKeypadPosition(this.currentLetter);
        return;
      }
      if (key == '\u0003' || key == '\u0004') {
        if (key == '\u0003') {
          if (this.keyLetterIndex > 0) {
            this.keyLetterIndex--;
          }
          else {
            do {
              if (this.clickedButton > 0) {
                this.clickedButton--;
              }
              else {
                this.clickedButton = this.keypadLetters.length - 1;
              }
            }
            while (this.keypadLetters[this.clickedButton].length == 0);

            this.keyLetterIndex = this.keypadLetters[this.clickedButton].length - 1;
          }
        }
        else if (key == '\u0004') {
          if (this.keyLetterIndex < this.keypadLetters[this.clickedButton].length - 1) {
            this.keyLetterIndex++;
          }
          else {
            do {
              if (this.clickedButton < this.keypadLetters.length - 1) {
                this.clickedButton++;
              }
              else {
                this.clickedButton = 0;
              }
            }
            while (this.keypadLetters[this.clickedButton].length == 0);

            this.keyLetterIndex = 0;
          }
        }

        this.currentLetter = this.keypadLetters[this.clickedButton][this.keyLetterIndex];
        final char letter = this.currentLetter;
        for (byte row = 0; row < this.gridRows; row++) {
          for (byte column = 0; column < this.gridColumns; column++) {
            if (letter == this.letterGrid[row][column]) {
              this.gridX = column;
              this.gridY = row;
              return;
            }
          }
        }
      }
    }
    else if (!this.usedLetters[this.gridY][this.gridX]) {
      final int found = this.countLetter(this.letterGrid[this.gridY][this.gridX]);
      this.usedLetters[this.gridY][this.gridX] = true;
      if (found <= 0) {
        this.eventTime = this.currentTime;
        this.mistakes++;
      }
      this.checkWon();
      return;
    }
  }

  private void startGame(final int mode) {
    this.setBusy(true);
    this.pintar.startProgress(1);
    this.pintar.releaseResource(2);
    this.pintar.releaseResource(6);
    this.pintar.loadResource(5);
    this.words = ResourceUtil.readStrings(ResourceUtil.openResource("/words" + this.category + ".dat"), WORD_COUNTS[this.category]);
    this.pintar.resetBoard();
    this.shuffleWords();
    this.wordIndex = 0;
    if (mode == 0) {
      this.nextWord();
    }
    else {
      duelCursor = 0;
      duelLetters = new int[duelWordLength];
      for (int index = 0; index < duelWordLength; index++) {
        duelLetters[index] = 0;
      }
      this.softKeysType = 2;
      this.actionsType = 5;
    }
    if (this.soundPlayer.isPlaying(this.menuMusic)) {
      this.soundPlayer.stopPlayer(this.menuMusic);
    }
    if (this.song) {
      this.soundPlayer.startPlayer(this.gameMusic);
    }
    this.setBusy(false);
    this.state = 3;
  }

  private void nextWord() {
    this.wordIndex++;
    this.wordLength = this.words[this.wordIndex].length();
    this.word = this.words[this.wordIndex];
    this.revealed = new boolean[this.wordLength];
    this.usedLetters = new boolean[this.letterGrid.length][this.letterGrid[0].length];
    this.mistakes = 0;
    this.eventTime = 0L;
    this.statusText = this.languageOptions[22];
    this.gridX = 0;
    this.gridY = 0;
    this.softKeysType = 2;
    this.actionsType = 4;
  }

  private void shuffleWords() {
    for (int count = 0; count < this.words.length; count++) {
      final int first = Math.abs(this.rand.nextInt()) % this.words.length;
      final int second = Math.abs(this.rand.nextInt()) % this.words.length;
      final String swap = this.words[first];
      this.words[first] = this.words[second];
      this.words[second] = swap;
    }
  }

  private void setBusy(final boolean busy) {
    if (busy) {
      this.state = 20;
    }
  }

  private void inicializador() {
    try {
      if (this.waitUntil < this.currentTime) {
        if (this.language != -1) {
          this.loadTexts();
          this.setBusy(true);
          this.pintar.startProgress(4);
          this.pintar.releaseResource(0);
          this.pintar.loadResource(6);
          this.pintar.loadResource(4);
          this.pintar.loadResource(7);
          this.pintar.loadResource(2);

          this.menuMusic = this.soundPlayer.createPlayer(this.pintar.resources.read("mainMusic.mid"), 0);
          this.gameMusic = this.soundPlayer.createPlayer(this.pintar.resources.read("gameplay.mid"), 0);
          this.softKeysType = 0;
          this.actionsType = 1;

          if (this.state != 31) {
            this.state = 8;
          }
          else {
            pausedState = 8;
            this.state = 31;
          }
        }
        else {
          this.softKeysType = 2;
          this.actionsType = -1;
          this.selectedOption = 0;
          this.setBusy(true);
          this.pintar.startProgress(3);
          this.pintar.loadResource(6);
          this.pintar.loadResource(4);
          this.pintar.loadResource(7);
          this.state = 10;
        }

        this.checkSaveExists();
        if (this.saveExists) {
          this.readSaveHeader();
        }
      }
      return;
    } catch (final Exception ex) {
      return;
    }
  }

  private void handlePauseMenu() {
    if (this.soundPlayer.isPlaying(this.gameMusic)) {
      this.soundPlayer.stopPlayer(this.gameMusic);
    }
    while (this.keys.hasKey) {
      final char key = this.keys.next();
      if (this.keys.state == 1) {
        continue;
      }
      switch (key) {
        case '\0':
        case '\u0002':
        case '5':
        {
          String option;
          if ((option = this.mainMenuOptions[this.selectedOption]).equals(this.languageOptions[26])) {
            this.softKeysType = 2;
            this.actionsType = 4;
            if (!this.soundPlayer.isPlaying(this.gameMusic) && this.song) {
              this.soundPlayer.startPlayer(this.gameMusic);
            }
            this.state = 3;
            continue;
          }
          if (option.indexOf(this.languageOptions[6]) != -1) {
            this.song = !this.song;
            if (this.song && !this.soundPlayer.isPlaying(this.gameMusic)) {
              this.soundPlayer.startPlayer(this.gameMusic);
            }
            else if (!this.song) {
              this.soundPlayer.stopPlayer(this.gameMusic);
            }
            this.setMenu(3);
            this.selectedOption = this.indexOfOption(this.languageOptions[6]);
            this.eventTime = System.currentTimeMillis();
            this.state = 9;
            continue;
          }
          if (option.equals(this.languageOptions[56])) {
            if (multiplayer) {
              multiplayer = false;
              this.sendMessage((byte) 4);
              this.connection.clear();
            }
            this.clickedButton = 0;
            this.keyLetterIndex = 0;
            this.state = 33;
          }
          continue;
        }
        case '\u0001':
          this.softKeysType = 2;
          this.actionsType = 4;
          this.state = 3;
          continue;
        case '\u0003':
        case '4':
          this.selectedOption--;
          if (this.selectedOption < 0) {
            this.selectedOption = this.optionCount - 1;
          }
          continue;
        case '\u0004':
        case '6':
          this.selectedOption++;
          if (this.selectedOption >= this.optionCount) {
            this.selectedOption = 0;
          }
          continue;
        case '\u0005':
        case '2':
          this.selectedOption--;
          if (this.selectedOption < 0) {
            this.selectedOption = this.optionCount - 1;
          }
          continue;
        case '\u0006':
        case '8':
          this.selectedOption++;
          if (this.selectedOption >= this.optionCount) {
            this.selectedOption = 0;
          }
          continue;
        default:
          continue;
      }
    }
  }

  private void handleLeaveConfirm() {
    while (this.keys.hasKey) {
      final char key = this.keys.next();
      if (this.keys.state == 1) {
        continue;
      }
      switch (key) {
        case '\0':
        case '\u0002':
        case '5':
          this.returnToMainMenu();
          continue;
        case '\u0001':
          this.softKeysType = 2;
          this.actionsType = 3;
          this.state = 9;
          continue;
        default:
          continue;
      }
    }
  }

  private void handleSoundPrompt() {
    while (this.keys.hasKey) {
      final char key = this.keys.next();
      if (this.keys.state == 1) {
        continue;
      }
      switch (key) {
        case '\0':
        case '\u0002':
        case '5':
          this.song = true;
          this.startCover();
          continue;
        case '\u0001':
          this.song = false;
          this.startCover();
          continue;
        default:
          continue;
      }
    }
  }

  private void handleResume() {
    while (this.keys.hasKey) {
      final char key = this.keys.next();
      if (this.keys.state != 1) {
        continue;
      }
      switch (key) {
        case '\u0002':
        case '5':
          if (pausedState >= 0 && pausedState != 8 || pausedState == 20) {
            this.song = this.savedSong;
            this.state = pausedState;
            if (this.state == 3 || this.state == 9) {
              this.setMenu(3);
              this.softKeysType = 2;
              this.actionsType = 3;
              this.state = 9;
            }
            this.waitUntil = this.currentTime;
            continue;
          }
          this.state = pausedState;
          continue;
        default:
          continue;
      }
    }
  }

  public final void showNotify() {
    this.forma.startApp();
  }

  public final void hideNotify() {
    this.forma.pauseApp();
  }

  private void handleExitConfirm() {
    if (this.song && !this.soundPlayer.isPlaying(this.menuMusic)) {
      this.soundPlayer.startPlayer(this.menuMusic);
    }
    else if (!this.song) {
      this.soundPlayer.stopPlayer(this.menuMusic);
      this.soundPlayer.stopPlayer(this.gameMusic);
    }
    while (this.keys.hasKey) {
      final char key = this.keys.next();
      if (this.keys.state == 1) {
        continue;
      }
      switch (key) {
        case '\0':
        case '\u0002':
        case '5':
          this.forma.running = false;
          this.running = false;
          continue;
        case '\u0001':
          this.softKeysType = 2;
          this.actionsType = -1;
          this.state = 2;
          continue;
        default:
          continue;
      }
    }
  }

  private void startCover() {
    if (this.song) {
      this.soundPlayer.startPlayer(this.menuMusic);
    }
    this.softKeysType = 2;
    this.actionsType = -1;
    this.waitUntil = this.currentTime + 3000L;
    this.keys.clear();
    this.state = 1;
  }

  private void updateGame() {
    if (multiplayer) {
      if (this.receiveMessage((byte) 2)) {
        return;
      }
      if (this.connection.status() != -1) {
        this.state = 17;
        this.softKeysType = 2;
        this.actionsType = -1;
        return;
      }
    }
    if (this.song && !this.soundPlayer.isPlaying(this.gameMusic)) {
      this.soundPlayer.startPlayer(this.gameMusic);
    }
    this.handleGameKeys();
    if (this.state == 3) {
      this.checkLost();
    }
  }

  private void checkLost() {
    if (this.mistakes == 7) {
      this.softKeysType = 2;
      this.statusText = this.languageOptions[24];
      if (multiplayer) {
        this.sendMessage((byte) 2, false);
        this.state = 23;
        this.softKeysType = 2;
        this.actionsType = -1;
        return;
      }
      for (int index = 0; index < this.revealed.length; index++) {
        this.revealed[index] = true;
      }
      this.actionsType = -1;
      this.state = 5;
    }
  }

  private static boolean allTrue(final boolean[] flags) {
    for (int index = 0; index < flags.length; index++) {
      if (!flags[index]) {
        return false;
      }
    }
    return true;
  }

  private void checkWon() {
    if (allTrue(this.revealed)) {
      this.softKeysType = 2;
      this.statusText = this.languageOptions[23];
      this.eventTime = this.currentTime;
      this.mistakes = 8;
      if (multiplayer) {
        this.sendMessage((byte) 2, true);
        this.state = 24;
        this.softKeysType = 2;
        this.actionsType = -1;
        return;
      }
      this.actionsType = -1;
      this.state = 4;
    }
  }

  // Follows a fixed key sequence; a completed sequence only resets the counter
  private void trackCode(final char key) {
    if (key == "125239076".charAt(this.codeIndex)) {
      this.codeIndex++;
    }
    else {
      this.codeIndex = 0;
    }
    if (this.codeIndex == "125239076".length()) {
      this.codeIndex = 0;
    }
  }

  private void updateBluetooth() {
    switch (this.state) {
      case 12:
        if (this.connection.status() == -1) {
          if (this.connection.connected) {
            this.state = 18;
            this.setMenu(5);
            return;
          }
          break;
        }
        this.state = 2;
        this.setMenu(2);
        this.softKeysType = 2;
        this.actionsType = 3;
        this.selectedOption = this.indexOfOption(this.languageOptions[21]);
        return;
      case 13:
        if (this.connection.status() == -1) {
          if (!this.connection.isSearching()) {
            if (this.connection.deviceCount == 0) {
              this.state = 15;
              this.actionsType = 3;
              return;
            }
            this.deviceNames = this.connection.deviceNames;
            this.deviceCount = this.connection.deviceCount;
            this.state = 16;
            this.softKeysType = 2;
            this.actionsType = 3;
            this.setMenu(4);
            return;
          }
          this.connection.poll();
          return;
        }
        this.state = 2;
        this.setMenu(2);
        this.softKeysType = 2;
        this.actionsType = 3;
        this.selectedOption = this.indexOfOption(this.languageOptions[20]);
        return;
      case 18:
        return;
      case 19:
        if (this.receiveMessage((byte) 0)) {
          this.state = 3;
          this.softKeysType = 2;
          this.actionsType = 4;
          return;
        }
        break;
      case 26:
        if (this.receiveMessage((byte) 3)) {
          return;
        }
        if (this.connection.status() != -1) {
          this.state = 27;
          this.softKeysType = 2;
          this.actionsType = -1;
        }
        break;
      case 28:
        return;
      default:
        break;
    }
  }

  private void handleBluetoothKeys() {
    while (this.keys.hasKey) {
      final char key = this.keys.next();
      if (this.keys.state == 1) {
        continue;
      }
      switch (key) {
        case '\0':
        case '\u0002':
        case '5':
          if (this.state == 16) {
            this.connection.select(this.selectedOption);
            if (this.connection.status() != -1) {
              this.state = 17;
              this.softKeysType = 2;
              this.actionsType = -1;
              continue;
            }
            this.state = 18;
            this.setMenu(5);
            continue;
          }
          if (this.state != 21 && this.state != 22 && this.state != 23 && this.state != 24) {
            if (this.state == 25) {
              this.sendMessage((byte) 3, true);
              this.state = 26;
              this.softKeysType = -1;
              this.actionsType = -1;
              continue;
            }
            if (this.state == 27) {
              multiplayer = false;
              this.connection.clear();
              this.returnToMainMenu();
              continue;
            }
            if (this.state == 18) {
              duelWordLength = 5 + this.selectedOption;
              this.startGame(1);
              multiplayer = true;
              this.state = 28;
              continue;
            }
            if (this.state == 28) {
              this.sendMessage((byte) 0);
              this.state = 19;
              this.softKeysType = -1;
              this.actionsType = -1;
            }
            continue;
          }
          this.state = 25;
          this.softKeysType = 0;
          this.actionsType = 1;
          continue;
        case '\u0001':
          if (this.state == 12) {
            this.connection.clear();
            this.setMenu(2);
            this.selectedOption = this.indexOfOption(this.languageOptions[21]);
            this.state = 2;
            continue;
          }
          if (this.state == 13) {
            this.connection.cancel();
            this.setMenu(2);
            this.selectedOption = this.indexOfOption(this.languageOptions[20]);
            this.state = 2;
            continue;
          }
          if (this.state == 25) {
            this.sendMessage((byte) 3, false);
            this.connection.clear();
            multiplayer = false;
            this.returnToMainMenu();
            continue;
          }
          if (this.state == 28) {
            this.pickRandomWord();
            continue;
          }
          if (this.state == 15) {
            this.setMenu(2);
            this.state = 2;
            continue;
          }
          if (this.state == 16) {
            this.setMenu(2);
            this.state = 2;
          }
          continue;
        case '\u0003':
        case '4':
          this.selectedOption--;
          if (this.selectedOption < 0) {
            this.selectedOption = this.optionCount - 1;
          }
          if (this.state == 28) {
            duelCursor--;
            if (duelCursor < 0) {
              duelCursor = duelLetters.length - 1;
            }
          }
          continue;
        case '\u0004':
        case '6':
          this.selectedOption++;
          if (this.selectedOption >= this.optionCount) {
            this.selectedOption = 0;
          }
          if (this.state == 28) {
            duelCursor++;
            if (duelCursor >= duelLetters.length) {
              duelCursor = 0;
            }
          }
          continue;
        case '\u0005':
        case '2':
          this.selectedOption--;
          if (this.selectedOption < 0) {
            this.selectedOption = this.optionCount - 1;
          }
          if (this.state == 28) {
            duelLetters[duelCursor]--;
            if (duelLetters[duelCursor] < 0) {
              duelLetters[duelCursor] = 25;
            }
          }
          continue;
        case '\u0006':
        case '8':
          this.selectedOption++;
          if (this.selectedOption >= this.optionCount) {
            this.selectedOption = 0;
          }
          if (this.state == 28) {
            duelLetters[duelCursor]++;
            if (duelLetters[duelCursor] > 25) {
              duelLetters[duelCursor] = 0;
            }
          }
          continue;
        default:
          continue;
      }
    }
  }

  private void handleWordEntry() {
    while (this.keys.hasKey) {
      char key = this.keys.next();
      if (this.keys.state == 1) {
        continue;
      }
      switch (key) {
        case '\0':
        case '\u0002':
          this.sendMessage((byte) 0);
          this.state = 19;
          this.softKeysType = -1;
          this.actionsType = -1;
          continue;
        case '\u0001':
          this.pickRandomWord();
          continue;
        case '\u0003':
          this.selectedOption--;
          if (this.selectedOption < 0) {
            this.selectedOption = this.optionCount - 1;
          }
          if (this.state == 28) {
            duelCursor--;
            if (duelCursor < 0) {
              duelCursor = duelLetters.length - 1;
            }
          }
          continue;
        case '\u0004':
          this.selectedOption++;
          if (this.selectedOption >= this.optionCount) {
            this.selectedOption = 0;
          }
          if (this.state == 28) {
            duelCursor++;
            if (duelCursor >= duelLetters.length) {
              duelCursor = 0;
            }
          }
          continue;
        case '\u0005':
          this.selectedOption--;
          if (this.selectedOption < 0) {
            this.selectedOption = this.optionCount - 1;
          }
          if (this.state == 28) {
            duelLetters[duelCursor]--;
            if (duelLetters[duelCursor] < 0) {
              duelLetters[duelCursor] = 25;
            }
          }
          continue;
        case '\u0006':
          this.selectedOption++;
          if (this.selectedOption >= this.optionCount) {
            this.selectedOption = 0;
          }
          if (this.state == 28) {
            duelLetters[duelCursor]++;
            if (duelLetters[duelCursor] > 25) {
              duelLetters[duelCursor] = 0;
            }
          }
          continue;
        default:
        {
          final String letters = this.languageOptions[53];
          int more;
          // Consume the queued presses of letter keys that follow as keypad letter input
          do {
            if (key >= '2' && key <= '9') {
              int button;
              if ((button = key - 50) != this.clickedButton) {
                this.keyLetterIndex = 0;
                this.clickedButton = button;
              }
              else {
                this.keyLetterIndex = nextIndex(this.keyLetterIndex, this.keypadLetters[this.clickedButton].length);
              }
              this.currentLetter = this.keypadLetters[this.clickedButton][this.keyLetterIndex];
              duelLetters[duelCursor] = letters.lastIndexOf(this.currentLetter);
            }
            if (this.keys.hasPress('2', '9')) {
              key = this.keys.next();
              more = 1;
            }
            else {
              more = 0;
            }
          }
          while (more != 0);
          continue;
        }
      }
    }
  }

  private void handleConnectionError() {
    while (this.keys.hasKey) {
      final char key = this.keys.next();
      if (this.keys.state == 1) {
        continue;
      }
      switch (key) {
        case '\0':
        case '\u0002':
        case '5':
          this.state = 2;
          this.pintar.loadResource(2);
          this.setMenu(0);
          this.softKeysType = 2;
          this.actionsType = -1;
          this.selectedOption = this.indexOfOption(this.languageOptions[19]);
          continue;
        default:
          continue;
      }
    }
  }

  private void pickRandomWord() {
    do {
      this.wordIndex++;
      if (this.wordIndex >= this.words.length) {
        this.wordIndex = 0;
      }
    }
    while (this.words[this.wordIndex].length() != duelWordLength);

    final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    for (int index = 0; index < duelWordLength; index++) {
      duelLetters[index] = alphabet.lastIndexOf(this.words[this.wordIndex].charAt(index));
    }
  }

  private void sendMessage(final byte type) {
    this.sendMessage(type, false);
  }

  private void sendMessage(final byte type, final boolean flag) {
    byte[] message = null;
    switch (type) {
      case 0:
      case 4:
        (message = new byte[duelWordLength + 2])[1] = (byte) duelWordLength;
        for (int index = 0; index < duelWordLength; index++) {
          message[index + 2] = (byte) duelLetters[index];
        }
        break;
      case 2:
      case 3:
        message = new byte[2];
        if (flag) {
          message[1] = 1;
          break;
        }
        message[1] = 0;
        break;
      default:
        break;
    }
    message[0] = type;
    this.connection.sendCommand(message);
  }

  private boolean receiveMessage(final byte expected) {
    if (!this.connection.receive(false)) {
      if (this.connection.status() != -1) {
        this.state = 17;
        this.softKeysType = 2;
        this.actionsType = -1;
      }
      return false;
    }

    byte[] reply;
    switch ((reply = this.connection.reply)[0]) {
      case 0:
      {
        this.wordLength = reply[1];
        final String letters = this.languageOptions[53];
        this.word = "";
        for (int index = 0; index < this.wordLength; index++) {
          this.word = this.word + letters.charAt(reply[index + 2]);
        }
        this.revealed = new boolean[this.wordLength];
        this.usedLetters = new boolean[this.letterGrid.length][this.letterGrid[0].length];
        this.mistakes = 0;
        this.eventTime = 0L;
        this.statusText = this.languageOptions[22];
        this.gridX = 0;
        this.gridY = 0;
        this.softKeysType = -1;
        this.actionsType = 4;
        break;
      }
      case 2:
        if (reply[1] == 0) {
          this.state = 21;
          this.softKeysType = 2;
          this.actionsType = -1;
          break;
        }
        this.state = 22;
        this.softKeysType = 2;
        this.actionsType = -1;
        break;
      case 3:
        if (reply[1] == 0) {
          this.state = 27;
          this.softKeysType = 2;
          this.actionsType = -1;
          break;
        }
        this.state = 18;
        this.setMenu(5);
        break;
      case 4:
        this.state = 27;
        this.softKeysType = 2;
        this.actionsType = -1;
        break;
      default:
        break;
    }

    return reply[0] == expected;
  }

  private void handleMenuKeys() {
    while (this.keys.hasKey) {
      final char key = this.keys.next();
      if (this.keys.state != 0) {
        this.scrollingUp = false;
        this.scrollingDown = false;
        continue;
      }
      switch (key) {
        case '\u0003':
        case '4':
          this.selectedOption--;
          if (this.selectedOption < 0) {
            this.selectedOption = this.optionCount - 1;
          }
          break;
        case '\u0004':
        case '6':
          this.selectedOption++;
          if (this.selectedOption >= this.optionCount) {
            this.selectedOption = 0;
          }
          break;
        case '\u0005':
        case '2':
          if (this.state == 2) {
            this.selectedOption--;
            if (this.selectedOption < 0) {
              this.selectedOption = this.optionCount - 1;
            }
          }
          if (this.scroll > 0) {
            this.scroll--;
          }
          this.scrollingDown = false;
          this.scrollingUp = true;
          this.scrollTime = this.currentTime + 200L;
          break;
        case '\u0006':
        case '8':
          if (this.state == 2) {
            this.selectedOption++;
            if (this.selectedOption >= this.optionCount) {
              this.selectedOption = 0;
            }
          }
          if (this.scroll < this.maxScroll) {
            this.scroll++;
          }
          this.scrollingDown = true;
          this.scrollingUp = false;
          this.scrollTime = this.currentTime + 200L;
          break;
        default:
          break;
      }
      if (this.state == 1) {
        this.keys.clear();
        this.setMenu(0);
        this.eventTime = System.currentTimeMillis();
        this.state = 2;
      }
      else {
        final String option = this.mainMenuOptions[this.selectedOption];
        switch (key) {
          case '\0':
          case '\u0002':
          case '5':
            if (this.state != 7 && this.state != 6) {
              if (option.indexOf(this.languageOptions[6]) != -1) {
                this.song = !this.song;
                if (this.song && !this.soundPlayer.isPlaying(this.menuMusic)) {
                  this.soundPlayer.startPlayer(this.menuMusic);
                }
                else if (!this.song) {
                  this.soundPlayer.stopPlayer(this.menuMusic);
                  this.soundPlayer.stopPlayer(this.gameMusic);
                }
                this.setMenu(0);
                this.selectedOption = this.indexOfOption(this.languageOptions[6]);
                this.eventTime = System.currentTimeMillis();
                this.state = 2;
                break;
              }
              if (option.equals(this.languageOptions[5])) {
                this.setMenu(8);
                this.languageFromMenu = 1;
                this.state = 10;
                break;
              }
              if (option.equals(this.languageOptions[1])) {
                this.setMenu(1);
                break;
              }
              if (option.equals(this.languageOptions[18])) {
                this.setMenu(9);
                break;
              }
              if (!option.equals(this.languageOptions[45]) && !option.equals(this.languageOptions[46]) && !option.equals(this.languageOptions[47]) && !option.equals(this.languageOptions[48])) {
                if (option.equals(this.languageOptions[19])) {
                  this.setMenu(2);
                  break;
                }
                if (option.equals(this.languageOptions[4])) {
                  this.softKeysType = 0;
                  this.actionsType = 1;
                  this.state = 30;
                  break;
                }
                if (option.equals(this.languageOptions[21])) {
                  this.connection = new SaveStore();
                  if (this.connection.status() == -1) {
                    this.connection.startServer();
                    this.softKeysType = -1;
                    this.actionsType = 3;
                    this.state = 12;
                    break;
                  }
                  this.returnToMainMenu();
                  break;
                }
                if (option.equals(this.languageOptions[20])) {
                  this.connection = new SaveStore();
                  if (this.connection.status() == -1) {
                    this.connection.startSearch();
                    this.softKeysType = -1;
                    this.actionsType = 3;
                    this.state = 13;
                    break;
                  }
                  this.returnToMainMenu();
                  break;
                }
                if (option.equals(this.languageOptions[2])) {
                  this.setMenu(6);
                  this.state = 6;
                  this.softKeysType = -1;
                  this.actionsType = 3;
                  break;
                }
                if (option.equals(this.languageOptions[3])) {
                  this.setMenu(7);
                  this.state = 7;
                  this.softKeysType = -1;
                  this.actionsType = 3;
                  break;
                }
                if (option.equals(this.languageOptions[42])) {
                  try {
                    this.downloadUrl = this.forma.getAppProperty("URL_ECAP_GMG");
                    if (this.downloadUrl != null) {
                      this.running = false;
                      this.forma.running = false;
                      this.forma.platformRequest(this.downloadUrl);
                    }
                  } catch (Exception ex) {
                    this.setMenu(0);
                    this.softKeysType = 2;
                    this.actionsType = -1;
                    this.selectedOption = this.indexOfOption(this.languageOptions[42]);
                    this.state = 2;
                  }
                }
                break;
              }
              if (option.equals(this.languageOptions[45])) {
                this.category = 0;
              }
              if (option.equals(this.languageOptions[46])) {
                this.category = 1;
              }
              if (option.equals(this.languageOptions[47])) {
                this.category = 2;
              }
              if (option.equals(this.languageOptions[48])) {
                this.category = 3;
              }
              this.startGame(0);
              multiplayer = false;
              this.keys.clear();
            }
            break;
          case '\u0001':
            if (this.state != 6 && this.state != 7 && this.state != 29) {
              if (this.state == 2) {
                switch (this.currentMenu) {
                  case 0:
                    break;
                  case 1:
                    this.setMenu(0);
                    break;
                  case 9:
                    this.setMenu(1);
                    this.selectedOption = this.indexOfOption(this.languageOptions[18]);
                    break;
                  default:
                    this.setMenu(1);
                    this.selectedOption = this.indexOfOption(this.languageOptions[19]);
                    break;
                }
              }
              break;
            }
            this.setMenu(0);
            this.softKeysType = 2;
            this.actionsType = -1;
            if (this.state == 6) {
              this.selectedOption = this.indexOfOption(this.languageOptions[2]);
            }
            else if (this.state == 7) {
              this.selectedOption = this.indexOfOption(this.languageOptions[3]);
            }
            else if (this.state == 29) {
              this.selectedOption = this.indexOfOption(this.languageOptions[42]);
            }
            this.state = 2;
            break;
          default:
            break;
        }
      }
      this.trackCode(key);
    }
  }

  private void updateMenu() {
    if (!this.soundPlayer.isPlaying(this.menuMusic) && this.song) {
      this.soundPlayer.startPlayer(this.menuMusic);
    }

    this.handleMenuKeys();
    switch (this.state) {
      case 1:
        if (this.currentTime >= this.waitUntil) {
          this.setMenu(0);
          this.state = 2;
          return;
        }
        break;

      case 2:
        this.pintar.coverY = this.pintar.menuCoverY + (this.pintar.coverY - this.pintar.menuCoverY) / 2;
        return;

      case 6:
      case 7:
        // Keep scrolling while the key is held
        if (this.scrollTime <= this.currentTime) {
          if (this.scrollingUp) {
            if (this.scroll > 0) {
              this.scroll--;
            }
          }
          else if (this.scrollingDown && this.scroll < this.maxScroll) {
            this.scroll++;
          }
          this.scrollTime = this.currentTime + 200L;
        }
        break;

      default:
        break;
    }
  }

  private void handleLanguageMenu() {
    while (this.keys.hasKey) {
      final char key = this.keys.next();
      if (this.keys.state == 1) {
        continue;
      }
      switch (key) {
        case '\0':
        case '\u0002':
        case '5':
          this.language = this.selectedOption;
          this.saveLanguage();
          this.loadTexts();
          this.setBusy(true);
          this.pintar.startProgress(5);
          this.pintar.releaseResource(0);
          this.pintar.loadResource(2);
          this.menuMusic = this.soundPlayer.createPlayer(this.pintar.resources.read("mainMusic.mid"), 0);
          this.gameMusic = this.soundPlayer.createPlayer(this.pintar.resources.read("gameplay.mid"), 0);
          this.softKeysType = 0;
          this.actionsType = 1;
          if (this.languageFromMenu == 1) {
            this.state = 1;
            continue;
          }
          this.state = 8;
          continue;
        case '\u0003':
        case '\u0005':
        case '2':
        case '4':
          this.selectedOption--;
          if (this.selectedOption < 0) {
            this.selectedOption = 3;
          }
          continue;
        case '\u0004':
        case '\u0006':
        case '6':
        case '8':
          this.selectedOption = (this.selectedOption + 1) % 4;
          continue;
        default:
          continue;
      }
    }
  }

  private void update() {
    switch (this.state) {
      case 0:
        this.inicializador();
        return;
      case 1:
      case 2:
      case 6:
      case 7:
      case 14:
      case 29:
        this.updateMenu();
        return;
      case 3:
      case 4:
      case 5:
      case 11:
        this.updateGame();
        return;
      case 8:
        this.handleSoundPrompt();
        return;
      case 9:
        this.handlePauseMenu();
        return;
      case 10:
        this.handleLanguageMenu();
        return;
      case 12:
      case 13:
      case 15:
      case 16:
      case 18:
      case 19:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
        this.updateBluetooth();
        this.handleBluetoothKeys();
        return;
      case 17:
        this.handleConnectionError();
        return;
      case 28:
        this.handleWordEntry();
        return;
      case 30:
        this.handleExitConfirm();
        return;
      case 31:
        this.handleResume();
        break;
      case 33:
        this.handleLeaveConfirm();
        return;
      default:
        break;
    }
  }

  public final void keyPressed(final int keyCode) {
    this.keys.press(keyCode);
  }

  public final void keyReleased(final int keyCode) {
    this.keys.release(keyCode);
  }

  public final void paint(final Graphics graphics) {
    switch (this.state) {
      case 0:
        this.pintar.drawLogoSplash(graphics);
        return;
      case 1:
        this.pintar.drawCoverScreen(graphics);
        return;
      case 2:
        this.pintar.drawMenu(graphics);
        this.pintar.drawSideButtons(graphics);
        return;
      case 3:
      case 4:
      case 5:
        this.pintar.drawGameScreen(graphics);
        this.pintar.drawSideButtons(graphics);
        return;
      case 6:
        this.pintar.drawHelp(graphics);
        this.pintar.drawSideButtons(graphics);
        return;
      case 7:
        this.pintar.drawAbout(graphics);
        this.pintar.drawSideButtons(graphics);
        return;
      case 8:
        this.pintar.drawWrappedText(graphics, this.languageOptions[11]);
        this.pintar.drawSideButtons(graphics);
        return;
      case 9:
        this.pintar.drawPauseMenu(graphics);
        this.pintar.drawSideButtons(graphics);
        return;
      case 10:
        this.pintar.drawLanguageMenu(graphics, this.selectedOption);
        this.pintar.drawAcceptButton(graphics);
        return;
      case 11:
      case 25:
        this.pintar.drawWrappedText(graphics, this.languageOptions[25]);
        this.pintar.drawSideButtons(graphics);
        return;
      case 12:
        this.pintar.drawCenteredText(graphics, this.languageOptions[27]);
        this.pintar.drawSideButtons(graphics);
        return;
      case 13:
        if (this.connection != null) {
          if (this.connection.currentCount == 0) {
            this.pintar.drawCenteredText(graphics, this.languageOptions[28] + "\n" + this.languageOptions[50] + ": " + this.connection.maxCount);
          }
          else {
            this.pintar.drawCenteredText(graphics, this.languageOptions[28] + "\n" + this.languageOptions[50] + ": " + this.connection.maxCount + "\n" + this.languageOptions[51] + ": " + this.connection.currentCount + "/" + this.connection.maxCount);
          }
        }
        else {
          this.pintar.drawCenteredText(graphics, this.languageOptions[28]);
        }
        this.pintar.drawSideButtons(graphics);
        return;
      case 15:
        this.pintar.drawWrappedText(graphics, this.languageOptions[37]);
        this.pintar.drawSideButtons(graphics);
        return;
      case 16:
        this.pintar.drawMenu(graphics);
        this.pintar.drawSideButtons(graphics);
        return;
      case 17:
        this.pintar.drawWrappedText(graphics, this.languageOptions[36]);
        this.pintar.drawSideButtons(graphics);
        return;
      case 18:
        this.pintar.drawWordLengthMenu(graphics);
        this.pintar.drawSideButtons(graphics);
        return;
      case 19:
        this.pintar.drawWrappedText(graphics, this.languageOptions[31]);
        this.pintar.drawSideButtons(graphics);
        return;
      case 20:
        this.pintar.drawProgressBar(graphics);
        return;
      case 21:
        this.pintar.drawWrappedText(graphics, this.languageOptions[32]);
        this.pintar.drawSideButtons(graphics);
        return;
      case 22:
        this.pintar.drawWrappedText(graphics, this.languageOptions[33]);
        this.pintar.drawSideButtons(graphics);
        return;
      case 23:
        this.pintar.drawWrappedText(graphics, this.languageOptions[34]);
        this.pintar.drawSideButtons(graphics);
        return;
      case 24:
        this.pintar.drawWrappedText(graphics, this.languageOptions[35]);
        this.pintar.drawSideButtons(graphics);
        return;
      case 26:
        this.pintar.drawWrappedText(graphics, this.languageOptions[31]);
        this.pintar.drawSideButtons(graphics);
        return;
      case 27:
        this.pintar.drawWrappedText(graphics, this.languageOptions[30]);
        this.pintar.drawSideButtons(graphics);
        return;
      case 28:
        this.pintar.drawWordEntry(graphics);
        this.pintar.drawSideButtons(graphics);
        return;
      case 29:
        this.pintar.drawNoticeText(graphics, this.languageOptions[43]);
        this.pintar.drawSideButtons(graphics);
        return;
      case 30:
      case 33:
        this.pintar.drawWrappedText(graphics, this.languageOptions[52]);
        this.pintar.drawSideButtons(graphics);
        return;
      case 31:
        this.pintar.drawPauseScreen(graphics);
        break;
      default:
        break;
    }
  }

  public final void run() {
    this.running = true;

    while (this.running) {
      this.currentTime = System.currentTimeMillis() - this.timeOffset;

      this.update();
      this.repaint();
      this.serviceRepaints();
      long currtime;
      // Aim for 40 ms per frame; otherwise yield briefly
      if ((currtime = System.currentTimeMillis() - this.timeOffset) - this.currentTime < 40L) {
        sleep(40 - (int) (currtime - this.currentTime));
        continue;
      }

      sleep(5);
    }
  }
}
