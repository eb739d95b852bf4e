/*
 * Plugin type 3, fetched by UniPush; it declares no calls.
 */
package com.dorvafen.unisdk;

public interface IPush extends IPlugin {
}
