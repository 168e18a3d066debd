/*
 * Checked exception serviceMessage implementations may throw; adds no fields.
 */
package com.game.kaola.network;

public class ServiceException extends Exception {
	private static final long serialVersionUID = 1L;

}
