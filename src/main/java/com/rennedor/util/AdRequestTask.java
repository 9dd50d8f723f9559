package com.rennedor.util;

import java.util.Vector;

import unnamed.BaseFunction;
import unnamed.Display2;
import unnamed.Page;
import unnamed.ScriptValue;

/**
 * Runs a script callback with the request, a code and a message, then repaints the monitor canvas.
 */
public final class AdRequestTask
  implements Runnable
{
  private Page page;
  private BaseFunction callback;
  private ScriptValue request;
  private int code;
  private String message;
  private Vector extraParams = new Vector();

  public AdRequestTask(Page page, ScriptValue request, BaseFunction callback)
  {
    this.page = page;
    this.request = request;
    this.callback = callback;
  }

  public final void run()
  {
    // No callback means nothing to run and no repaint.
    if (this.callback == null)
    {
      return;
    }

    // Argument order is request, code, message, then extras in insertion order.
    Vector args = new Vector();
    args.addElement(this.request);
    args.addElement(new ScriptValue(this.page, this.code));
    // message is null unless setMessage was called first.
    args.addElement(new ScriptValue(this.page, this.message));
    int count = this.extraParams.size();
    for (int i = 0; i < count; i++) {
      args.addElement(this.extraParams.elementAt(i));
    }
    this.callback.call(null, null, args);

    Display2.getMonitor().repaint();
  }

  public final void setCode(int code)
  {
    this.code = code;
  }

  public final void setMessage(String message)
  {
    this.message = message;
  }
}
