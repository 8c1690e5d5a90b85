/*
 * Ten constants: NONE, then nine that follow the order of the orb registrations in ModItems.
 */
package com.ellefen.mysticalorbs.init;

public enum OrbType {
    NONE,
    RELATIVITY,
    TITAN,
    CINDERS,
    ABYSS,
    VOID,
    RADIANCE,
    CONFUSION,
    CHARISMA,
    HUNT
}
