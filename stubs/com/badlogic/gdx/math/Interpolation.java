// Stand-in for libGDX's Interpolation under its real name (curves inherited from math.e).
package com.badlogic.gdx.math;

public abstract class Interpolation extends e {
}
