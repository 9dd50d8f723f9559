package com.rennedor.util;

/**
 * The settings a ScoreState is made with; it keeps nothing from them.
 */
public final class Settings
{
}
