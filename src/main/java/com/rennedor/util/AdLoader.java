package com.rennedor.util;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.AdBanner;
import unnamed.Display2;
import unnamed.Monitor;
import unnamed.Overlay;
import unnamed.ScreenView;

/**
 * Fetches text ad lines, queues them and rotates one into the overlay banner per call.
 */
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
  /**
   * Stays false until the first response or failure, so each getInstance call before then sends
   * another request.
   */
  private boolean loading;

  static
  {
    // The platform default encoding, tried last when decoding responses.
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

  /**
   * Drops the queue and the singleton; the next getInstance builds a fresh loader and requests
   * again.
   */
  public static void reset() {
    if (instance != null) {
      instance.adQueue.removeAllElements();
      instance = null;
    }
  }

  public AdLoader() {
    this.rotationIndex = 0;
    this.loading = false;
    AppContext localAppContext = AppContext.getInstance();
    // Without CM-Ad-URL no request is made and no ad is ever shown.
    this.baseUrl = localAppContext.getAppProperty("CM-Ad-URL");
    try {
      String str;
      // Parsed only to validate the attribute; the value is not used
      if ((str = localAppContext.getAppProperty("CM-Ad-Cache-Size")) != null)
        Integer.parseInt(str);
    }
    catch (NumberFormatException localNumberFormatException)
    {
    }
    this.locationKey = localAppContext.getAppProperty("CM-LocKey");
    this.appContentId = localAppContext.getAppProperty("CM-Application-Content-ID");
    this.publisherId = localAppContext.getAppProperty("CM-Publisher-ID");
    this.deviceId = localAppContext.getAppProperty("CM-Device-ID");

    this.adQueue = new Vector();
  }

  /**
   * Builds the request URL; the base URL must already hold a query string since parameters start
   * with '&'.
   */
  private void requestAds() {
    if (!hasBaseUrl()) {
      return;
    }
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(this.baseUrl);
    localStringBuffer.append("&fmt=b");
    localStringBuffer.append("&n=");
    // Asks for five ads per request.
    localStringBuffer.append(5);
    // A location key replaces the content, publisher and device ids.
    if (this.locationKey != null) {
      localStringBuffer.append("&lk=");
      localStringBuffer.append(this.locationKey);
    }
    else {
      if (this.appContentId != null) {
        localStringBuffer.append("&a=");
        localStringBuffer.append(this.appContentId);
      }
      if (this.publisherId != null) {
        localStringBuffer.append("&p=");
        localStringBuffer.append(this.publisherId);
      }
      if (this.deviceId != null) {
        localStringBuffer.append("&d=");
        localStringBuffer.append(this.deviceId);
      }
    }
    String str = localStringBuffer.toString();
    HttpRequest localHttpRequest = new HttpRequest(str, "GET", null, null, this, null, null);
    NetworkClient.getInstance().enqueue(localHttpRequest);
  }

  private boolean hasBaseUrl() {
    return this.baseUrl != null;
  }

  private boolean hasQueuedAds() {
    return (hasBaseUrl()) && (this.adQueue.size() > 0);
  }

  public final void showNextAd(Overlay paramOverlay) {
    if (paramOverlay == null)
    {
      return;
    }

    if (!hasQueuedAds()) {
      return;
    }
    if (paramOverlay.isAdSuppressed())
    {
      return;
    }

    Object localObject1 = null;
    if (hasQueuedAds()) {
      // The modulo keeps the index in range as the queue shrinks; for example index 7 over 5 ads
      // picks slot 2.
      int i = this.rotationIndex % this.adQueue.size();
      AdItem localAdItem = (AdItem)this.adQueue.elementAt(i);
      this.rotationIndex += 1;
      // An expired ad is removed but still shown this one last time.
      if (localAdItem.isExpired()) {
        this.adQueue.removeElementAt(i);
      }
      localObject1 = localAdItem;
    }
    AdItem localObject2 = (AdItem)localObject1;
    paramOverlay.setAdBanner(new AdBanner((AdItem)localObject2));

    Monitor localJ2MEHostDisplay = Display2.getMonitor();
    ScreenView localScreenView = localJ2MEHostDisplay.getScreenView();
    localScreenView.markViewDirty();
    localJ2MEHostDisplay.invalidateLayout();
    localScreenView.requestRepaint();
  }

  /**
   * Appends every well-formed line to the queue, then shows one ad if a display exists.
   */
  public final void onResponse(Object paramObject1, Object paramObject2, int paramInt, byte[] paramArrayOfByte) {
    this.loading = true;
    String str = decodeBody(paramArrayOfByte);

    Vector localVector1 = StringUtil.split(str, "\n", true);
    Enumeration localEnumeration = localVector1.elements();

    // Each line is four '|'-separated fields; the last one holds flag letters
    while (localEnumeration.hasMoreElements()) {
      String str1 = (String)localEnumeration.nextElement();
      Vector localVector2 = StringUtil.split(str1, "|", false);
      AdItem localAdItem = null;
      // Lines without exactly four fields are skipped silently.
      if (localVector2.size() == 4)
      {
        String str2 = (String)localVector2.elementAt(0);
        String str3 = (String)localVector2.elementAt(1);
        String str4 = (String)localVector2.elementAt(2);
        String str5 = (String)localVector2.elementAt(3);
        int j = 0;
        // Flags 's', 'o' and 'f' set bits 1, 2 and 4; "sf" gives 5.
        if (str5.indexOf('s') >= 0) {
          j = 1;
        }
        if (str5.indexOf('o') >= 0) {
          j |= 2;
        }
        if (str5.indexOf('f') >= 0) {
          j |= 4;
        }
        localAdItem = new AdItem(str2, str3, str4, j);
      }
      if (localAdItem != null) {
        this.adQueue.addElement(localAdItem);
      }
    }
    Monitor localJ2MEHostDisplay = Display2.getMonitor();
    if (localJ2MEHostDisplay == null) {
      return;
    }

    showNextAd(localJ2MEHostDisplay.getOverlay());
  }

  private static String decodeBody(byte[] paramArrayOfByte) {
    // The Latin-1 spellings differ per device; the first one accepted wins, then the platform
    // default.
    String[] arrayOfString = { "ISO8859_1", "iso-8859-1", "ISO-8859-1", encoding };
    for (int i = 0; i < arrayOfString.length; i++) {
      try {
        return new String(paramArrayOfByte, arrayOfString[i]);
      } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
      }
    }
    return new String(paramArrayOfByte);
  }

  public final void onFailure(Object paramObject1, Object paramObject2, Throwable paramThrowable) {
    // A failure also counts as loaded, so no further requests are sent until reset.
    this.loading = true;
    synchronized (Monitor.LOCK)
    {
      Monitor localJ2MEHostDisplay = Display2.getMonitor();
      if (localJ2MEHostDisplay == null) {
        return;
      }
      ScreenView localScreenView = localJ2MEHostDisplay.getScreenView();
      localScreenView.markViewDirty();
      localScreenView.requestRepaint();
    }
  }
}
