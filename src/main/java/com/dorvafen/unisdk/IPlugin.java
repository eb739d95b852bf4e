package com.dorvafen.unisdk;

/**
 * The parent of every plugin type that PluginWrapper creates.
 */
public interface IPlugin {
}
