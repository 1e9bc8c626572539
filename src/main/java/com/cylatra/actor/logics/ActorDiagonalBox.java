/*
 * Adds nothing to ActorDefinition and relies wholly on the inherited movement.
 */
package com.cylatra.actor.logics;

import com.cylatra.actor.ActorDefinition;

public class ActorDiagonalBox extends ActorDefinition {

	public ActorDiagonalBox(ActorDimensions dimensions) {
		super(dimensions);
	}
	
}
