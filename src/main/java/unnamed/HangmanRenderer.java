/*
 * Draws the screens of a hangman game on a fixed 128 by 160 canvas, reading game state from the
 * HangmanCanvas it is given and holding the sprites, font and cover image it loads. All layout
 * rests on a square cell derived from the font, so loadResource(1) must run before any drawing or
 * layout method, and computeLayout also needs the cover image. Resources are loaded and released
 * one type at a time. Each load bumps a progress counter and forces a synchronous repaint, so
 * drawProgressBar can show the step. Most screens first paint a lined-paper background, then place
 * text and sprites on rows counted by getRowY.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HangmanRenderer {
  private HangmanCanvas canvas;

  private AnimatedSprite logoSprite = null;

  private AnimatedSprite cursorSprite = null;

  private AnimatedSprite hangmanSprite = null;
  private AnimatedSprite buddySprite = null;

  public BitmapFont font = null;

  public Image coverImage = null;

  private int progress = 0;

  /**
   * Divisor for the progress bar fill, so startProgress must set it to a positive value before
   * drawProgressBar runs.
   */
  private int progressMax = 0;

  public ResourceLoader resources;
  /**
   * Height of one row of the background grid and the unit for most positions, set from the font in
   * loadResource(1).
   */
  private int cellSize;
  private int rowCount;
  private int columnCount;
  /**
   * Top of the cover image, either set by computeLayout to centre the image vertically or set to 0
   * by resetBoard.
   */
  public int coverY;
  public int menuCoverY;


  /**
   * These three arrays are indexed by the same language number 0 to 3, in the same order.
   */
  public static final String[] languagePrompts = { "SELECCIONE IDIOMA:", "CHOOSE YOUR LANGUAGE:", "WÄHLEN SIE IHRE SPRACHE:", "CHOISIR VOTRE LANGUE:" };

  public static final String[] languageNames = { "ESPAÑOL", "ENGLISH", "DEUTSCH", "FRENCH" };

  public static final String[] acceptLabels = { "ACEPTAR", "ACCEPT", "ANNEHEM", "ACCEPTER" }; 

  public HangmanRenderer(HangmanCanvas inCanvas) {
    canvas = inCanvas;
    resources = new ResourceLoader();
  }

  /**
   * Starts a new loading sequence, and the bar fills as loadResource or advanceProgress push
   * progress toward this maximum.
   */
  public final void startProgress(int inProgressMax) {
    progressMax = inProgressMax;
    progress = 0;
  }

  /**
   * Type numbers map to resources: 0 logo, 1 font, 2 cover, 4 cursor, 5 hangman figure, 6 buddy.
   * Any other type loads nothing but still advances progress.
   */
  public final void loadResource(int type) {
    switch (type) {
    case 0: 
      logoSprite = new AnimatedSprite(resources.loadSpriteData("logo.lqa"));
      break;
    case 1: 
      font = new BitmapFont(resources.loadFontData("fontMenu.ssf"));

      // Example: a font 8 pixels high with spacing 2 gives a cell of 10, then 16 rows and 11 extra
      // vertical lines.
      cellSize = font.height + font.spacing;

      rowCount = 160 / cellSize;

      // One column is subtracted because vertical lines start at the second cell, leaving the
      // first cell as a margin.
      columnCount = 128 / cellSize - 1;
      break;
    case 2: 
      coverImage = resources.loadImage("cover.png");
      break;

    case 4: 
      cursorSprite = new AnimatedSprite(resources.loadSpriteData("menucursor.lqa"));
      break;

    case 5: 
      hangmanSprite = new AnimatedSprite(resources.loadSpriteData("hangman.lqa"));
      break;

    case 6: 
      buddySprite = new AnimatedSprite(resources.loadSpriteData("buddy.lqa"));
    }

    // Repainting and servicing the repaint here makes each loading step visible at once, before
    // the next resource is read.
    advanceProgress();
    canvas.repaint();
    canvas.serviceRepaints();
  }

  public final void resetBoard() {
    coverY = 0;
  }

  public final void advanceProgress() {
    progress++;
  }

  /**
   * Only types 0 to 2 are released. Clearing the reference lets System.gc reclaim the object
   * before the next repaint.
   */
  public final void releaseResource(int type) {
    switch (type) {
    case 0: 
      logoSprite = null;
      break;
    case 1: 
      font = null;
      break;
    case 2: 
      coverImage = null;
    }

    System.gc();
    canvas.repaint();
    canvas.serviceRepaints();
  }

  public final void drawPauseScreen(Graphics g) {
    g.setColor(0);
    g.fillRect(0, 0, 128, 160);

    g.setColor(16777215);

    // Falls back to fixed English text when the language table has no entries 54 and 55.
    if ((canvas.languageOptions == null) || (canvas.languageOptions.length < 56)) {
      String paused = "GAME PAUSED";

      String press = "PRESS 5";

      String tocont = "TO CONTINUE...";

      g.setColor(16777215);
      // Anchor 33 is bottom and horizontal centre and 17 is top and horizontal centre, so the
      // first line sits just above the screen middle and the next starts at it.
      g.drawString(paused, 64, 80, 33);
      g.drawString(press, 64, 80, 17);
      g.drawString(tocont, 64, 80 + g.getFont().getHeight(), 17);
    } else {
      g.drawString(canvas.languageOptions[54], 64, 80, 33);

      g.drawString(canvas.languageOptions[55], 64, 80, 17);
    }
  }

  public final void drawCoverScreen(Graphics g) {
    drawBackgroundGrid(g);

    g.drawImage(coverImage, 64, 80, 3);
  }

  public final void computeLayout() {
    // Needs the font, the cover image and canvas.maxOptionCount to be set.
    menuCoverY = (160 - getRowY(rowCount - canvas.maxOptionCount - 2)) / 2;
    coverY = 80 - coverImage.getHeight() / 2;
  }

  public final void drawPauseMenu(Graphics g) {
    drawBackgroundGrid(g);

    drawLetterGrid(g);

    // The figure height, measured in whole cells, is added to the letter grid rows to find the
    // middle of the used area.
    int figureRows = hangmanSprite.frameHeight(0) / cellSize;

    int row = 2 + canvas.letterGrid.length + figureRows + 1 - 3;
    // Example: 3 grid rows, 4 figure rows and 4 options give 2+3+4+1-3 = 7, then 3+3-2 = 4, so the
    // options start on row 4.
    row = 3 + row / 2 - canvas.optionCount / 2;
    int y = getRowY(row);

    for (int n = 0; n < canvas.optionCount; n++) {
      font.drawText(g, canvas.mainMenuOptions[n].toCharArray(), 64, y, 17);
      if (n == canvas.selectedOption) drawCursor(g, 64, y + font.height / 2);
      y += cellSize;
    }

    drawWordSlots(g);
  }

  public final void drawGameScreen(Graphics g) {
    drawBackgroundGrid(g);

    drawLetterGrid(g);

    // The letter cursor appears only in state 3, and only once a second has passed since
    // canvas.eventTime.
    if ((canvas.currentTime >= canvas.eventTime + 1000L) && (canvas.state == 3)) drawLetterCursor(g, canvas.gridX, canvas.gridY);

    drawHintText(g);

    drawFigure(g);

    drawWordSlots(g);
  }

  private void drawWordSlots(Graphics g) {
    int hangmanHeight = hangmanSprite.frameHeight(0);
    int matrixBottom = hangmanHeight + canvas.letterGrid.length * cellSize;
    int freeSpace = 160 - matrixBottom;
    // Places the slots on the row in the middle of the space left below the figure and letter
    // grid.
    int spaceRow = (160 - freeSpace / 2) / cellSize;
    int y = getRowY(2 + spaceRow - 1);

    // Centring uses cellSize plus spacing per letter, while the loop below steps 4 pixels less per
    // letter.
    int slotSpacing = canvas.wordLength * (cellSize + font.spacing);
    int slotOriginX = (128 - slotSpacing) / 2;
    int x = 21 + slotOriginX;

    for (int n = 0; n < canvas.wordLength; n++) {
      char letter;
      // Letters not yet revealed are drawn as underscores.
      if (canvas.revealed[n]) letter = canvas.word.charAt(n); else
        letter = '_';
      font.drawText(g, String.valueOf(letter).toCharArray(), x, y, 20);

      x += cellSize + font.spacing - 4;
    }
  }

  private void drawHintText(Graphics g) {
    // The hint box starts to the right of the margin column, one cell, and the figure's width,
    // beside the figure.
    int boxX = getColumnX() + cellSize + hangmanSprite.frameWidth(0);
    int boxY = getRowY(2 + canvas.letterGrid.length);

    int h = hangmanSprite.frameHeight(0) + cellSize;

    boxY = boxY - 25;
    char[] statusText = canvas.statusText.toCharArray();
    font.drawTextBox(g, statusText, boxX, boxY, 64, h, 6);
  }

  private void drawFigure(Graphics g) {
    // The figure goes just below the letter grid, shifted 30 pixels left of centre to leave room
    // for the hint box.
    int y = getRowY(canvas.letterGrid.length);
    y += 3;
    int x = (128 - hangmanSprite.frameWidth(0)) / 2;
    x -= 30;

    // The mistake count picks the figure frame, and time since eventTime drives its animation.
    hangmanSprite.draw(g, canvas.mistakes, System.currentTimeMillis() - canvas.eventTime, x, y, false);
  }

  private void drawLetterCursor(Graphics g, int column, int row) {
    // Starts at the middle of the first grid row's text. The row offset is added after the column
    // is chosen.
    int y = getRowY(0) + font.height / 2;
    y += 2;
    int x = 0;

    // the third row centres the cursor on the width of the first row's letter
    if (row == 2) x = 20 + (cellSize * column + font.textWidth(String.valueOf(canvas.letterGrid[0][column]).toCharArray()) / 2); else
      x = 20 + (cellSize * column + font.textWidth(String.valueOf(canvas.letterGrid[row][column]).toCharArray()) / 2);

    y += cellSize * row;

    // Frame 10 of the hangman sprite is used as the letter cursor.
    hangmanSprite.draw(g, 10, System.currentTimeMillis(), x, y, true);
  }

  private void drawLetterGrid(Graphics g) {
    int y = getRowY(0) + 2;
    int step = cellSize;
    for (int row = 0; row < canvas.letterGrid.length; row++) {
      int x = 20;
      for (int col = 0; col < canvas.letterGrid[row].length; col++) {
        font.drawText(g, String.valueOf(canvas.letterGrid[row][col]).toCharArray(), x, y, 20);
        // Used letters get frame 9 of the hangman sprite drawn over their centre.
        if (canvas.usedLetters[row][col]) {
          int letterWidth = font.textWidth(String.valueOf(canvas.letterGrid[row][col]).toCharArray());
          hangmanSprite.draw(g, 9, 0L, x + letterWidth / 2, y + font.height / 2 + 2, false);
        }
        x += step;
      }
      y += cellSize;
    }
  }

  private void drawCursor(Graphics g, int midX, int midY) {
    int x = midX;
    int w = cursorSprite.frameWidth(0);
    // Keeps the sprite's left half on screen. Example: width 12 at midX 4 gives 4-6 = -2, so x
    // moves to 6+5 = 11.
    if (x - (w >> 1) <= 0) x = (w >> 1) + 5;
    cursorSprite.draw(g, 0, System.currentTimeMillis(), x, midY, true);
  }

  public final void drawLogoSplash(Graphics g) {
    g.setColor(16777215);
    g.fillRect(0, 0, 128, 160);
    logoSprite.draw(g, 0, System.currentTimeMillis(), 64, 80, true);
  }

  private void drawCoverImage(Graphics g) {
    setFullClip(g);
    g.drawImage(coverImage, 64, coverY, 17);
  }

  private void drawBackgroundGrid(Graphics g) {
    setFullClip(g);
    g.setColor(16777215);
    g.fillRect(0, 0, 128, 160);

    g.setColor(13028043);
    // Horizontal rules start one cell down, so the top cell stays clear.
    int y = cellSize;
    for (int i = 0; i < rowCount; i++) {
      g.drawLine(0, y, 128, y);
      y += cellSize;
    }
    int x = cellSize * 2;
    for (int i = 0; i < columnCount; i++) {
      g.drawLine(x, 0, x, 160);
      x += cellSize;
    }
    g.setColor(16231138);
    // Drawn last in its own colour so the margin line lies over the grid.
    g.drawLine(cellSize, 0, cellSize, 160);
  }

  public final void drawMenu(Graphics g) {
    drawBackgroundGrid(g);
    drawCoverImage(g);
    // The buddy is hidden when the selected option matches language entry 20 or 21, except in menu
    // 9 where it always shows.
    if ((canvas.currentMenu == 9) || (!canvas.mainMenuOptions[canvas.selectedOption].equals(canvas.languageOptions[21]) && !canvas.mainMenuOptions[canvas.selectedOption].equals(canvas.languageOptions[20]))) 
      drawBuddyPanel(g);
    drawChoiceList(g);
  }

  public final void drawCenteredText(Graphics g, String str) {
    drawBackgroundGrid(g);
    drawCoverImage(g);

    // Counts the rows below the bottom of the cover image, and the text starts two rows above the
    // middle of that space.
    int minMenuRows = rowCount - (coverY + coverImage.getHeight()) / cellSize;
    int row = minMenuRows / 2 + (coverY + coverImage.getHeight()) / cellSize;
    row -= 2;
    int y = getRowY(row);

    int x = font.height * 2;
    int w = 128 - (font.height << 2);
    int h = 160;

    font.drawTextBox(g, str.toCharArray(), x, y, w, h, 17);
  }

  public final void drawNoticeText(Graphics g, String str) {
    drawBackgroundGrid(g);
    drawCoverImage(g);

    int row = rowCount;
    // Starts one row below the screen's middle row.
    int y = getRowY((row >> 1) + 1);

    int x = font.height * 2;
    int w = 128 - (font.height << 2);
    int h = 160;

    font.drawTextBox(g, str.toCharArray(), x, y, w, h, 17);
  }

  private void drawBuddyPanel(Graphics g) {
    setFullClip(g);

    // Same start row as drawChoiceList uses outside menu 9, so the buddy is centred on the option
    // block.
    int minMenuRows = rowCount - canvas.maxOptionCount - 2;

    int y = getRowY(minMenuRows) + canvas.maxOptionCount * cellSize / 2;

    int x = 108;

    buddySprite.draw(g, 0, System.currentTimeMillis() - canvas.eventTime, x, y, true);
  }

  private int getRowY(int row) {
    // Example: cellSize 10 and spacing 2 put row 3 at 30+2-1 = 31.
    return row * cellSize + font.spacing - 1;
  }

  private int getColumnX() {
    return cellSize + font.spacing;
  }

  private void drawChoiceList(Graphics g) {
    setFullClip(g);
    int x = getColumnX() + cellSize;
    int y = 0;
    // Menu 9 draws a title from entry 44 one row below a start two rows higher, then skips a row,
    // so its options begin one row lower than in other menus.
    if (canvas.currentMenu == 9) {
      int row = rowCount - canvas.maxOptionCount - 4;
      y = getRowY(row);
      y += cellSize;
      font.drawText(g, canvas.languageOptions[44].toCharArray(), x, y, 20);
      y += cellSize;
      y += cellSize;
    } else {
      int row = rowCount - canvas.maxOptionCount - 2;
      y = getRowY(row);
    }
    for (int n = 0; n < canvas.optionCount; n++) {
      font.drawText(g, canvas.mainMenuOptions[n].toCharArray(), x, y, 20);
      if (n == canvas.selectedOption) drawCursor(g, x + font.textWidth(canvas.mainMenuOptions[n].toCharArray()) / 2, y + font.height / 2);
      y += cellSize;
    }
  }

  public final void drawAcceptButton(Graphics g) {
    // selectedOption is used here as a language index, so it must be 0 to 3.
    font.drawText(g, acceptLabels[canvas.selectedOption].toCharArray(), getColumnX(), 158, 36);
  }

  public final void drawSideButtons(Graphics g) {
    // A type of -1 leaves that soft key unlabelled. Anchors 36 and 40 pin the labels to the
    // bottom-left and bottom-right corners.
    if (canvas.softKeysType != -1) font.drawText(g, canvas.languageOptions[12 + canvas.softKeysType].toCharArray(), getColumnX(), 158, 36);
    if (canvas.actionsType != -1) font.drawText(g, canvas.languageOptions[12 + canvas.actionsType].toCharArray(), 128 - getColumnX(), 158, 40);
  }

  public final void drawProgressBar(Graphics g) {
    // The bar spans the width minus the margin column on each side.
    int iBarWidth = 128 - (getColumnX() << 1);

    int iBarHeight = font.height;

    int x = (128 - iBarWidth) / 2;
    int row = rowCount;
    int y = getRowY(row / 2) - font.spacing / 2 + 1;

    drawBackgroundGrid(g);
    setFullClip(g);
    g.setColor(16755421);
    g.drawRect(x, y, iBarWidth - 1, iBarHeight - 1);
    g.setColor(7233214);
    // The fill is proportional to progress. Example: 3 of 6 steps in a 104-wide bar fills 3*102/6
    // = 51 pixels.
    g.fillRect(x + 1, y + 1, progress * (iBarWidth - 2) / progressMax, iBarHeight - 2);
    // The heading is drawn only once the language table is present.
    if ((font != null) && (canvas.languageOptions != null)) {
      row = rowCount / 2 - 1;
      font.drawText(g, canvas.languageOptions[0].toCharArray(), 64, getRowY(row), 17);
    }
  }

  public final void drawHelp(Graphics g) {
    // Leaves three text rows of the screen for the heading and arrows.
    int listHeight = 160 - (font.height + font.spacing) * 3;
    int iMenuTop = font.height + font.spacing * 2;
    drawBackgroundGrid(g);

    short[][] scrollBoard = canvas.sourceLines;
    int rows = scrollBoard.length;
    int maxSteps = listHeight / (font.height + font.spacing);
    // Shared with drawScrollArrows. Example: 130 pixels at 10 per line gives 13 visible lines, so
    // 20 lines allow 7 scroll steps. Fewer lines than fit give a negative value, which hides the
    // down arrow.
    canvas.maxScroll = (rows - maxSteps);

    font.drawScrollList(g, canvas.languageOptions[9].toCharArray(), scrollBoard, iMenuTop, iMenuTop, 128, 20, canvas.scroll, maxSteps);
    drawScrollArrows(g);
  }

  public final void drawAbout(Graphics g) {
    int listHeight = 160 - (font.height + font.spacing) * 3;
    int iMenuTop = font.height + font.spacing * 2;
    drawBackgroundGrid(g);

    short[][] scrollBoard = canvas.sourceLines;
    int rows = scrollBoard.length;
    int maxSteps = listHeight / (font.height + font.spacing);
    canvas.maxScroll = (rows - maxSteps);

    font.drawScrollList(g, canvas.languageOptions[10].toCharArray(), scrollBoard, iMenuTop, iMenuTop, 128, 20, canvas.scroll, maxSteps);
    drawScrollArrows(g);
  }

  private void drawScrollArrows(Graphics g) {
    g.setClip(0, 0, 128, 160);
    int hcenter = 64;
    int vlow = 145;
    int vubi = 3;
    int vup8 = vubi + 5;

    // Each arrow is three stacked V lines, so it draws as a thick chevron. The down arrow shows
    // while more lines lie below and the up arrow once scrolled.
    if (canvas.scroll < canvas.maxScroll) {
      g.drawLine(hcenter - 5, vlow - 5, hcenter, vlow);
      g.drawLine(hcenter - 5, vlow - 1 - 5, hcenter, vlow - 1);
      g.drawLine(hcenter - 5, vlow - 2 - 5, hcenter, vlow - 2);

      g.drawLine(hcenter + 5, vlow - 5, hcenter, vlow);
      g.drawLine(hcenter + 5, vlow - 1 - 5, hcenter, vlow - 1);
      g.drawLine(hcenter + 5, vlow - 2 - 5, hcenter, vlow - 2);
    }
    if (canvas.scroll > 0) {
      g.drawLine(hcenter, vubi, hcenter - 5, vup8);
      g.drawLine(hcenter, vubi + 1, hcenter - 5, vup8 + 1);
      g.drawLine(hcenter, vubi + 2, hcenter - 5, vup8 + 2);

      g.drawLine(hcenter, vubi, hcenter + 5, vup8);
      g.drawLine(hcenter, vubi + 1, hcenter + 5, vup8 + 1);
      g.drawLine(hcenter, vubi + 2, hcenter + 5, vup8 + 2);
    }
  }

  public final void drawWrappedText(Graphics g, String str) {
    int row = rowCount;
    int y = getRowY(row / 2);
    // A 98-pixel box at x 15 leaves equal 15-pixel margins on the 128-pixel screen.
    int x = 15;
    int w = 98;

    int h = cellSize * 4;

    drawBackgroundGrid(g);
    font.drawTextBox(g, str.toCharArray(), x, y, w, h, 17);
  }

  public final void drawWordEntry(Graphics g) {
    drawBackgroundGrid(g);
    int row = 0;
    int col = 0;
    int y = 80;
    int wordWidth = HangmanCanvas.duelWordLength * (cellSize + font.spacing);
    int x = (128 - wordWidth) / 2;
    for (int i = 0; i < HangmanCanvas.duelLetters.length; i++) {
      // duelLetters holds flat indexes into letterGrid. Example: with 9 letters per row, index 20
      // splits into row 2, column 2.
      row = HangmanCanvas.duelLetters[i] / canvas.letterGrid[0].length;
      col = HangmanCanvas.duelLetters[i] - row * canvas.letterGrid[0].length;
      char character = canvas.letterGrid[row][col];
      font.drawText(g, String.valueOf(character).toCharArray(), x, y, 20);
      y += font.height;
      // An underscore goes one font height below each letter, and the selected letter's cursor
      // sits beneath it.
      font.drawText(g, String.valueOf('_').toCharArray(), x, y, 20);
      y -= font.height;
      if (HangmanCanvas.duelCursor == i) {
        int xcursor = font.textWidth(String.valueOf(character).toCharArray()) / 2;
        xcursor += x;
        int ycursor = y + (font.height + font.spacing) / 2;
        ycursor += font.height;
        hangmanSprite.draw(g, 10, System.currentTimeMillis(), xcursor, ycursor, true);
      }
      x += cellSize + font.spacing;
    }
  }

  public final void drawWordLengthMenu(Graphics g) {
    int x = 15;
    int row = rowCount;
    int y = getRowY(row / 2);
    int w = 98;

    int h = cellSize * 3;
    int yadd = font.height + font.spacing;
    int xcursor = 64;

    drawBackgroundGrid(g);

    // The title sits three lines above the first of four options, whose order matches
    // selectedOption 0 to 3.
    font.drawTextBox(g, canvas.languageOptions[41].toCharArray(), x, y - yadd - yadd - yadd, w, h, 17);
    font.drawTextBox(g, canvas.languageOptions[49].toCharArray(), x, y, w, h, 17);
    if (0 == canvas.selectedOption) {
      drawCursor(g, xcursor, y + font.height / 2);
    }
    y += yadd;
    font.drawTextBox(g, canvas.languageOptions[38].toCharArray(), x, y, w, h, 17);
    if (1 == canvas.selectedOption) {
      drawCursor(g, xcursor, y + font.height / 2);
    }
    y += yadd;
    font.drawTextBox(g, canvas.languageOptions[39].toCharArray(), x, y, w, h, 17);
    if (2 == canvas.selectedOption) {
      drawCursor(g, xcursor, y + font.height / 2);
    }
    y += yadd;
    font.drawTextBox(g, canvas.languageOptions[40].toCharArray(), x, y, w, h, 17);
    if (3 == canvas.selectedOption) {
      drawCursor(g, xcursor, y + font.height / 2);
    }
  }

  public final void drawLanguageMenu(Graphics g, int languageSelected) {
    drawBackgroundGrid(g);

    int yspace = font.height + font.spacing;
    // The prompt, in the highlighted language, goes two lines above the first name at y 66. Names
    // are 17 pixels apart.
    int yselected = 66 - yspace * 2;

    font.drawText(g, languagePrompts[languageSelected].toCharArray(), 64, yselected, 17);
    int y = 66;
    int x = 64;
    int selectbox = 17;
    for (int i = 0; i < 4; i++) {
      setFullClip(g);

      if (i == languageSelected) {
        int ycursor = y + font.height / 2;
        drawCursor(g, x, ycursor);
      }

      font.drawText(g, languageNames[i].toCharArray(), 64, y, 17);
      y += selectbox;
    }
  }

  private static void setFullClip(Graphics g) {
    g.setClip(0, 0, 128, 160);
  }
}
