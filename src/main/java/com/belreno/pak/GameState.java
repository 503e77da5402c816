/*
 * Declares an empty interface with no constants and no methods.
 */
package com.belreno.pak;

public interface GameState {
}
