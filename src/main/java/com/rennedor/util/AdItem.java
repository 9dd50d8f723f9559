package com.rennedor.util;

/**
 * One text ad from an ad line "text|click URL|ad id|flags": its text and its flags (the letters
 * 's', 'o' and 'f' come as bits 1, 2 and 4). The URL and the id are not used.
 */
public final class AdItem
{
  /** Bit of flag letter 'o': the ad is shown once, then dropped from the rotation. */
  public static final int ONCE = 2;

  private final String text;
  private final int flags;

  public AdItem(String text, String url, String id, int flags)
  {
    this.text = text;
    this.flags = flags;
  }

  public String getText()
  {
    return text;
  }

  /**
   * True for an ad that is shown only once; AdLoader drops it from the queue as it shows it.
   */
  public boolean isExpired()
  {
    // Only bit 2 counts here; 's' (1) and 'f' (4) do not, so flags 6 is expired and flags 5 is
    // not.
    return (flags & ONCE) != 0;
  }
}
