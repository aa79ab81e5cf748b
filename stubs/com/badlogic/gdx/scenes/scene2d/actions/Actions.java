// Stand-in for libGDX's Actions under its real name (factories inherited from j.a_2).
package com.badlogic.gdx.scenes.scene2d.actions;

public class Actions extends b.a.a.v.a.j.a_2 {
}
