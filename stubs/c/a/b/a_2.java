// Stand-in for the socket.io client's Emitter under its obfuscated name: a_3 is the real Emitter.Listener, hooked as a(...).
package c.a.b;

public class a_2 { public interface a_3 extends io.socket.emitter.Emitter.Listener { void a(Object... args); default void call(Object... args) { a(args); } } }
