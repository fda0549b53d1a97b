/*
 * Two constants, ColumnHeader then DataLine, with ordinals 0 and 1.
 */
package com.gardelio.timecard.loader.enumeration;

public enum ReaderMode {
	ColumnHeader,
	DataLine
}
