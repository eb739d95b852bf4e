package com.dorvafen.unisdk;

/**
 * What a game shares, handed as it is to the share plugin.
 */
public class ShareParams {
}
