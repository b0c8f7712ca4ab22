/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.weltera.player;

public class Colors
{
}
