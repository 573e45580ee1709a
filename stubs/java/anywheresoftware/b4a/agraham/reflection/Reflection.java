// Stand-in for the Reflection library: reads a field of the Target object.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;

public class Reflection {
	public Object Target;

	/** Private fields too. */
	public Object GetField(String name) throws Exception {
		Field field = Target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(Target);
	}
}
