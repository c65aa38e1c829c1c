/*
 * Supplies a float key that orders items in a sorted Array.
 */
package com.mirefen.utils;

public interface ArrayIndexedItem {
	float getIndex();
}
