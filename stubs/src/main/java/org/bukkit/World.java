/*
 * Stand-in for a Bukkit world: worlds of the same name are the same world.
 */
package org.bukkit;

public record World(String name) {
}
