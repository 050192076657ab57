/*
 * Abstract binding exposing six views of a form layout as public final fields: two ClearEditTexts,
 * two PasswordEditTexts, a TimingTextView and a Button. The constructor passes its first three
 * arguments to ViewDataBinding and stores those views; ivBg and slLayout only hold argument
 * positions and are not kept.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.PasswordEditText;
import com.velrorio.base.customview.TimingTextView;
import com.zentevia.cardview.CardView;

public abstract class ResetPasswordBinding extends ViewDataBinding
{

	public final Button confirmButton;

	public final ClearEditText phoneEditText;

	public final PasswordEditText passwordEditText;

	public final PasswordEditText confirmPasswordEditText;

	public final ClearEditText smsEditText;

	public final TimingTextView timingText;

	public ResetPasswordBinding(Object localbindingcomponent, View view, int i, Button confirmButton, ClearEditText phoneEditText, PasswordEditText passwordEditText, PasswordEditText confirmPasswordEditText, ClearEditText smsEditText, ImageView ivBg, CardView slLayout, TimingTextView timingText)
	{
		super(localbindingcomponent, view, i);
		this.confirmButton = confirmButton;
		// passwordEditText and confirmPasswordEditText share a type, so swapping their arguments
		// compiles but stores each in the other's field.
		this.phoneEditText = phoneEditText;
		this.passwordEditText = passwordEditText;
		this.confirmPasswordEditText = confirmPasswordEditText;
		this.smsEditText = smsEditText;
		this.timingText = timingText;
	}

}
