package com.rennedor.util;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;

/**
 * What the running MIDlet offers the rest of the program: the MIDlet itself, its display, its
 * JAD/manifest properties and the short names of the images in the jar.
 */
public final class AppContext
{
  private static AppContext instance;
  private final CascadaMIDlet midlet;
  // Short name -> resource path inside the jar.
  private final Hashtable assets = new Hashtable();

  private AppContext(CascadaMIDlet midlet)
  {
    this.midlet = midlet;
  }

  /**
   * Binds a fresh context to the starting MIDlet; startApp calls it before anything asks for the
   * instance.
   */
  public static void init(CascadaMIDlet midlet)
  {
    instance = new AppContext(midlet);
  }

  /**
   * Before init this is a context without a MIDlet: it has no properties and no display.
   */
  public static AppContext getInstance()
  {
    // A context made here before init stays, with no MIDlet, until init replaces it; whoever kept
    // it still sees no properties.
    if (instance == null)
      instance = new AppContext(null);
    return instance;
  }

  public static Display getDisplay()
  {
    // Before init, Display.getDisplay is handed a null MIDlet.
    return Display.getDisplay(getInstance().midlet);
  }

  public CascadaMIDlet getMIDlet()
  {
    return midlet;
  }

  /**
   * A property of the JAD or the manifest, or null when neither has it.
   */
  public String getAppProperty(String name)
  {
    if (midlet == null)
      return null;
    return midlet.getAppProperty(name);
  }

  /**
   * The screens are laid out for one profile only, so the name is not kept.
   */
  public void setDeviceProfile(String profile)
  {
  }

  /**
   * Lets screens load the image at jarPath (relative to the jar root) by its short name.
   */
  public void registerAsset(String jarPath, String shortName)
  {
    assets.put(shortName, jarPath);
  }

  /**
   * The absolute resource path for Image.createImage: "/" and the registered jar path, or "/"
   * and the name itself when it was not registered.
   */
  public String getResourcePath(String shortName)
  {
    String path = (String) assets.get(shortName);
    // A name registered as "img/logo.png" gives "/img/logo.png"; an unregistered "logo.png" gives
    // "/logo.png".
    return "/".concat(path != null ? path : shortName);
  }
}
