package com.gitlab.rentevan.epod.client.data;

/**
 * How one hand aims a gun: the arm angles easing toward their targets, the use ticks held after a
 * cancel, and the ticks of the last shot and cancel (-1 when there is none).
 */
public class ScopeState {
    public int shotTick = -1;
    public int cancelTick = -1;
    public int useTicks;
    /**
     * Current angles; each one eases toward its target instead of jumping to it.
     */
    public float armPitch;
    public float armYaw;
    public float armPitchTarget;
    public float armYawTarget;
}
