package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dradadex.xk.databinding.DialogEditBinding;

/** The number field of a tool-menu dialog (com.bumptech.glide.AppHelpers): its error is cleared as soon as the user types again. */
public final class EditTextWatcher implements TextWatcher {
    public final DialogEditBinding binding;
    public final int kind;

    public EditTextWatcher(DialogEditBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        binding.textInputLayout.setErrorEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
