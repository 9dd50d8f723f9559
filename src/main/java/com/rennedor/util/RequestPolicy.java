package com.rennedor.util;

/**
 * How NetworkClient carries out a request: how many more times an exchange that failed is tried
 * before the failure is reported. A request without a policy is tried once.
 */
public class RequestPolicy
{
	private final int retries;

	public RequestPolicy(int retries)
	{
		this.retries = retries;
	}

	public final int getRetries()
	{
		return retries;
	}
}
