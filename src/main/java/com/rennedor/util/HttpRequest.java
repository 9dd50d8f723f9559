/*
 * Holds one HTTP exchange. The request fields are fixed at construction and the response fields
 * are filled through setters. deliver or fail hands the outcome to the listener along with this
 * request and its context object. Because the class is final, its protected members are reachable
 * only from classes in this package.
 */
package com.rennedor.util;

import java.util.Hashtable;

public final class HttpRequest
{
  private String url;
  private Hashtable headers;
  private byte[] body;
  private ResponseListener listener;
  private Object context;
  private String method;
  private boolean cancelled;
  private int responseCode;
  private String responseMessage;
  private String errorMessage;
  private byte[] responseBody;
  private Hashtable responseHeaders;
  private RequestPolicy policy;

  /**
   * Without a method argument, the request is a POST with no policy.
   */
  public HttpRequest(String url, Hashtable headers, byte[] body, ResponseListener listener, Object context)
  {
    this(url, "POST", headers, body, listener, context);
  }

  public HttpRequest(String url, String method, Hashtable headers, byte[] body, ResponseListener listener, Object context) {
    this(url, method, headers, body, listener, context, null);
  }

  public HttpRequest(String url, String method, Hashtable headers, byte[] body, ResponseListener listener, Object context, RequestPolicy policy)
  {
    this.url = url;
    this.headers = headers;
    this.method = method;
    this.body = body;
    this.listener = listener;
    this.context = context;
    this.policy = policy;

    // A response code of -1 marks that none has been recorded yet. The message starts empty rather
    // than null, while the body, error message and response headers start null.
    this.responseCode = -1;
    this.responseMessage = "";
    this.errorMessage = null;
    this.responseBody = null;
    this.cancelled = false;
  }

  public final void cancel()
  {
    // This only sets the flag, and it takes effect only where isCancelled is checked.
    this.cancelled = true;
  }

  public final boolean isCancelled() {
    return this.cancelled;
  }

  public final void deliver()
  {
    // Passes the code and body as they stand, so the response setters have to be called first.
    // With a null listener, nothing happens.
    if (this.listener != null)
      this.listener.onResponse(this, this.context, this.responseCode, this.responseBody);
  }

  public final void fail(Throwable error)
  {
    // This is also a no-op when no listener was given.
    if (this.listener != null)
      this.listener.onFailure(this, this.context, error);
  }

  protected final String getUrl()
  {
    return this.url;
  }

  public final String getMethod() {
    return this.method;
  }

  protected final Hashtable getHeaders() {
    return this.headers;
  }

  protected final byte[] getBody() {
    return this.body;
  }

  protected final ResponseListener getListener() {
    return this.listener;
  }

  public final RequestPolicy getPolicy() {
    return this.policy;
  }

  public final Object getContext() {
    return this.context;
  }

  public final int getResponseCode() {
    return this.responseCode;
  }

  protected final void setResponseCode(int responseCode) {
    this.responseCode = responseCode;
  }

  public final String getResponseMessage() {
    return this.responseMessage;
  }

  protected final void setResponseMessage(String responseMessage) {
    this.responseMessage = responseMessage;
  }

  public final byte[] getResponseBody() {
    return this.responseBody;
  }

  protected final void setResponseBody(byte[] responseBody) {
    this.responseBody = responseBody;
  }

  public final String getErrorMessage() {
    return this.errorMessage;
  }

  protected final void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public final void setResponseHeaders(Hashtable responseHeaders) {
    this.responseHeaders = responseHeaders;
  }

  public final Hashtable getResponseHeaders() {
    return this.responseHeaders;
  }
}
