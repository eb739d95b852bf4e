/*
 * Plugin type 5; without one, UniUpdate's update returns false.
 */
package com.dorvafen.unisdk;

public interface IUpdate extends IPlugin {
    boolean update();
}
