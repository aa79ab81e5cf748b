// Stand-in for libGDX's scene2d InputEvent under its real name (the events the stage creates).
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends b.a.a.v.a.f {
}
