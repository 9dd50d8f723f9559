package com.rennedor.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Carries out HttpRequests one after another on its own thread and reports each to its listener.
 */
public final class NetworkClient extends BaseScheduler
{
  private static NetworkClient instance;

  /**
   * Lazily created and started; after shutdown the next call starts a new one.
   */
  public static NetworkClient getInstance()
  {
    if (instance == null) {
      instance = new NetworkClient();
      instance.start();
    }
    return instance;
  }

  /**
   * Stops the network thread; requests still queued are dropped unreported.
   */
  public static void shutdown()
  {
    // The dropped client's thread still finishes, and may report, the request it is running.
    if (instance != null) {
      instance.stop();
      instance = null;
    }
  }

  /**
   * Form URL encoding: letters, digits and "-_.*" stay, a space becomes '+', every other
   * character becomes its UTF-8 bytes as %XX.
   */
  public static String encode(String text)
  {
    StringBuffer out = new StringBuffer();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
          || c == '-' || c == '_' || c == '.' || c == '*') {
        out.append(c);
      } else if (c == ' ') {
        out.append('+');
      } else if (c < 0x80) {
        appendByte(out, c);
      } else if (c < 0x800) {
        appendByte(out, 0xC0 | (c >> 6));
        appendByte(out, 0x80 | (c & 0x3F));
      } else {
        appendByte(out, 0xE0 | (c >> 12));
        appendByte(out, 0x80 | ((c >> 6) & 0x3F));
        appendByte(out, 0x80 | (c & 0x3F));
      }
    }
    return out.toString();
  }

  private static void appendByte(StringBuffer out, int b)
  {
    out.append('%');
    out.append("0123456789ABCDEF".charAt((b >> 4) & 0xF));
    out.append("0123456789ABCDEF".charAt(b & 0xF));
  }

  /**
   * Sends the request once and reports the answer or the failure. A request cancelled before it
   * is sent is not sent, and one cancelled before its answer is reported is not reported.
   */
  protected void runTask(Object task)
  {
    HttpRequest request = (HttpRequest) task;
    if (request.isCancelled())
      return;
    Exception failure = null;
    try {
      exchange(request);
    } catch (Exception e) {
      // A malformed URL fails the request like a broken connection.
      failure = e;
    }
    // A cancel that arrives during the exchange suppresses the report, though the request has
    // already gone out.
    if (request.isCancelled())
      return;
    try {
      if (failure == null) {
        request.deliver();
      } else {
        // Stored before fail is called, so code run from fail can already read the message.
        request.setErrorMessage(failure.toString());
        request.fail(failure);
      }
    } catch (RuntimeException e) {
      // A listener's fault must not end the network thread.
      e.printStackTrace();
    }
  }

  // One exchange over HttpConnection; the response code, message, headers (names in lower case)
  // and body are stored on the request.
  private static void exchange(HttpRequest request) throws IOException
  {
    HttpConnection connection = (HttpConnection) Connector.open(request.getUrl());
    try {
      // With no method set, the connection keeps HttpConnection's default, GET.
      if (request.getMethod() != null)
        connection.setRequestMethod(request.getMethod());
      Hashtable headers = request.getHeaders();
      if (headers != null) {
        Enumeration names = headers.keys();
        while (names.hasMoreElements()) {
          String name = (String) names.nextElement();
          connection.setRequestProperty(name, (String) headers.get(name));
        }
      }
      byte[] body = request.getBody();
      if (body != null) {
        // Every request property must be set before the output stream is opened, so headers and
        // length come first.
        connection.setRequestProperty("Content-Length", String.valueOf(body.length));
        OutputStream out = connection.openOutputStream();
        out.write(body);
        out.close();
      }
      request.setResponseCode(connection.getResponseCode());
      request.setResponseMessage(connection.getResponseMessage());
      Hashtable responseHeaders = new Hashtable();
      String name;
      // Header keys are numbered from 0 and end with null; a repeated header keeps only its last
      // value.
      for (int i = 0; (name = connection.getHeaderFieldKey(i)) != null; i++)
        responseHeaders.put(name.toLowerCase(), connection.getHeaderField(i));
      request.setResponseHeaders(responseHeaders);
      byte[] answer;
      try {
        answer = readBody(connection);
      } catch (IOException e) {
        // An error status may come without a readable body; it is still an answer.
        if (connection.getResponseCode() < 400)
          throw e;
        answer = new byte[0];
      }
      request.setResponseBody(answer);
    } finally {
      connection.close();
    }
  }

  private static byte[] readBody(HttpConnection connection) throws IOException
  {
    InputStream in = connection.openInputStream();
    try {
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int n;
      while ((n = in.read(buffer)) != -1)
        body.write(buffer, 0, n);
      return body.toByteArray();
    } finally {
      in.close();
    }
  }
}
