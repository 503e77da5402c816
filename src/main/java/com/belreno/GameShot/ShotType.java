/*
 * Marker interface with no members; code can only use it as a type.
 */
package com.belreno.GameShot;

public interface ShotType {
}
