/*
 * Declares one method returning a ScopeState for a given class_1268 hand value.
 */
package com.gitlab.rentevan.epod.world.entity;

import com.gitlab.rentevan.epod.client.data.ScopeState;

import net.minecraft.class_1268;

public interface LivingEntityPatch {
    public ScopeState getScopeState(class_1268 hand);
}
