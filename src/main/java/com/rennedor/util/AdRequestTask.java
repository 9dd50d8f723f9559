package com.rennedor.util;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import unnamed.BaseFunction;
import unnamed.Display2;
import unnamed.Page;
import unnamed.ScriptValue;

/**
 * Runs a script callback with the request, an id and a value, then repaints the monitor canvas.
 */
public final class AdRequestTask
  implements Runnable
{
  private Page client;
  private BaseFunction callback;
  private ScriptValue request;
  private int paramId;
  private String paramValue;
  private Vector extraParams = new Vector();

  public AdRequestTask(Page paramPage, ScriptValue paramScriptValue, BaseFunction paramFunction)
  {
    this.client = paramPage;
    this.request = paramScriptValue;
    this.callback = paramFunction;
  }

  public final void run()
  {
    // No callback means nothing to run and no repaint.
    if (this.callback == null)
    {
      return;
    }

    // Argument order is request, id, value, then extras in insertion order.
    Vector localVector = new Vector();
    localVector.addElement(this.request);
    localVector.addElement(new ScriptValue(this.client, this.paramId));
    // paramValue is null unless setParamValue was called first.
    localVector.addElement(new ScriptValue(this.client, this.paramValue));
    int i = this.extraParams.size();
    for (int j = 0; j < i; j++) {
      Object localObject = this.extraParams.elementAt(j);
      localVector.addElement(localObject);
    }
    this.callback.call(null, null, localVector);

    ((Canvas)Display2.getMonitor()).repaint();
  }

  public final void setParamId(int paramInt)
  {
    this.paramId = paramInt;
  }

  public final void setParamValue(String paramString)
  {
    this.paramValue = paramString;
  }
}
