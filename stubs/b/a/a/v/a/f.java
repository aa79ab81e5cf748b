// Stand-in for libGDX's scene2d InputEvent (obfuscated name b.a.a.v.a.f); type 0 touch down, 1 drag, 2 up, -1 other.
package b.a.a.v.a;

public class f {
	public int type = -1, pointer, button;
	public float stageX, stageY;
	public b_2 target, listenerActor;

	public b_2 e() {
		return listenerActor;
	}
}
