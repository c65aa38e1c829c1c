package com.mirefen.ui;

/**
 * Accepts any Enum; each implementation decides which constants it acts on.
 */
public interface MenuEvent {

	/**
	 * Does something according to the given enum
	 * @param object {@link Enum} a type of enum that selects what to execute
	 */
	public void doSomething(Enum object);
}
