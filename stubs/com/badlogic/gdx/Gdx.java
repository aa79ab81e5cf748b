// Stand-in for libGDX's Gdx: the same statics as b.a.a.g under the real class name.
package com.badlogic.gdx;

public class Gdx extends b.a.a.g {
}
