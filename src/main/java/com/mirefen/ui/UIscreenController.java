/*
 * Declares a class with no fields or methods.
 */
package com.mirefen.ui;

public class UIscreenController {
}
