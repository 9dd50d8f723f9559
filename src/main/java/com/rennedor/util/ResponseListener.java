package com.rennedor.util;

/**
 * Hears how an HttpRequest ended. NetworkClient calls it on its own thread, once per request that
 * was not cancelled.
 */
public interface ResponseListener
{
  /**
   * The server answered: the request (an HttpRequest), the context object it was given, the
   * response code and the body, which is empty when the answer had none.
   */
  void onResponse(Object request, Object context, int responseCode, byte[] body);

  /**
   * The exchange failed before an answer arrived: no connection, or the stream broke.
   */
  void onFailure(Object request, Object context, Throwable error);
}
