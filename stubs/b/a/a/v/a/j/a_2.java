// Stand-in for libGDX's Actions factory (obfuscated name j.a_2).
package b.a.a.v.a.j;

import b.a.a.v.a.b_2;
import com.badlogic.gdx.math.e;
import com.badlogic.gdx.scenes.scene2d.Action;

public class a_2 {
	/** A timed change; update gets the eased fraction of the time passed. */
	abstract static class Temporal extends Action {
		private final float duration;
		private final e interpolation;
		private float time;
		private boolean began;
		float last;

		Temporal(float duration, e interpolation) {
			this.duration = duration;
			this.interpolation = interpolation;
		}

		public boolean act(float delta) {
			b_2 actor = getActor();
			if (!began) {
				began = true;
				last = 0;
				begin(actor);
			}
			time += delta;
			float t = duration <= 0 ? 1 : Math.min(1, time / duration);
			update(actor, interpolation == null ? t : interpolation.apply(t));
			return t >= 1;
		}

		void begin(b_2 actor) {
		}

		abstract void update(b_2 actor, float p);

		public void restart() {
			time = 0;
			began = false;
		}
	}

	public static Action b(float x, float y, float duration) {
		return b(x, y, duration, null);
	}

	public static Action b(float x, float y, float duration, e interpolation) {
		return new Temporal(duration, interpolation) {
			float sx, sy;

			void begin(b_2 a) {
				sx = a.B();
				sy = a.C();
			}

			void update(b_2 a, float p) {
				a.d(sx + (x - sx) * p, sy + (y - sy) * p);
			}
		};
	}

	public static Action d(float w, float h, float duration) {
		return new Temporal(duration, null) {
			float sw, sh;

			void begin(b_2 a) {
				sw = a.A();
				sh = a.o();
			}

			void update(b_2 a, float p) {
				a.e(sw + (w - sw) * p, sh + (h - sh) * p);
			}
		};
	}

	public static Action a(float dx, float dy, float duration) {
		return new Temporal(duration, null) {
			void update(b_2 a, float p) {
				a.a((p - last) * dx, (p - last) * dy);
				last = p;
			}
		};
	}

	public static Action a(float degrees, float duration) {
		return new Temporal(duration, null) {
			void update(b_2 a, float p) {
				a.d(a.u() + (p - last) * degrees);
				last = p;
			}
		};
	}

	public static Action c(float sx, float sy, float duration) {
		return new Temporal(duration, null) {
			void update(b_2 a, float p) {
				a.setScale(a.v() + (p - last) * sx, a.w() + (p - last) * sy);
				last = p;
			}
		};
	}

	public static l b(Action a, Action b) {
		return new l(false, a, b);
	}

	public static l b(Action a, Action b, Action c) {
		return new l(false, a, b, c);
	}

	public static Action a(Action a, Action b) {
		return new l(true, a, b);
	}

	public static Action a(Action a, Action b, Action c) {
		return new l(true, a, b, c);
	}

	public static b.a.a.v.a.j.b_2 a(float duration, Action action) {
		return new b.a.a.v.a.j.b_2(duration, action);
	}

	public static Action a(Runnable runnable) {
		return new j(runnable);
	}

	public static Action a(Action action) {
		return new Action() {
			public boolean act(float delta) {
				if (action.act(delta)) action.restart();
				return false;
			}

			public void setActor(b_2 actor) {
				super.setActor(actor);
				action.setActor(actor);
			}
		};
	}
}
