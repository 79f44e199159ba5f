/*
 * Shows a long toast; appending "" turns a null message into the text "null".
 */
package english.dot.swedish;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showToast(Context context, String message) {

        Toast.makeText(context, message + "", Toast.LENGTH_LONG).show();
    }
}
