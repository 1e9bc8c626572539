/*
 * Movement kinds, selected by a resource integer as an ordinal, so their order matters.
 */
package com.cylatra.actor;

public enum ActorType {
    DIAGONAL_BOX, DIAGONAL_FALL, RANDOM_WALK_BOX, CRAWLING_LEFTRIGHT, STILL
}
