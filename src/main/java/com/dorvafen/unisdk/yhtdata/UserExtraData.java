package com.dorvafen.unisdk.yhtdata;

/**
 * The user's extra data that a game submits, handed as it is to the user plugin.
 */
public class UserExtraData {
}
