// Stand-in for libGDX's scene2d Action: act returns true when done.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	private b.a.a.v.a.b_2 actor;

	public abstract boolean act(float delta);

	public void restart() {
	}

	public void setActor(b.a.a.v.a.b_2 actor) {
		this.actor = actor;
	}

	public b.a.a.v.a.b_2 getActor() {
		return actor;
	}
}
