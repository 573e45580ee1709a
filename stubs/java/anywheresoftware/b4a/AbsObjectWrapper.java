// Stand-in for the B4A runtime: the base of the wrappers, which hold the Android object they stand for.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		// Null when unset; B4A throws instead.
		return object;
	}

	public T getObjectOrNull() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}
