package com.rennedor.util;

/**
 * The policy an HttpRequest is made with and hands out through getPolicy. Nothing reads it: a
 * request is sent once.
 */
public class RequestPolicy
{
}
