// Stand-in for the B4A runtime: the modal message box, which returns only once it is answered.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog open;

	/** Closes an open message box; it then answers as cancelled. */
	public static void dismiss(boolean addToWaitingDialogs) {
		if (open != null) {
			isDismissing = true;
			open.dismiss();
		}
	}

	/** Shows the dialog and handles the main thread's messages until a button answers it. */
	public static int show(BA ba, CharSequence title, CharSequence text, String positive, String cancel, String negative, Bitmap icon) {
		final int[] answer = {0};
		DialogInterface.OnClickListener click = (d, which) -> answer[0] = which;
		AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(text);
		if (positive.length() > 0)
			builder.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, click);
		if (icon != null)
			builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(d -> {
			if (answer[0] == 0)
				answer[0] = DialogInterface.BUTTON_NEUTRAL;
		});
		dialog.show();
		open = dialog;
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (answer[0] == 0) {
				Message message = (Message) next.invoke(queue);
				if (message == null)
					break;
				message.getTarget().dispatchMessage(message);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			open = null;
		}
		return answer[0];
	}
}
