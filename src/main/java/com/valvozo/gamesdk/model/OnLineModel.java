package com.valvozo.gamesdk.model;

/**
 * Answer of the online heartbeat; it carries nothing the SDK reads.
 */
public class OnLineModel {
}
