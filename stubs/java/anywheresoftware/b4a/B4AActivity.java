// Stand-in for the B4A runtime: what every activity of a B4A app offers the runtime.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
