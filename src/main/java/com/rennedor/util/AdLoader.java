/*
 * Fetches text ads over HTTP and rotates them into the monitor's overlay as banners. getInstance
 * creates the shared loader and requests ads, and it requests again on each call until the first
 * response or failure sets loading. onResponse parses the body into AdItems, appends them to
 * adQueue and tries to show one. showNextAd picks queued ads round-robin through rotationIndex.
 * reset empties the queue and drops the instance.
 */
package com.rennedor.util;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.AdBanner;
import unnamed.Display2;
import unnamed.Monitor;
import unnamed.Overlay;
import unnamed.ScreenView;

public final class AdLoader
  implements ResponseListener
{
  private static String encoding;
  private static AdLoader instance;
  private String baseUrl;
  private String locationKey;
  private String appContentId;
  private String publisherId;
  private String deviceId;
  private Vector adQueue;
  private int rotationIndex;
  private boolean loading;

  static
  {
    encoding = System.getProperty("microedition.encoding");
    instance = null;
  }

  public static AdLoader getInstance()
  {
    if (instance == null) {
      instance = new AdLoader();
      instance.requestAds();
    }
    else if (!instance.loading) {
      instance.requestAds();
    }
    return instance;
  }

  public static void reset() {
    if (instance != null) {
      instance.adQueue.removeAllElements();
      instance = null;
    }
  }

  public AdLoader() {
    this.rotationIndex = 0;
    this.loading = false;
    AppContext context = AppContext.getInstance();
    // Without CM-Ad-URL, hasBaseUrl stays false, so no request is sent and no ad is ever shown.
    this.baseUrl = context.getAppProperty("CM-Ad-URL");
    try {
      String cacheSize;
      // Parsed only to validate the attribute; the value is not used
      if ((cacheSize = context.getAppProperty("CM-Ad-Cache-Size")) != null)
        Integer.parseInt(cacheSize);
    }
    catch (NumberFormatException e)
    {
    }
    this.locationKey = context.getAppProperty("CM-LocKey");
    this.appContentId = context.getAppProperty("CM-Application-Content-ID");
    this.publisherId = context.getAppProperty("CM-Publisher-ID");
    this.deviceId = context.getAppProperty("CM-Device-ID");

    this.adQueue = new Vector();
  }

  private void requestAds() {
    if (!hasBaseUrl()) {
      return;
    }
    StringBuffer url = new StringBuffer();
    url.append(this.baseUrl);
    url.append("&fmt=b");
    url.append("&n=");
    url.append(5);
    // A location key replaces the a, p and d parameters. With only publisher P and device D set,
    // the URL ends "&fmt=b&n=5&p=P&d=D".
    if (this.locationKey != null) {
      url.append("&lk=");
      url.append(this.locationKey);
    }
    else {
      if (this.appContentId != null) {
        url.append("&a=");
        url.append(this.appContentId);
      }
      if (this.publisherId != null) {
        url.append("&p=");
        url.append(this.publisherId);
      }
      if (this.deviceId != null) {
        url.append("&d=");
        url.append(this.deviceId);
      }
    }
    // Sends a GET with no headers, body, context or policy, and this loader receives the
    // callbacks.
    NetworkClient.getInstance().enqueue(new HttpRequest(url.toString(), "GET", null, null, this, null, null));
  }

  private boolean hasBaseUrl() {
    return this.baseUrl != null;
  }

  private boolean hasQueuedAds() {
    return (hasBaseUrl()) && (this.adQueue.size() > 0);
  }

  /**
   * Returns without change when overlay is null, when no ads are queued, or when the overlay
   * suppresses ads.
   */
  public final void showNextAd(Overlay overlay) {
    if (overlay == null)
    {
      return;
    }

    if (!hasQueuedAds()) {
      return;
    }
    if (overlay.isAdSuppressed())
    {
      return;
    }

    AdItem ad = null;
    if (hasQueuedAds()) {
      // The modulo keeps the index in range as the queue grows or shrinks; rotationIndex 4 over 3
      // ads picks element 1.
      int i = this.rotationIndex % this.adQueue.size();
      ad = (AdItem)this.adQueue.elementAt(i);
      this.rotationIndex += 1;
      // An expired ad is still shown this once, then removed so rotation skips it afterwards.
      if (ad.isExpired()) {
        this.adQueue.removeElementAt(i);
      }
    }
    overlay.setAdBanner(new AdBanner(ad));

    // Marking the view dirty, invalidating the layout and requesting a repaint is what makes the
    // new banner appear.
    Monitor monitor = Display2.getMonitor();
    ScreenView view = monitor.getScreenView();
    view.markViewDirty();
    monitor.invalidateLayout();
    view.requestRepaint();
  }

  public final void onResponse(Object request, Object context, int responseCode, byte[] body) {
    this.loading = true;
    String text = decodeBody(body);

    Enumeration lines = StringUtil.split(text, "\n", true).elements();

    // Each line is four '|'-separated fields; the last one holds flag letters
    while (lines.hasMoreElements()) {
      String line = (String)lines.nextElement();
      // A line that does not split into exactly four fields yields no ad and is skipped.
      Vector fields = StringUtil.split(line, "|", false);
      AdItem ad = null;
      if (fields.size() == 4)
      {
        String adText = (String)fields.elementAt(0);
        String clickUrl = (String)fields.elementAt(1);
        String adId = (String)fields.elementAt(2);
        String flagLetters = (String)fields.elementAt(3);
        int flags = 0;
        // The flags are bits: 's' is 1, 'o' is 2 and 'f' is 4, so "sf" gives 5.
        if (flagLetters.indexOf('s') >= 0) {
          flags = 1;
        }
        if (flagLetters.indexOf('o') >= 0) {
          flags |= 2;
        }
        if (flagLetters.indexOf('f') >= 0) {
          flags |= 4;
        }
        ad = new AdItem(adText, clickUrl, adId, flags);
      }
      if (ad != null) {
        this.adQueue.addElement(ad);
      }
    }
    Monitor monitor = Display2.getMonitor();
    // With no monitor, the ads stay queued for a later showNextAd.
    if (monitor == null) {
      return;
    }

    showNextAd(monitor.getOverlay());
  }

  private static String decodeBody(byte[] body) {
    // ISO-8859-1 is tried under three spellings, then the microedition.encoding property. The
    // first name the runtime accepts is used, and the default charset is the last resort.
    String[] encodings = { "ISO8859_1", "iso-8859-1", "ISO-8859-1", encoding };
    for (int i = 0; i < encodings.length; i++) {
      try {
        return new String(body, encodings[i]);
      } catch (UnsupportedEncodingException e) {
      }
    }
    return new String(body);
  }

  public final void onFailure(Object request, Object context, Throwable error) {
    // Setting loading here as well stops getInstance from requesting again after a failed fetch.
    this.loading = true;
    synchronized (Monitor.LOCK)
    {
      Monitor monitor = Display2.getMonitor();
      if (monitor == null) {
        return;
      }
      ScreenView view = monitor.getScreenView();
      view.markViewDirty();
      view.requestRepaint();
    }
  }
}
