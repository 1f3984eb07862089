package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

/**
 * Opens the renderer's and the music's files by name from the root of the suite's JAR.
 */
public final class ResourceLoader {
  public final DataInputStream loadSpriteData(final String name) {
    // Names are taken from the root of the JAR, never relative to the package.
    return new DataInputStream(ResourceUtil.openResource("/" + name));
  }

  public final DataInputStream loadFontData(final String name) {
    return new DataInputStream(ResourceUtil.openResource("/" + name));
  }

  public final Image loadImage(final String name) {
    try {
      // A missing or unreadable image gives null, and callers must check for it.
      return Image.createImage("/" + name);
    } catch (final Exception ex) {
      return null;
    }
  }

  public final byte[] read(final String name) {
    return ResourceUtil.readBytes(ResourceUtil.openResource("/" + name));
  }
}
