package com.lemonquest.juegohorca;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.HangmanCanvas;

/**
 * The MIDlet that the phone starts: it shows the game's canvas, runs the canvas's loop on a thread
 * of its own and ends when that loop ends.
 */
public final class GameMIDlet extends MIDlet implements Runnable {
  public boolean running;
  private HangmanCanvas canvas;

  public final void startApp() {
    // startApp runs again after every pause, so the canvas and its thread are made only on the
    // first call.
    if (this.canvas == null) {
      this.canvas = new HangmanCanvas(this);
      this.running = true;
      Display.getDisplay(this).setCurrent(this.canvas);
      new Thread(this).start();
    }
  }

  // The phone interrupts: the game keeps its screen and sound setting, goes quiet and shows the
  // pause screen until 5 is pressed.
  public final void pauseApp() {
    // Pausing while the pause screen shows would save that screen as the one to return to, so it
    // is skipped.
    if (this.canvas == null || this.canvas.state == 31) {
      return;
    }
    HangmanCanvas.pausedState = this.canvas.state;
    this.canvas.savedSong = this.canvas.song;
    this.canvas.song = false;
    if (this.canvas.soundPlayer.isPlaying(this.canvas.menuMusic)) {
      this.canvas.soundPlayer.stopPlayer(this.canvas.menuMusic);
    }
    if (this.canvas.soundPlayer.isPlaying(this.canvas.gameMusic)) {
      this.canvas.soundPlayer.stopPlayer(this.canvas.gameMusic);
    }
    this.canvas.state = 31;
  }

  public final void destroyApp(final boolean unconditional) {
  }

  public final void run() {
    this.canvas.run();
    // The MIDlet ends only when the canvas's loop returns.
    this.notifyDestroyed();
  }
}
