/*
 * Checks that HmcpInputConnection, wrapped around an EditText's own input connection, passes
 * deletes through: with "abc" and the cursor after the "c", deleting two characters before the
 * cursor leaves "a".
 */
package com.privilin.hmcp.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The input method's deletes reach the text field through the wrapped connection. */
@RunWith(RobolectricTestRunner.class)
public class HmcpInputConnectionTest {

    @Test
    public void deletingTwoCharactersBeforeTheCursorRemovesBoth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        field.setText("abc");
        field.setSelection(3);
        // The wrapped connection is the field's own, made with an empty EditorInfo; the other
        // arguments are true, null and null.
        InputConnection connection = new HmcpInputConnection(field.onCreateInputConnection(new EditorInfo()), true, null, null);

        connection.deleteSurroundingText(2, 0);
        // The text is checked only after the main looper is idled, so any edit posted there has
        // landed first.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("a", field.getText().toString());
    }
}
