package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sprite of numbered frames, each an animation of one or more PNG images shown for a number of
 * milliseconds each, drawn with its own reference point at the given place.
 *
 * The file (.lqa): the frame count; then for each frame the reference point's x and y, the
 * milliseconds each image shows, the image count, and each image as a length and its PNG bytes.
 */
public final class AnimatedSprite {
  private Image[][] images;
  private int[] referenceX;
  private int[] referenceY;
  private int[] imageTimes;

  public AnimatedSprite(final DataInputStream input) {
    try {
      final int frames = input.readUnsignedByte();
      this.images = new Image[frames][];
      this.referenceX = new int[frames];
      this.referenceY = new int[frames];
      this.imageTimes = new int[frames];
      for (int frame = 0; frame < frames; frame++) {
        this.referenceX[frame] = input.readUnsignedByte();
        this.referenceY[frame] = input.readUnsignedByte();
        // A time of 0 would divide by zero in draw, so each image shows for at least 1 ms.
        this.imageTimes[frame] = Math.max(1, input.readUnsignedShort());
        this.images[frame] = new Image[input.readUnsignedByte()];
        for (int index = 0; index < this.images[frame].length; index++) {
          final byte[] png = new byte[input.readUnsignedShort()];
          input.readFully(png);
          this.images[frame][index] = Image.createImage(png, 0, png.length);
        }
      }
      input.close();
    } catch (final Exception ex) {
      ex.printStackTrace();
    }
  }

  // Draws the image that the time into the animation reaches: a looping frame starts over, any
  // other stays on its last image.
  public final void draw(final Graphics graphics, final int frame, final long time, final int x, final int y, final boolean loop) {
    // Negative times count as 0. For example, with 100 ms an image and 2 images, a time of 350
    // gives step 3: a looping frame shows image 1 (3 % 2) and any other shows image 1 (its last).
    final long step = Math.max(0L, time) / this.imageTimes[frame];
    final int count = this.images[frame].length;
    final int index = (int) (loop ? step % count : Math.min(step, count - 1));
    graphics.drawImage(this.images[frame][index], x - this.referenceX[frame], y - this.referenceY[frame], Graphics.TOP | Graphics.LEFT);
  }

  /**
   * The size is that of the frame's first image, so every frame needs at least one.
   */
  public final int frameWidth(final int frame) {
    return this.images[frame][0].getWidth();
  }

  public final int frameHeight(final int frame) {
    return this.images[frame][0].getHeight();
  }
}
