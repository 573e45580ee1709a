// Stand-in for the JavaObject library: reads a field of an object by reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Field;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** Private fields too. */
	public Object GetField(String name) throws Exception {
		Field field = getObject().getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(getObject());
	}
}
