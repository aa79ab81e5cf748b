// Stand-in for libGDX's Screen under its real name.
package com.badlogic.gdx;

public interface Screen extends b.a.a.n {
}
