// Stand-in for the B4A runtime: a button, a label that is clicked.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
