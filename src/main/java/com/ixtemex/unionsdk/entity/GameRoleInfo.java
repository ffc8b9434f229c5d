package com.ixtemex.unionsdk.entity;

/**
 * The game's role, handed to pay; this channel does not read it.
 */
public class GameRoleInfo {
}
