package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

/**
 * The duel's Bluetooth link (JSR-82): offers the game's service and waits for a player, or finds
 * the phones that offer it and connects to one; then carries the canvas's messages, each sent as
 * its length and its bytes and read on a thread of its own into a queue.
 *
 * status() is -1 while all is well, 0 when the phone has no Bluetooth, 1 when a service could not
 * be offered, searched for or connected to, and 2 when the link is lost.
 */
public final class SaveStore implements DiscoveryListener, Runnable {
  /**
   * The host and the searching phone find each other only by this service UUID.
   */
  private static final UUID GAME_UUID = new UUID("2d26618601fb47c28d9f10b8ec891363", false);
  public boolean connected;
  public int maxCount;
  public int currentCount;
  public String[] deviceNames;
  public int deviceCount;
  public byte[] reply;
  private int status = -1;
  private LocalDevice localDevice;
  private StreamConnectionNotifier notifier;
  private StreamConnection link;
  private DataInputStream input;
  private DataOutputStream output;
  private final Vector messages = new Vector();
  private final Vector devices = new Vector();
  private String[] urls;
  private String foundUrl;
  private boolean inquiring;
  private int searchId = -1;

  public SaveStore() {
    try {
      this.localDevice = LocalDevice.getLocalDevice();
    } catch (final Throwable ex) {
      // Throwable, not Exception, so errors from a phone without the Bluetooth API end here as
      // well.
      this.status = 0;
    }
  }

  public final int status() {
    return this.status;
  }

  public final void startServer() {
    try {
      this.localDevice.setDiscoverable(DiscoveryAgent.GIAC);
      this.notifier = (StreamConnectionNotifier) Connector.open("btspp://localhost:" + GAME_UUID + ";name=Hangman");
      new Thread(this).start();
    } catch (final Exception ex) {
      this.status = 1;
    }
  }

  // Waits for a player when hosting, then reads the messages until the link closes.
  public final void run() {
    try {
      // The host has no link until a player connects. A joining phone opens its link in select
      // before starting this thread.
      if (this.link == null) {
        this.open(this.notifier.acceptAndOpen());
        this.connected = true;
      }
      while (true) {
        // The length is one unsigned byte, so messages hold at most 255 bytes.
        final byte[] message = new byte[this.input.readUnsignedByte()];
        this.input.readFully(message);
        // Vector is synchronized: this thread adds messages and the game loop takes them.
        this.messages.addElement(message);
      }
    } catch (final Exception ex) {
      // Any failed read, including the other phone closing the link, ends the thread as a lost
      // link.
      this.status = 2;
    }
  }

  private void open(final StreamConnection connection) throws Exception {
    this.link = connection;
    this.input = connection.openDataInputStream();
    this.output = connection.openDataOutputStream();
  }

  public final void startSearch() {
    try {
      this.inquiring = true;
      this.localDevice.getDiscoveryAgent().startInquiry(DiscoveryAgent.GIAC, this);
    } catch (final Exception ex) {
      this.inquiring = false;
      this.status = 1;
    }
  }

  public final boolean isSearching() {
    // maxCount grows with each device found, so searching lasts until every device has had its
    // service search.
    return this.inquiring || this.currentCount < this.maxCount;
  }

  // Once the inquiry is over, searches the devices found for the game's service, one at a time.
  public final void poll() {
    // Only one service search runs at a time; searchId is -1 when none is running.
    if (this.inquiring || this.searchId != -1 || this.currentCount >= this.maxCount) {
      return;
    }
    try {
      this.searchId = this.localDevice.getDiscoveryAgent().searchServices(null, new UUID[] { GAME_UUID }, (RemoteDevice) this.devices.elementAt(this.currentCount), this);
    } catch (final Exception ex) {
      // A device that cannot be searched is skipped.
      this.currentCount++;
    }
  }

  public final void deviceDiscovered(final RemoteDevice device, final DeviceClass deviceClass) {
    this.devices.addElement(device);
    this.maxCount = this.devices.size();
  }

  public final void inquiryCompleted(final int discoveryType) {
    // The lists are sized to the devices found; only the first deviceCount entries are filled.
    this.urls = new String[this.devices.size()];
    this.deviceNames = new String[this.devices.size()];
    this.inquiring = false;
  }

  public final void servicesDiscovered(final int transactionId, final ServiceRecord[] records) {
    // Only the first record found is used.
    this.foundUrl = records[0].getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
  }

  public final void serviceSearchCompleted(final int transactionId, final int responseCode) {
    if (this.foundUrl != null) {
      // Upper case, as the font draws it
      final RemoteDevice device = (RemoteDevice) this.devices.elementAt(this.currentCount);
      try {
        this.deviceNames[this.deviceCount] = device.getFriendlyName(false).toUpperCase();
      } catch (final Exception ex) {
        this.deviceNames[this.deviceCount] = device.getBluetoothAddress();
      }
      this.urls[this.deviceCount++] = this.foundUrl;
      this.foundUrl = null;
    }
    this.searchId = -1;
    // The next device is searched on the next poll.
    this.currentCount++;
  }

  public final void cancel() {
    final DiscoveryAgent agent = this.localDevice.getDiscoveryAgent();
    if (this.inquiring) {
      agent.cancelInquiry(this);
    }
    if (this.searchId != -1) {
      agent.cancelServiceSearch(this.searchId);
    }
  }

  public final void select(final int index) {
    try {
      this.open((StreamConnection) Connector.open(this.urls[index]));
      new Thread(this).start();
    } catch (final Exception ex) {
      this.status = 1;
    }
  }

  public final void sendCommand(final byte[] message) {
    try {
      // writeByte keeps only the low 8 bits, so messages must stay within the reader's 255 bytes.
      this.output.writeByte(message.length);
      this.output.write(message);
      this.output.flush();
    } catch (final Exception ex) {
      this.status = 2;
    }
  }

  // True with the next whole message in reply; false at once when none has come (the canvas never
  // asks to wait).
  public final boolean receive(final boolean wait) {
    if (this.messages.isEmpty()) {
      return false;
    }
    this.reply = (byte[]) this.messages.elementAt(0);
    // Messages come out in the order they arrived.
    this.messages.removeElementAt(0);
    return true;
  }

  public final void clear() {
    try {
      if (this.notifier != null) {
        this.notifier.close();
      }
      if (this.link != null) {
        this.input.close();
        this.output.close();
        this.link.close();
      }
    } catch (final Exception ex) {
    }
  }
}
