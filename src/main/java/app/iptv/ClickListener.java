package app.iptv;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.l_2;

import w8.d_2;
import w8.k_2;
import w8.v_2;

import com.telridex.foxiptvplayer.activity.tools.NewActivity;

/**
 * One click listener shared by several views. Kind chooses the behaviour and decides what target
 * is cast to, so kind and target type must always match.
 */
public final class ClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SeriesFragment seriesFragment = (SeriesFragment) this.target;
                seriesFragment.startActivity(new Intent(seriesFragment.getContext(), NewActivity.class));
                return;
            case 1:
                l_2 datePicker = (l_2) this.target;
                int staticValue = l_2.o1;
                datePicker.V();
                throw null;
            case 2:
                d_2 clearTextDelegate = (d_2) this.target;
                EditText editText = clearTextDelegate.i;
                // With no EditText attached, the click does nothing.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.q();
                    return;
                }
                return;
            case 3:
                ((k_2) this.target).u();
                return;
            default:
                v_2 passwordToggle = (v_2) this.target;
                TextView textView = passwordToggle.f;
                if (textView != null) {
                    // The cursor position is saved before the transformation changes and restored
                    // afterwards, so the cursor stays in place. A negative value means there is no
                    // selection, and then nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.f;
                    // Text that is not masked now gets masked; masked text is shown plainly.
                    if (textView2 == null || !(
                            textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggle.f.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.f.setSelection(selectionEnd);
                    }
                    passwordToggle.q();
                    return;
                }
                return;
        }
    }
}
