/*
 * Declares an empty utility class with no fields or methods.
 */
package com.evlavik.core.utils;

public class IdCardTool {
}
