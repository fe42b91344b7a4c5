/*
 * Holds the app's custom messaging permission name as a string constant.
 */
package com.garvozo.games.shooting.free.shooter.arena;

public final class Manifest {
    public static final class permission {

        public static final String C2D_MESSAGE = "com.garvozo.games.shooting.free.shooter.arena.permission.C2D_MESSAGE";
    }
}
